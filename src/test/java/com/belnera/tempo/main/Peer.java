package com.belnera.tempo.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Another seed employee, acting on the backend replacement as that person's own phone would. */
final class Peer {

    final int id;
    final String token;

    Peer(int id, String token) {
        this.id = id;
        this.token = token;
    }

    private Peer(JsonObject user) {
        this(user.get("id").getAsInt(), user.get("token").getAsString());
    }

    /** Registers the seed employee (user.php?action=register) and keeps the session it gets. */
    static Peer signUp(String idNumber, String first, String last, String email) throws Exception {
        return new Peer(post("user.php?action=register", "id_type", "1", "id_number", idNumber, "first_name", first,
                "last_name", last, "email", email, "day_of_birth", "1990-01-01", "gender", "m", "password", "clave123")
                .getAsJsonObject().get("user").getAsJsonObject());
    }

    /** Calls script?action=... with this person's token and the other fields; answers the payload. */
    JsonElement call(String scriptAndAction, String... fields) throws Exception {
        String[] all = new String[fields.length + 4];
        System.arraycopy(fields, 0, all, 0, fields.length);
        all[fields.length] = "token";
        all[fields.length + 1] = token;
        all[fields.length + 2] = "user_id";
        all[fields.length + 3] = "" + id;
        return post(scriptAndAction, all);
    }

    static JsonElement post(String scriptAndAction, String... fields) throws Exception {
        JsonObject reply = new JsonParser().parse(send("https://api.example/api/tempo/9/" + scriptAndAction, fields))
                .getAsJsonObject();
        if (!reply.get("success").getAsBoolean()) {
            throw new AssertionError(scriptAndAction + ": " + reply);
        }
        return reply.get("payload");
    }

    /** POSTs the form fields to the URL; answers the body. */
    static String send(String url, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }
}
