/*
 * Stands in for the app's backend API (the PHP scripts behind the app's *.example hosts), which cannot be had
 * here: routes a request on its script name and `action` to the work it asks for, does that work on Store, and
 * answers in the app's envelope {"success":..,"payload":..,"error":{"code":..,"message":..}}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.ToDoubleFunction;

import javax.imageio.ImageIO;

import static backend.Store.MAX;
import static backend.Store.U;
import static backend.Store.arr;
import static backend.Store.id;
import static backend.Store.km;
import static backend.Store.name;
import static backend.Store.norm;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.pic;
import static backend.Store.str;

class Backend {
    final Store s = new Store();
    final Random random = new Random();

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Reply text(int status, String type, String body) {
        return new Reply(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static Reply envelope(int status, Fail f, JsonElement payload) {
        JsonObject o = f == null ? o("success", true, "payload", payload)
                : o("success", false, "error", o("code", f.code, "message", f.getMessage()));
        return text(status, "application/json", Store.GSON.toJson(o));
    }

    Reply call(String script, String app, String method, Map<String, String> q) {
        try {
            Object r = route(script, app, method, q);
            return r instanceof Reply ? (Reply) r : envelope(200, null, (JsonElement) r);
        } catch (Fail f) {
            return envelope(f.code == 404 ? 404 : 200, f, null);
        }
    }

    // ---- parameters

    static String p(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    static double d(Map<String, String> q, String k) {
        try {
            return Double.parseDouble(p(q, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(Map<String, String> q, String k) {
        return (int) d(q, k);
    }

    static int page(Map<String, String> q) {
        return Math.max(1, i(q, "page"));
    }

    U user(int id) {
        U u = s.users.get(id);
        if (u == null) throw new Fail(8, "No encontramos a ese usuario.");
        return u;
    }

    JsonObject item(String list, int id, String what) {
        JsonObject o = s.find(list, id);
        if (o == null) throw new Fail(8, "No encontramos " + what + ".");
        return o;
    }

    // ---- routing

    Object route(String script, String app, String method, Map<String, String> q) {
        if (script.equals("functions.php") && !q.containsKey("update")) return apps(app, method, q);
        if (script.equals("con_garmin.php")) return connectPage("garmin", method, q);
        if (script.equals("con_runtastic.php")) return connectPage("runtastic", method, q);
        String k = script + "?" + p(q, "action");
        switch (k) {
            case "user.php?login": return login(q);
            case "user.php?register": return register(q);
            case "user.php?validate_id_number": return validate(q);
            case "user.php?recover_password": return recover(q);
            case "con_usuario.php?login_facebook": return loginFacebook(q);
            case "con_usuario.php?register_facebook": return registerFacebook(q);
            case "con_belnera.php?save_event": return record("evento", user(i(q, "user_id")), q);
            case "config.php?get_last_version": return o("last_version", s.seed.get("lastVersion"));
            case "tips.php?view": return tipsPage(i(q, "category_id"));
        }
        if (k.equals("user.php?register_device") && !q.containsKey("token")) return record("dispositivo", user(i(q, "user_id")), q);
        U me = s.byToken(q.get("token"));
        if (me == null) throw new Fail(1, "Tu sesión no es válida. Vuelve a iniciar sesión.");
        if (script.equals("functions.php"))  // a km update from a connected app: "200" when the user connected that one
            return text(200, "application/json", "\"" + (str(me.p, "app").equals(app) ? "200" : "404") + "\"");
        Object r = account(k, me, q);
        if (r == null) r = social(k, me, q);
        if (r == null) r = activities(k, me, q);
        if (r == null) r = rankings(k, me, q);
        if (r == null) r = events(k, me, q);
        if (r == null) r = rewards(k, me, q);
        if (r == null) throw new Fail(404, "Acción desconocida: " + k);
        return r;
    }

    // ---- account and profile

    JsonObject session(U u, String token) {
        JsonObject user = s.userJson(u, u);
        user.addProperty("token", token == null ? s.issue(u) : token);
        return o("user", user, "company", s.companyJson(u.companyId));
    }

    Object login(Map<String, String> q) {
        U u = s.byDoc(p(q, "id_type"), p(q, "id_number"));
        if (u == null) throw new Fail(3, "No existe una cuenta con ese documento. Regístrate primero.");
        if (!u.password.equals(q.get("password"))) throw new Fail(4, "La contraseña es incorrecta.");
        return session(u, null);
    }

    JsonObject employee(Map<String, String> q) {
        JsonObject e = s.employee(p(q, "id_type"), p(q, "id_number"));
        if (e == null) throw new Fail(5, "Tu documento no figura en ninguna empresa afiliada.");
        if (s.byDoc(p(q, "id_type"), p(q, "id_number")) != null) throw new Fail(6, "Este documento ya está registrado. Inicia sesión.");
        return e;
    }

    Object validate(Map<String, String> q) {
        JsonObject e = employee(q);
        JsonObject user = e.deepCopy();
        user.addProperty("birthDate", Math.max(0, Store.parse("yyyy-MM-dd", str(e, "birthDate"), true) / 1000));
        user.addProperty("company", str(s.find("companies", e.get("companyId").getAsInt()), "name"));
        user.addProperty("area", str(s.find("areas", e.get("areaId").getAsInt()), "name"));
        return o("user", user, "company", s.companyJson(e.get("companyId").getAsInt()));
    }

    void checkEmail(String email, U me) {
        U other = s.byField("email", email);
        if (other != null && other != me) throw new Fail(2, "Este correo ya está registrado.");
    }

    Object register(Map<String, String> q) {
        JsonObject e = employee(q);
        checkEmail(p(q, "email"), null);
        if (p(q, "password").isEmpty()) throw new Fail(7, "Ingresa una contraseña.");
        U u = s.newUser(e);
        u.password = q.get("password");
        for (String[] f : new String[][]{{"first_name", "firstName"}, {"last_name", "lastName"}, {"email", "email"}, {"gender", "gender"}})
            if (!p(q, f[0]).isEmpty()) u.p.addProperty(f[1], p(q, f[0]));
        long birth = Store.parse("yyyy-MM-dd", p(q, "day_of_birth"), true);
        if (birth > 0) u.p.addProperty("birthDate", birth / 1000);
        JsonObject company = s.find("companies", u.companyId);
        s.notify(u.id, "¡Bienvenido a " + str(company, "name") + "! Registra tu primera actividad.", str(company, "logoUrl"), 0, "");
        return session(u, null);
    }

    Object recover(Map<String, String> q) {
        U u = s.byDoc(p(q, "id_type"), p(q, "id_number"));
        if (u == null) throw new Fail(3, "No existe una cuenta con ese documento.");
        String email = str(u.p, "email");
        s.records.add(o("tipo", "correo", "para", email, "asunto", "Recupera tu contraseña", "userId", u.id, "fecha", now()));
        return o("email", email);
    }

    Object loginFacebook(Map<String, String> q) {
        String fid = p(q, "idfacebook");
        U u = fid.isEmpty() ? null : s.byField("facebookId", fid);
        if (u == null) u = s.byField("email", p(q, "user_email"));
        if (u == null) return o("code", 2);
        if (!fid.isEmpty()) u.p.addProperty("facebookId", fid);
        JsonObject user = session(u, null).getAsJsonObject("user");
        user.addProperty("code", 1);
        return user;
    }

    Object registerFacebook(Map<String, String> q) {
        String email = p(q, "email");
        checkEmail(email, null);
        JsonObject e = null;
        for (JsonObject emp : s.list("employees")) if (str(emp, "email").equalsIgnoreCase(email)) e = emp;
        if (e == null) throw new Fail(5, "Tu correo no pertenece a ninguna empresa afiliada.");
        if (s.byDoc(str(e, "idType"), str(e, "idNumber")) != null) throw new Fail(6, "Ya tienes una cuenta. Inicia sesión con tu documento.");
        U u = s.newUser(e);
        u.password = q.get("user_pass");
        u.p.addProperty("facebookId", p(q, "idfacebook"));
        for (String[] f : new String[][]{{"first_name", "firstName"}, {"last_name", "lastName"}, {"gender", "gender"}})
            if (!p(q, f[0]).isEmpty()) u.p.addProperty(f[1], p(q, f[0]));
        return session(u, null).getAsJsonObject("user");
    }

    Object record(String kind, U u, Map<String, String> q) {
        JsonObject o = o("tipo", kind, "userId", u.id, "fecha", now());
        for (Map.Entry<String, String> e : q.entrySet()) if (!e.getKey().equals("token")) o.addProperty(e.getKey(), e.getValue());
        s.records.add(o);
        return JsonNull.INSTANCE;
    }

    static final String[][] PROFILE = {{"first_name", "firstName"}, {"last_name", "lastName"}, {"email", "email"},
            {"shoe_size", "shoeSize"}, {"shoe_size_format", "shoeSizeFormat"}, {"height", "height"}, {"weight", "weight"},
            {"phone", "phone"}, {"city_code", "cityCode"}, {"country_code", "countryCode"}, {"province_code", "provinceCode"},
            {"district_code", "districtCode"}, {"gender", "gender"}, {"latam_pass_number", "latamPassNumber"},
            {"exercise_frequency", "exerciseFrequency"}, {"exercise_intensity", "exerciseIntensity"},
            {"days_per_week", "exerciseFrequency"}, {"intensity", "exerciseIntensity"}};

    Object account(String k, U me, Map<String, String> q) {
        switch (k) {
            case "user.php?get_my_info": return session(me, q.get("token"));
            case "user.php?get_user": return s.userJson(user(i(q, "user_to_get")), me);
            case "user.php?update_user_info":
            case "user.php?set_initial_status":
                if (q.containsKey("email")) checkEmail(p(q, "email"), me);
                for (String[] f : PROFILE) if (q.containsKey(f[0]) && !p(q, f[0]).isEmpty()) me.p.addProperty(f[1], p(q, f[0]));
                if (q.containsKey("privacy")) me.p.addProperty("privacy", i(q, "privacy"));
                if (q.containsKey("exercise_status")) me.p.addProperty("exerciseStatus", i(q, "exercise_status"));
                if (q.containsKey("status")) me.p.addProperty("exerciseStatus", i(q, "status"));
                long birth = Store.parse("yyyy-MM-dd", p(q, "birth_date"), true);
                if (birth > 0) me.p.addProperty("birthDate", birth / 1000);
                return s.userJson(me, me);
            case "con_usuario.php?change_password":
                if (!me.password.equals(q.get("old_password"))) throw new Fail(4, "La contraseña actual es incorrecta.");
                if (p(q, "new_password").isEmpty()) throw new Fail(7, "Ingresa tu nueva contraseña.");
                me.password = q.get("new_password");
                return JsonNull.INSTANCE;
            case "user.php?register_device": return record("dispositivo", me, q);
            case "user.php?unregister_device":
                s.tokens.remove(q.get("token"));
                return record("baja de dispositivo", me, q);
            case "con_app.php?update_profile_pic":
            case "service.php?update_profile_pic":
            case "profile.php?update_profile_pic":
                byte[] image = new byte[0];
                try {
                    image = Base64.getMimeDecoder().decode(p(q, "encoded_image"));
                } catch (IllegalArgumentException e) {
                    // answered below as an image that did not arrive
                }
                if (image.length == 0) throw new Fail(7, "No recibimos la imagen.");
                String file = "u" + me.id + "-" + s.seq++ + ".jpg", url = "https://images.service.example/uploads/" + file;
                s.uploads.put(file, image);
                me.p.addProperty("profilePicUrl", url);
                return o("profilePicUrl", url, "bigProfilePicUrl", url);
            case "user.php?get_stats": return s.stats(Collections.singleton(user(i(q, "user_id"))));
            case "company.php?get_stats": return s.stats(s.members(me.companyId, 0));
            case "area.php?get_stats": return s.stats(s.members(me.companyId, i(q, "area_id")));
            case "user.php?get_achievements": {
                U u = user(i(q, "user_id"));
                JsonArray a = new JsonArray();
                for (JsonObject def : s.list("achievements"))
                    if (str(def, "scope").equals("user")) a.add(s.achievementJson(def, u.achieved.get("a" + id(def))));
                return a;
            }
            case "company.php?get_achievements":
            case "area.php?get_achievements": {
                List<U> us = s.members(me.companyId, k.startsWith("area") ? i(q, "area_id") : 0);
                JsonArray a = new JsonArray();
                for (JsonObject def : s.list("achievements"))
                    if (str(def, "scope").equals("company"))
                        a.add(s.achievementJson(def, s.sum(us, str(def, "metric"), 0, MAX, null) >= num(def, "goal") ? now() : null));
                for (JsonElement e : a) e.getAsJsonObject().addProperty("achievedDate", "");
                return a;
            }
            case "user.php?get_event_trophies": {
                U u = user(i(q, "user_id"));
                JsonArray a = new JsonArray();
                for (Map.Entry<String, Long> e : u.achieved.entrySet()) if (e.getKey().startsWith("d")) a.add(s.achievementJson(e.getKey(), e.getValue()));
                for (JsonObject ol : s.list("olympics")) {
                    JsonArray prizes = ol.getAsJsonArray("prizes");
                    List<U> rank = s.end(ol) <= now() ? s.eventRanking("olympics", ol) : Collections.<U>emptyList();
                    for (int n = 0; n < Math.min(prizes.size(), rank.size()); n++)
                        if (rank.get(n) == u && s.eventKm(u, ol) > 0) {
                            JsonObject prize = prizes.get(n).getAsJsonObject();
                            a.add(o("id", 1000 + id(ol), "title", "Puesto " + (n + 1) + " en " + str(ol, "title"), "description", str(prize, "name"),
                                    "achieved", true, "achievedDate", Store.fmt("dd/MM/yyyy", s.end(ol) - 1), "earnedPoints", "0",
                                    "color", "#FFC107", "imageUrl", str(prize, "imageUrl")));
                        }
                }
                return a;
            }
            case "user.php?get_notifications": {
                List<Store.Notif> l = new ArrayList<>();
                for (Store.Notif n : s.notifs) if (n.userId == me.id) l.add(0, n);
                JsonArray a = new JsonArray();
                for (Store.Notif n : s.page(l, page(q)))
                    a.add(o("id", "" + n.id, "message", n.message, "imageUrl", n.imageUrl, "redirectCode", "", "dateUnixtime", n.time / 1000,
                            "redirectType", n.redirectType, "redirectId", n.redirectId, "read", n.read, "timeAgo", Store.ago(n.time)));
                return a;
            }
            case "con_belnera.php?read_notification":
                for (Store.Notif n : s.notifs) if (n.userId == me.id && p(q, "notification_id").equals("" + n.id)) n.read = true;
                return JsonNull.INSTANCE;
            case "con_belnera.php?get_unread_count": {
                int n = 0;
                for (Store.Notif x : s.notifs) if (x.userId == me.id && !x.read) n++;
                return new JsonPrimitive(n);
            }
            case "feedback.php?send_feedback": return record("opinión", me, q);
            case "config.php?get_home_banner": {
                JsonObject best = null;
                for (JsonObject b : s.list("banners"))
                    if ((b.get("companyId").getAsInt() == 0 || b.get("companyId").getAsInt() == me.companyId) && (best == null || id(b) > id(best))) best = b;
                if (best == null) throw new Fail(8, "No hay anuncios.");
                return o("id", id(best), "imageUrl", str(best, "imageUrl"), "redirectUrl", str(best, "redirectUrl"));
            }
            case "tips.php?get_categories": return s.seed.get("tipCategories");
            case "tips.php?get_all": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement e : s.tips()) l.add(e);
                return arr(s.page(l, page(q)));
            }
        }
        return null;
    }

    // ---- follows, search, suggestions, feeds

    Object social(String k, U me, Map<String, String> q) {
        switch (k) {
            case "con_belnera.php?follow": {
                U u = user(i(q, "user_to_follow"));
                if (u == me) throw new Fail(7, "No puedes seguirte a ti mismo.");
                if (me.following.add(u.id)) s.notify(u.id, name(me) + " comenzó a seguirte.", pic(me), 2, "" + me.id);
                return JsonNull.INSTANCE;
            }
            case "con_belnera.php?unfollow":
                me.following.remove(i(q, "user_to_unfollow"));
                return JsonNull.INSTANCE;
            case "user.php?search_user": {
                List<U> l = new ArrayList<>();
                for (U u : s.users.values()) if (u != me && norm(name(u)).contains(norm(p(q, "search")))) l.add(u);
                return s.usersJson(s.page(l, page(q)), me);
            }
            case "user.php?get_followers":
            case "user.php?get_following": {
                U u = user(i(q, "target_user_id"));
                List<U> l = new ArrayList<>();
                if (k.endsWith("followers")) l = s.followers(u);
                else for (int id : u.following) l.add(s.users.get(id));
                return s.usersJson(s.page(l, page(q)), me);
            }
            case "suggested.php?get_random_suggested": {
                List<U> l = s.suggestions(me);
                Collections.shuffle(l, random);
                return s.usersJson(l.subList(0, Math.min(10, l.size())), me);
            }
            case "con_belnera.php?get_suggested": return s.usersJson(s.page(s.suggestions(me), page(q)), me);
            case "con_usuario.php?save_fb_friends":
                me.p.addProperty("facebookId", p(q, "facebook_id"));
                for (String f : p(q, "friends").split(",")) if (!f.trim().isEmpty()) me.fbFriends.add(f.trim());
                return JsonNull.INSTANCE;
            case "con_belnera.php?get_fb_friends": {
                List<U> l = new ArrayList<>();
                for (U u : s.users.values()) if (u != me && me.fbFriends.contains(str(u.p, "facebookId"))) l.add(u);
                return s.usersJson(s.page(l, page(q)), me);
            }
            case "community.php?get_newsfeed":
                return s.feed(e -> e.userId == me.id || me.following.contains(e.userId), page(q), me);  // people only, no catalogue cards
            case "company.php?get_feed_all":
                return s.feed(e -> e.userId == 0 || s.users.get(e.userId).companyId == me.companyId, page(q), me);
            case "company.php?get_feed_following":
                return s.feed(e -> e.userId == me.id || me.following.contains(e.userId) && s.users.get(e.userId).companyId == me.companyId, page(q), null);
            case "user.php?get_feed":
            case "user.php?get_activities":
            case "feed.php?get_redemptions":
            case "feed.php?get_challenges": {
                int uid = user(q.containsKey("user_to_get") ? i(q, "user_to_get") : i(q, "user_id")).id;
                String only = k.endsWith("get_activities") ? "activity" : k.endsWith("redemptions") ? "redemption" : k.endsWith("challenges") ? "challenge_" : "";
                return s.feed(e -> e.userId == uid && e.type.startsWith(only), page(q), null);
            }
            case "feed.php?get_home_recent": {
                JsonArray a = new JsonArray();
                for (JsonElement e : s.feed(e -> e.type.equals("activity") && s.users.get(e.userId).companyId == me.companyId, 1, null)) {
                    JsonObject f = e.getAsJsonObject();
                    U u = s.users.get(f.get("userId").getAsInt());
                    a.add(o("userId", u.id, "firstName", str(u.p, "firstName"), "profilePicUrl", pic(u),
                            "formattedTimeAgo", f.get("formattedTimeAgo"), "points", s.acts.get(f.get("activityId").getAsInt()).points));
                }
                return a;
            }
        }
        return null;
    }

    // ---- activities, steps, app connections

    Object activities(String k, U me, Map<String, String> q) {
        switch (k) {
            case "activity.php?save_mysql": return save(me, q, "app");
            case "activity.php?save_manual_activity": return save(me, q, "manual");
            case "activity.php?save_mongo": {
                Store.Act a = s.acts.get(i(q, "activity_id"));
                if (a == null || a.userId != me.id) throw new Fail(8, "No encontramos esa actividad.");
                JsonArray route = parseArray(p(q, "route")), summary = parseArray(p(q, "segmented_summary"));
                if (route.size() > 0) a.route = new JsonArray();
                for (JsonElement e : route)
                    a.route.add(o("latitude", e.getAsJsonObject().get("lat"), "longitude", e.getAsJsonObject().get("lng")));
                JsonArray stats = new JsonArray();
                for (JsonElement e : summary) {
                    JsonObject x = e.getAsJsonObject();
                    stats.add(o("km", x.get("km"), "altitud", x.has("elevation") ? x.get("elevation") : x.get("altitud"), "pace", x.get("pace")));
                }
                if (stats.size() > 0) a.summary = stats.toString();
                return JsonNull.INSTANCE;
            }
            case "activity.php?get_activity_detail": {
                Store.Act a = s.acts.get(i(q, "activity_id"));
                if (a == null) throw new Fail(8, "No encontramos esa actividad.");
                return s.actJson(a);
            }
            case "activity.php?save_steps":
                for (JsonElement e : parseArray(p(q, "steps_segments"))) {
                    JsonObject x = e.getAsJsonObject();
                    String day = str(x, "date");
                    if (day.length() >= 10) me.steps.put(day.substring(0, 10), x.get("steps").getAsInt());
                }
                s.checkAchievements(me);
                return JsonNull.INSTANCE;
            case "user.php?get_steps_by_day": {
                long week0 = Store.startOf(Calendar.DAY_OF_WEEK, now()), first = me.created;
                if (!me.steps.isEmpty()) first = Math.min(first, Store.parse("yyyy-MM-dd", me.steps.firstKey(), false));
                int weeks = (int) Math.round((week0 - Store.startOf(Calendar.DAY_OF_WEEK, first)) / (7 * 86400000.0)) + 1;
                JsonArray a = new JsonArray();
                for (int w = (page(q) - 1) * 4; w < Math.min(page(q) * 4, weeks); w++) a.add(stepsRange(me, Store.add(week0, Calendar.DATE, -7 * w)));
                return a;
            }
            case "activity.php?unset_healthkit":
                if (str(me.p, "app").equals("apple")) me.p.addProperty("app", "");
                return JsonNull.INSTANCE;
        }
        return null;
    }

    static JsonArray parseArray(String text) {
        try {
            return text.isEmpty() ? new JsonArray() : new JsonParser().parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(7, "Los datos enviados no son válidos.");
        }
    }

    Object save(U me, Map<String, String> q, String source) {
        String type = p(q, "type").isEmpty() ? "run" : p(q, "type");
        double km = d(q, "distance");
        int seconds = i(q, "duration");
        if (seconds <= 0 || km < 0) throw new Fail(7, "La actividad no es válida: revisa su duración y distancia.");
        long t = Store.parse("yyyy-MM-dd HH:mm:ss", p(q, "date"), false);
        if (t < 0) t = now();
        for (Store.Act a : me.acts)  // a retried upload gets the activity already saved
            if (a.time == t && a.type.equals(type) && a.duration == seconds && Math.abs(a.km - km) < 1e-6) return saved(a, 0);
        int before = s.points(me);
        Store.Act a = new Store.Act();
        a.id = s.seq++;
        a.userId = me.id;
        a.type = type;
        a.km = km;
        a.duration = seconds;
        a.time = t;
        a.source = source;
        a.calories = i(q, "calories") > 0 ? i(q, "calories") : (int) Math.round(seconds / 60.0 * (km > 0 ? 10 : 7));
        a.points = s.actPoints(type, km, seconds);
        if (parseArraySafe(p(q, "info_x_km")).size() > 0) a.summary = p(q, "info_x_km");
        String line = p(q, "polyline");
        if (line.contains("(") && line.contains(")"))
            for (String pt : line.substring(line.indexOf('(') + 1, line.lastIndexOf(')')).split(",")) {
                String[] ll = pt.trim().split("\\s+");
                if (ll.length == 2) a.route.add(o("latitude", Double.parseDouble(ll[0]), "longitude", Double.parseDouble(ll[1])));
            }
        me.acts.add(a);
        s.acts.put(a.id, a);
        s.addEv("activity", me.id, a.id, null, now());
        s.checkAchievements(me);
        return saved(a, s.points(me) - before);
    }

    static JsonArray parseArraySafe(String text) {
        try {
            return parseArray(text);
        } catch (Fail f) {
            return new JsonArray();
        }
    }

    JsonObject saved(Store.Act a, int earned) {
        return o("activityId", a.id, "title", "¡Buen trabajo!", "body", "Sumaste <b>" + earned + "</b> puntos con tu actividad de <b>"
                        + (a.km > 0 ? km(a.km) + " km" : a.duration / 60 + " min") + "</b>.",
                "imageUrl", "https://images.service.example/img/actividad-guardada.png", "earnedPoints", earned);
    }

    JsonObject stepsRange(U u, long start) {
        JsonArray segments = new JsonArray();
        int total = 0;
        String[] letters = {"L", "M", "X", "J", "V", "S", "D"};
        for (int n = 0; n < 7; n++) {
            long day = Store.add(start, Calendar.DATE, n);
            String key = Store.fmt("yyyy-MM-dd", day), longDate = Store.fmt("EEEE d 'de' MMMM", day);
            int steps = u.steps.containsKey(key) ? u.steps.get(key) : 0;
            if (day < Store.startOf(Calendar.DAY_OF_MONTH, now())) total += steps;  // the app adds today's live count itself
            segments.add(o("earnedPoints", s.stepPoints(steps), "steps", steps, "unixTimestamp", Store.parse("yyyy-MM-dd", key, true) / 1000,
                    "shortDate", letters[n], "longDate", longDate.substring(0, 1).toUpperCase(Store.ES) + longDate.substring(1),
                    "visible", day <= now()));
        }
        return o("totalSteps", total, "dateRange", Store.fmt("dd/MM", start) + " - " + Store.fmt("dd/MM", Store.add(start, Calendar.DATE, 6)),
                "segments", segments);
    }

    static final String[][] APPS = {{"strava", "Strava"}, {"runkeeper", "Runkeeper"}, {"mmf", "MapMyFitness"}, {"fitbit", "Fitbit"},
            {"garmin", "Garmin"}, {"runtastic", "Runtastic"}, {"nike", "Nike"}};

    Object apps(String app, String method, Map<String, String> q) {
        if (q.containsKey("revoke")) {
            U u = user(i(q, "id_usuario"));
            if (str(u.p, "app").equals(app)) u.p.addProperty("app", "");
            return JsonNull.INSTANCE;
        }
        return connectPage(app, method, q);
    }

    /** The provider's sign-in page that the app opens in a WebView; authorising connects the user and tells the app. */
    Reply connectPage(String app, String method, Map<String, String> q) {
        String title = app;
        for (String[] a : APPS) if (a[0].equals(app)) title = a[1];
        U u = s.byToken(q.get("token"));
        String body;
        if (u == null) body = "<p>Tu sesión no es válida.</p><script>AndroidFunction.messdialog('401');</script>";
        else if (method.equals("POST") || q.containsKey("authorize")) {
            u.p.addProperty("app", app);
            body = "<p>¡Listo! Tu cuenta de " + title + " quedó conectada.</p><script>AndroidFunction.messdialog('200');</script>";
        } else body = "<p>¿Autorizas a la app a leer tus actividades de " + title + "?</p><form method='post'>"
                + "<input type='hidden' name='token' value='" + q.get("token") + "'><button name='authorize' value='1'>Autorizar</button></form>";
        return text(200, "text/html", "<html><head><meta name='viewport' content='width=device-width'><title>Conectar " + title
                + "</title></head><body><h2>Conectar " + title + "</h2>" + body + "</body></html>");
    }

    Reply tipsPage(int categoryId) {
        JsonObject c = item("tipCategories", categoryId, "esa categoría");
        StringBuilder b = new StringBuilder("<html><head><meta name='viewport' content='width=device-width'></head><body><h2>" + str(c, "name") + "</h2>");
        for (JsonObject t : s.list("tips"))
            if (t.get("categoryId").getAsInt() == categoryId)
                b.append("<h3>").append(str(t, "title")).append("</h3><img src='").append(str(t, "imageUrl")).append("' width='96'><p>")
                        .append(str(t, "description")).append("</p>");
        return text(200, "text/html", b.append("</body></html>").toString());
    }

    /** A placeholder image: one solid colour picked from the name, for the seed's image addresses. */
    static Reply png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        java.util.Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        img.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    Reply upload(String name) {
        byte[] b = s.uploads.get(name);
        return b == null ? text(404, "text/plain", "No encontrado") : new Reply(200, "image/jpeg", b);
    }

    // ---- rankings

    JsonObject rankingUser(U u, int rank) {
        return o("userId", u.id, "firstName", str(u.p, "firstName"), "lastName", str(u.p, "lastName"), "profilePicUrl", pic(u),
                "city", s.place(u, "city"), "country", s.place(u, "country"),
                "km", km(s.sum(u, "km", Store.startOf(Calendar.MONTH, now()), MAX, null)), "points", s.monthPoints(u), "rank", rank);
    }

    List<U> monthly(List<U> us) {
        long from = Store.startOf(Calendar.MONTH, now());
        return Store.sorted(us, u -> s.monthPoints(u) + s.sum(u, "km", from, MAX, null) / 1e6);
    }

    /** SingleRanking: ranked people, searched by name with their rank kept. */
    JsonObject single(List<U> ranked, ToDoubleFunction<U> value, String unit, Map<String, String> q) {
        List<JsonElement> rows = new ArrayList<>();
        for (int n = 0; n < ranked.size(); n++) {
            U u = ranked.get(n);
            if (norm(name(u)).contains(norm(p(q, "query"))))
                rows.add(o("id", u.id, "rank", "" + (n + 1), "name", name(u), "profilePicUrl", pic(u), "area", s.areaName(u),
                        "value", unit.equals("km") ? km(value.applyAsDouble(u)) : "" + (long) value.applyAsDouble(u)));
        }
        return o("unit", unit, "rows", arr(s.page(rows, page(q))));
    }

    /** AreaRanking of a company's areas (points this week, arrows against last week) or of an olympics' participants by area (km). */
    JsonObject areas(int companyId, JsonObject olympics, Map<String, String> q, int limit) {
        List<JsonObject> areas = new ArrayList<>();
        for (JsonObject a : s.list("areas")) if (a.get("companyId").getAsInt() == companyId || olympics != null) areas.add(a);
        long week = Store.startOf(Calendar.DAY_OF_WEEK, now()), last = Store.add(week, Calendar.DATE, -7);
        List<U> part = olympics == null ? null : s.registered("olympics", id(olympics));
        ToDoubleFunction<JsonObject> lastWeek = a -> s.sum(s.members(0, id(a)), "points", last, week, null);
        ToDoubleFunction<JsonObject> value = a -> {
            List<U> us = s.members(0, id(a));
            if (part == null) return s.sum(us, "points", week, MAX, null);
            us.retainAll(part);
            double v = 0;
            for (U u : us) v += s.eventKm(u, olympics);
            return v;
        };
        if (part != null) areas.removeIf(a -> Collections.disjoint(s.members(0, id(a)), part));
        List<JsonObject> ranked = Store.sorted(areas, value), before = Store.sorted(areas, lastWeek);
        List<JsonElement> rows = new ArrayList<>();
        for (int n = 0; n < ranked.size(); n++) {
            JsonObject a = ranked.get(n);
            List<U> us = s.members(0, id(a));
            if (part != null) us.retainAll(part);
            double v = value.applyAsDouble(a);
            int prev = lastWeek.applyAsDouble(a) > 0 ? before.indexOf(a) : n;
            if (norm(str(a, "name")).contains(norm(p(q, "query"))))
                rows.add(o("id", id(a), "rank", n + 1, "area", str(a, "name"), "members", count(us.size(), part == null ? "miembro" : "participante"),
                        "value1", part == null ? "" + (long) v : km(v), "value2", us.isEmpty() ? "0" : part == null ? "" + Math.round(v / us.size()) : km(v / us.size()),
                        "arrow", part != null || prev == n ? "" : prev > n ? "up" : "down"));
        }
        return o("unit1", part == null ? "puntos" : "km", "unit2", part == null ? "pts/persona" : "km/persona",
                "rows", arr(limit > 0 ? rows.subList(0, Math.min(limit, rows.size())) : s.page(rows, page(q))));
    }

    static String count(int n, String word) {
        return n + " " + word + (n == 1 ? "" : "s");
    }

    Object rankings(String k, U me, Map<String, String> q) {
        switch (k) {
            case "ranking.php?get_all":
            case "ranking.php?get_friends": {
                List<U> us = new ArrayList<>(s.users.values());
                if (k.endsWith("friends")) us.removeIf(u -> !me.following.contains(u.id));
                List<U> ranked = monthly(us);
                JsonArray a = new JsonArray();
                for (U u : s.page(ranked, page(q))) a.add(rankingUser(u, ranked.indexOf(u) + 1));
                return a;
            }
            case "ranking.php?get_user_rank": return rankingUser(me, monthly(new ArrayList<>(s.users.values())).indexOf(me) + 1);
            case "company.php?get_ranking_by_user":
            case "company.php?search_ranking_by_user":
            case "area.php?get_ranking": {
                List<U> us = s.members(me.companyId, k.startsWith("area") ? i(q, "area_id") : 0);
                long week = Store.startOf(Calendar.DAY_OF_WEEK, now());  // the app titles it the weekly ranking
                ToDoubleFunction<U> points = u -> s.sum(u, "points", week, MAX, null);
                return single(Store.sorted(us, points), points, "puntos", q);
            }
            case "company.php?get_ranking_by_area":
            case "company.php?search_ranking_by_area": return areas(me.companyId, null, q, 0);
            case "company.php?get_info": {
                JsonObject c = s.companyJson(me.companyId);
                c.add("ranking", areas(me.companyId, null, new java.util.HashMap<String, String>(), 5));
                for (JsonObject ol : s.list("olympics"))
                    if (s.end(ol) > now() && s.opensTo(ol, me) && !c.has("banner")) c.add("banner", o("id", id(ol), "imageUrl", str(ol, "bannerUrl"), "redirectUrl", ""));
                return c;
            }
            case "company.php?get_areas": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject a : s.list("areas"))
                    if (a.get("companyId").getAsInt() == me.companyId) l.add(o("id", id(a), "name", str(a, "name")));
                return arr(s.page(l, page(q)));
            }
            case "olympics.php?get_ranking_by_user":
            case "olympics.php?search_ranking_by_user": {
                JsonObject ol = item("olympics", i(q, "olympic_id"), "esas olimpiadas");
                return single(s.eventRanking("olympics", ol), u -> s.eventKm(u, ol), "km", q);
            }
            case "olympics.php?get_ranking_by_area":
            case "olympics.php?search_ranking_by_area":
                return areas(0, item("olympics", i(q, "olympic_id"), "esas olimpiadas"), q, 0);
            case "challenge.php?get_global_ranking":
            case "challenge.php?get_friends_ranking":
            case "challenge.php?search_global_ranking":
            case "challenge.php?search_friends_ranking": {
                JsonObject c = item("challenges", i(q, "challenge_id"), "ese reto");
                List<U> ranked = s.eventRanking("challenge", c);
                String gender = p(q, "gender");
                JsonArray a = new JsonArray();
                List<JsonObject> rows = new ArrayList<>();
                for (int n = 0; n < ranked.size(); n++) {
                    U u = ranked.get(n);
                    if ((gender.isEmpty() || gender.equals("%") || gender.equals(str(u.p, "gender")))
                            && (!k.contains("friends") || u == me || me.following.contains(u.id))
                            && norm(name(u)).contains(norm(p(q, "search")))) rows.add(challengeRow(u, n + 1, c));
                }
                for (JsonObject r : s.page(rows, page(q))) a.add(r);
                return a;
            }
        }
        return null;
    }

    JsonObject challengeRow(U u, int rank, JsonObject c) {
        return o("id", u.id, "name", name(u), "profilePicUrl", pic(u), "distance", Math.round(s.eventKm(u, c) * 100) / 100.0,
                "rank", rank, "city", s.place(u, "city"), "country", s.place(u, "country"));
    }

    // ---- challenges, olympics, desafios

    JsonObject challenge(JsonObject c, U me) {
        JsonObject o = c.deepCopy();
        for (String k : new String[]{"startDay", "endDay", "inscriptionDay", "gallery"}) o.remove(k);
        List<U> ranked = s.eventRanking("challenge", c);
        JsonArray top = new JsonArray(), winners = new JsonArray();
        for (int n = 0; n < Math.min(5, ranked.size()); n++) top.add(challengeRow(ranked.get(n), n + 1, c));
        JsonArray prizes = c.getAsJsonArray("prizes"), images = new JsonArray();  // the app shows a prize by its image
        for (JsonElement x : prizes) images.add(x.getAsJsonObject().get("imageUrl"));
        o.add("prizes", images);
        if (s.end(c) <= now())
            for (int n = 0; n < Math.min(prizes.size(), ranked.size()); n++)
                if (s.eventKm(ranked.get(n), c) > 0)
                    winners.add(o("userId", ranked.get(n).id, "userName", name(ranked.get(n)), "userProfilePic", pic(ranked.get(n)),
                            "prize", str(prizes.get(n).getAsJsonObject(), "name")));
        return merge(o, o("startDate", s.start(c) / 1000, "endDate", (s.end(c) - 1) / 1000,
                "startInscriptionDate", Store.add(s.day0, Calendar.DATE, c.get("inscriptionDay").getAsInt()) / 1000,
                "formattedDates", s.dates(c), "isUserRegistered", s.regs("challenge", id(c)).containsKey(me.id),
                "numRegistered", ranked.size(), "rank", ranked.indexOf(me) + 1, "ranking", top, "winners", winners,
                "challengeName", str(c, "name")));
    }

    static JsonObject merge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    JsonObject olympics(JsonObject ol, U me) {
        double km = 0;
        List<U> ranked = s.eventRanking("olympics", ol);
        for (U u : ranked) km += s.eventKm(u, ol);
        long t = now();
        return o("id", id(ol), "title", str(ol, "title"), "bannerUrl", str(ol, "bannerUrl"), "description", str(ol, "description"),
                "daysLeft", s.daysLeft(ol), "duration", s.dates(ol).replaceAll("</?b>", ""), "goal", (int) num(ol, "goalKm") + " km", "progress", km(km),
                "percentageProgress", (int) Math.min(100, km * 100 / num(ol, "goalKm")), "prizes", ol.get("prizes"),
                "registered", s.regs("olympics", id(ol)).containsKey(me.id), "inscriptionEnabled", ol.has("inscription") && t < s.end(ol),
                "active", t >= s.start(ol) && t < s.end(ol), "hasWinners", t >= s.end(ol) && !ranked.isEmpty() && s.eventKm(ranked.get(0), ol) > 0);
    }

    JsonObject desafio(JsonObject d, U me) {
        double km = s.eventKm(me, d);
        return o("id", id(d), "title", str(d, "title"), "bannerUrl", str(d, "bannerUrl"), "activityType", str(d, "activityType"),
                "duration", s.dates(d).replaceAll("</?b>", ""), "description", str(d, "description"), "goal", (int) num(d, "goalKm") + " km", "progress", km(km),
                "percentageProgress", (int) Math.min(100, km * 100 / num(d, "goalKm")), "daysLeft", s.daysLeft(d),
                "registered", s.regs("desafio", id(d)).containsKey(me.id), "inscriptionEnabled", now() < s.end(d),
                "achievement", s.achievementJson(d.getAsJsonObject("achievement"), me.achieved.get("d" + id(d))));
    }

    /** Registers me in (or takes me out of) a challenge, olympics or desafio while it is open. */
    Object join(String kind, JsonObject e, U me, boolean join) {
        long t = now();
        long opens = kind.equals("challenge") ? Store.add(s.day0, Calendar.DATE, e.get("inscriptionDay").getAsInt()) : 0;
        if (t < opens || t >= s.end(e)) throw new Fail(9, join ? "La inscripción no está abierta." : "Este evento ya terminó.");
        Map<Integer, Long> regs = s.regs(kind, id(e));
        if (!join) regs.remove(me.id);
        else if (!regs.containsKey(me.id)) {
            regs.put(me.id, t);
            String title = kind.equals("challenge") ? str(e, "name") : str(e, "title");
            String image = kind.equals("challenge") ? str(e, "logoUrl") : str(e, "bannerUrl");
            if (kind.equals("challenge"))
                s.addEv("challenge_inscription", me.id, id(e), o("title", name(me) + " se inscribió en el " + title, "challengeId", id(e),
                        "achievementDescription", "Se inscribió en el " + title, "achievementImageUrl", image), t);
            s.notify(me.id, "Te inscribiste en «" + title + "».", image, kind.equals("challenge") ? 3 : 0, kind.equals("challenge") ? "" + id(e) : "");
            s.checkAchievements(me);
        }
        return JsonNull.INSTANCE;
    }

    JsonArray gallery(JsonObject e, Map<String, String> q) {
        List<JsonElement> l = new ArrayList<>();
        if (e.has("gallery")) for (JsonElement x : e.getAsJsonArray("gallery")) l.add(x);
        return arr(s.page(l, page(q)));
    }

    Object events(String k, U me, Map<String, String> q) {
        switch (k) {
            case "challenge.php?get_all": {
                JsonArray a = new JsonArray();
                for (JsonObject c : s.list("challenges")) a.add(challenge(c, me));
                return a;
            }
            case "challenge.php?get_detail": return challenge(item("challenges", i(q, "challenge_id"), "ese reto"), me);
            case "challenge.php?get_home_challenge":
                for (JsonObject c : s.list("challenges")) if (s.end(c) > now()) return challenge(c, me);
                throw new Fail(8, "No hay retos activos.");
            case "challenge.php?register":
            case "challenge.php?pre_register": return join("challenge", item("challenges", i(q, "challenge_id"), "ese reto"), me, true);
            case "challenge.php?get_challenge_faq": {
                JsonArray a = new JsonArray();
                for (JsonObject f : s.list("faq"))
                    if (f.get("challengeId").getAsInt() == i(q, "challenge_id"))
                        a.add(o("index", a.size() + 1, "question", str(f, "question"), "answer", str(f, "answer")));
                return a;
            }
            case "challenge.php?get_gallery": return gallery(item("challenges", i(q, "challenge_id"), "ese reto"), q);
            case "olympics.php?list_current":
            case "olympics.php?list_past": {
                JsonArray a = new JsonArray();
                for (JsonObject ol : s.list("olympics"))
                    if ((s.end(ol) > now()) == k.endsWith("current") && s.opensTo(ol, me)) a.add(olympics(ol, me));
                return a;
            }
            case "olympics.php?get_olympic_detail": return olympics(item("olympics", i(q, "olympic_id"), "esas olimpiadas"), me);
            case "olympics.php?register":
            case "olympics.php?leave":
                return join("olympics", item("olympics", i(q, "olympic_id"), "esas olimpiadas"), me, k.endsWith("register"));
            case "olympics.php?get_gallery": return gallery(item("olympics", i(q, "olympic_id"), "esas olimpiadas"), q);
            case "olympics.php?get_winners": {
                JsonObject ol = item("olympics", i(q, "olympic_id"), "esas olimpiadas");
                JsonArray a = new JsonArray(), prizes = ol.getAsJsonArray("prizes");
                List<U> ranked = s.end(ol) <= now() ? s.eventRanking("olympics", ol) : Collections.<U>emptyList();
                for (int n = 0; n < Math.min(prizes.size(), ranked.size()); n++)
                    if (s.eventKm(ranked.get(n), ol) > 0)
                        a.add(o("userId", ranked.get(n).id, "userName", name(ranked.get(n)), "userProfilePic", pic(ranked.get(n)),
                                "prize", str(prizes.get(n).getAsJsonObject(), "name")));
                return a;
            }
            case "desafio.php?list_current":
            case "desafio.php?list_past": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject d : s.list("desafios")) if ((s.end(d) > now()) == k.endsWith("current")) l.add(desafio(d, me));
                return arr(s.page(l, page(q)));
            }
            case "desafio.php?get_desafio_detail": return desafio(item("desafios", i(q, "desafio_id"), "ese desafío"), me);
            case "desafio.php?register":
            case "desafio.php?leave":
                return join("desafio", item("desafios", i(q, "desafio_id"), "ese desafío"), me, k.endsWith("register"));
        }
        return null;
    }

    // ---- rewards, redemptions, referral codes

    JsonArray rewardList(Map<String, String> q, boolean outlet, int category, int limit) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject r : s.list("rewards"))
            if ((r.has("outlet") && r.get("outlet").getAsBoolean()) == outlet && (category == 0 || r.get("categoryId").getAsInt() == category))
                l.add(s.rewardJson(r));
        return arr(limit > 0 ? l.subList(0, Math.min(limit, l.size())) : s.page(l, page(q)));
    }

    JsonObject redemption(Store.Red red) {
        JsonObject r = s.rewardJson(s.find("rewards", red.rewardId));
        return merge(r, o("id", red.id, "date", Store.fmt("dd/MM/yyyy", red.time), "rewardImageUrl", str(r, "imageUrl"),
                "code", red.code, "price", red.price));
    }

    Object rewards(String k, U me, Map<String, String> q) {
        switch (k) {
            case "rewards.php?get_all_rewards": return rewardList(q, false, 0, 0);
            case "rewards.php?get_by_category": return rewardList(q, false, i(q, "category_id"), 0);
            case "rewards.php?get_outlet": return rewardList(q, true, 0, 0);
            case "rewards.php?get_home_rewards": return rewardList(q, false, 0, 5);
            case "rewards.php?get_categories": return s.seed.get("rewardCategories");
            case "rewards.php?get_reward_detail": return s.rewardJson(item("rewards", i(q, "reward_id"), "ese beneficio"));
            case "rewards.php?redeem": {
                JsonObject r = item("rewards", i(q, "reward_id"), "ese beneficio");
                int left = s.stock.get(id(r)), price = r.get("price").getAsInt();
                if (left == 0) throw new Fail(11, "Este beneficio está agotado.");
                if (s.expires(r) < now()) throw new Fail(9, "Este beneficio ya venció.");
                if (s.available(me) < price) throw new Fail(10, "No tienes puntos suficientes para este canje.");
                if (left > 0) s.stock.put(id(r), left - 1);
                Store.Red red = new Store.Red();
                red.id = s.seq++;
                red.userId = me.id;
                red.rewardId = id(r);
                red.price = price;
                red.time = now();
                StringBuilder code = new StringBuilder();
                for (int n = 0; n < 8; n++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                red.code = code.toString();
                s.reds.add(red);
                s.addEv("redemption", me.id, id(r), o("title", name(me) + " canjeó «" + str(r, "title") + "»", "rewardId", id(r),
                        "rewardName", str(r, "title"), "rewardDiscount", str(r, "discount"), "promoterLogoUrl", str(r, "promoterLogoUrl"),
                        "rewardPromoter", str(r, "promoter")), red.time);
                s.notify(me.id, "Canjeaste «" + str(r, "title") + "». Tu código es " + red.code + ".", str(r, "imageUrl"), 0, "");
                return redemption(red);
            }
            case "user.php?get_redemptions": {
                List<JsonElement> l = new ArrayList<>();
                for (Store.Red red : s.reds) if (red.userId == me.id) l.add(0, redemption(red));
                return arr(s.page(l, page(q)));
            }
            case "rewards.php?get_redemption_detail":
                for (Store.Red red : s.reds) if (red.userId == me.id && red.id == i(q, "redemption_id")) return redemption(red);
                throw new Fail(8, "No encontramos ese canje.");
            case "rewards.php?save_fav":
                me.favs.add(item("rewards", i(q, "reward_id"), "ese beneficio").get("id").getAsInt());
                return JsonNull.INSTANCE;
            case "rewards.php?delete_fav":
                me.favs.remove(i(q, "reward_id"));
                return JsonNull.INSTANCE;
            case "referral.php?get_referral_info": {
                int n = 0;
                for (U u : s.users.values()) if (u.referrer != null && u.referrer == me.id) n++;
                return o("referredUsers", n, "earnedPoints", n * s.rules.get("referrerPoints").getAsInt());
            }
            case "referral.php?add_code": {
                U owner = s.byField("referrallCode", p(q, "code"));
                if (owner == null) throw new Fail(12, "El código ingresado no es válido.");
                if (owner == me) throw new Fail(12, "No puedes usar tu propio código.");
                if (me.referrer != null) throw new Fail(13, "Ya usaste un código de referido.");
                me.referrer = owner.id;
                me.referralTime = now();
                int mine = s.rules.get("referralPoints").getAsInt(), theirs = s.rules.get("referrerPoints").getAsInt();
                s.notify(owner.id, name(me) + " usó tu código de referido. Ganaste " + theirs + " puntos.", pic(me), 2, "" + me.id);
                return o("earnedPoints", mine, "message", "¡Código agregado!", "body1", "Ganaste " + mine + " puntos.",
                        "body2", str(owner.p, "firstName") + " también ganó " + theirs + " puntos.");
            }
        }
        return null;
    }
}
