/*
 * Stands in for the app's backend servers (the API behind the app's *.example hosts), which cannot be had here:
 * an HTTPS server on 127.0.0.1:443 that reads each request's parameters (query and form body), hands it to
 * Backend by script name and action, and serves the placeholder images and uploaded pictures those answers name.
 * The JVM that runs the app maps the API hosts to 127.0.0.1 and trusts the certificate of
 * tools/backend-cert.sh, whose store (javax.net.ssl.trustStore) also holds this server's key.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    private static HttpsServer server;
    private static Backend backend;
    private static final Map<String, Map<String, String>> LAST = new HashMap<>();

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore store = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                store.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            if (backend == null) backend = new Backend();
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(s::start);  // started from a daemon thread, the server's own threads are daemons too,
            starter.setDaemon(true);                // so they never keep a finished run's JVM alive
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("No se pudo iniciar el backend: " + e, e);
        }
    }

    /** Drops every user, activity and answer kept so far and reloads the seed. */
    public static synchronized void reset() {
        backend = new Backend();
        synchronized (LAST) {
            LAST.clear();
        }
    }

    /** The parameters of the last request to that script and action (null for none), or null if there was none. */
    public static Map<String, String> lastParams(String script, String action) {
        synchronized (LAST) {
            Map<String, String> p = LAST.get(script + "?" + (action == null ? "" : action));
            return p == null ? null : new LinkedHashMap<>(p);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Backend.Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            String[] seg = path.split("/");
            String script = seg.length > 0 ? seg[seg.length - 1] : "", app = seg.length > 1 ? seg[seg.length - 2] : "";
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            if (path.contains("/img/")) reply = Backend.png(script);
            else if (path.contains("/uploads/")) {
                synchronized (BackendServer.class) {
                    reply = backend.upload(script);
                }
            } else {
                Map<String, String> q = new LinkedHashMap<>();
                form(ex.getRequestURI().getRawQuery(), q);
                form(new String(body.toByteArray(), StandardCharsets.UTF_8).trim(), q);
                synchronized (LAST) {
                    LAST.put(script + "?" + (q.containsKey("action") ? q.get("action") : ""), new LinkedHashMap<>(q));
                }
                synchronized (BackendServer.class) {
                    reply = backend.call(script, app, ex.getRequestMethod(), q);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Backend.text(500, "text/plain", "Error interno: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void form(String text, Map<String, String> q) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
