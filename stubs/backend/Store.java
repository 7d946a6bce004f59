/*
 * Stands in for the storage of the app's backend (its database and the data its administrators enter), which
 * cannot be had here: the replacement server's in-memory state (users, tokens, activities, steps, follows, feed
 * events, notifications, registrations, redemptions), the catalogues loaded from seed.json, and what is computed
 * from them (points, stats, rankings, and the JSON of the app's model classes).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

/**
 * Holds the replacement server's state in the maps and lists below and builds the app's JSON from
 * that state whenever it is asked for. The constructor first parses /backend/seed.json. It then
 * copies each reward's seed stock into a map, which rewardJson reads before it falls back to the
 * seed value. Last, it adds feed cards dated day0 for challenges and non-company olympics that
 * have not yet ended, and for every reward, the tips and each phrase. A single counter, seq,
 * numbers users, feed events and notifications, so their ids never collide. Points are not stored:
 * sum recomputes them from steps, activities, achievements and referrals, and available points
 * subtract the price of each redemption.
 */
class Store {
    static final Gson GSON = new Gson();
    static final Locale ES = new Locale("es", "PE");
    static final long MAX = Long.MAX_VALUE;
    static final String AVATAR = "https://images.service.example/img/avatar.png";

    final JsonObject seed;
    final JsonObject rules;
    /** Midnight of the day the seed was loaded: the seed's day offsets (startDay, endDay...) count from it. */
    final long day0 = startOf(Calendar.DAY_OF_MONTH, now());
    int seq = 1;
    final Map<Integer, U> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Act> acts = new HashMap<>();
    final List<Ev> events = new ArrayList<>();
    final List<Notif> notifs = new ArrayList<>();
    /** "challenge:1", "olympics:1", "desafio:1" -> user id -> registration time. */
    final Map<String, Map<Integer, Long>> regs = new HashMap<>();
    final List<Red> reds = new ArrayList<>();
    final Map<Integer, Integer> stock = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** What the server was told and keeps without showing: devices, app events, feedback, mails sent. */
    final List<JsonObject> records = new ArrayList<>();

    static class U {
        int id, companyId, areaId;
        String password;
        long created, referralTime;
        Integer referrer;
        JsonObject p = new JsonObject();
        Set<Integer> following = new LinkedHashSet<>(), favs = new HashSet<>();
        Set<String> fbFriends = new HashSet<>();
        TreeMap<String, Integer> steps = new TreeMap<>();
        Map<String, Long> achieved = new LinkedHashMap<>();
        List<Act> acts = new ArrayList<>();
    }

    static class Act {
        int id, userId, duration, calories, points;
        double km;
        long time;
        String type, source, summary;
        JsonArray route = new JsonArray();
    }

    static class Ev {
        int id, userId, ref;
        String type;
        long time;
        JsonObject data;
    }

    static class Notif {
        int id, userId, redirectType;
        String message, imageUrl, redirectId;
        long time;
        boolean read;
    }

    static class Red {
        int id, userId, rewardId, price;
        long time;
        String code;
    }

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        rules = seed.getAsJsonObject("rules");
        for (JsonObject r : list("rewards")) stock.put(id(r), r.get("stock").getAsInt());
        // Catalogue cards of the feeds, dated the day the catalogue was loaded.
        for (JsonObject c : list("challenges"))
            if (end(c) > now()) addEv("challenge", 0, id(c), o("challengeId", id(c), "challengeName", str(c, "name"),
                    "challengeLogoUrl", str(c, "logoUrl"), "challengeFormattedDate", dates(c).replaceAll("</?b>", ""), "title", "Nuevo reto: " + str(c, "name")), day0);
        for (JsonObject ol : list("olympics"))
            if (end(ol) > now() && !ol.has("companyId")) addEv("new_olympic", 0, id(ol), o("olympicId", id(ol), "imageUrl", str(ol, "bannerUrl"),
                    "title", "Nuevas olimpiadas: " + str(ol, "title")), day0);
        for (JsonObject r : list("rewards"))
            addEv("new_benefit", 0, id(r), o("reward", rewardJson(r), "title", "Nuevo beneficio: " + str(r, "title")), day0);
        addEv("tips", 0, 0, o("title", "Consejos saludables", "tips", tips()), day0);
        for (JsonObject ph : list("phrases"))
            addEv("motivational_phrase", 0, 0, o("text", str(ph, "text"), "backgroundImageUrl", str(ph, "backgroundImageUrl"),
                    "logoUrl", ph.get("logoUrl"), "title", ""), day0);
    }

    // ---- JSON and seed helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static double num(JsonObject o, String k) {
        return o != null && o.has(k) ? o.get(k).getAsDouble() : 0;
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(name)) for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(String name, int id) {
        for (JsonObject o : list(name)) if (id(o) == id) return o;
        return null;
    }

    <T> List<T> page(List<T> l, int page) {
        int size = rules.get("pageSize").getAsInt(), from = Math.max(0, (page - 1) * size);
        return from >= l.size() ? Collections.<T>emptyList() : l.subList(from, Math.min(l.size(), from + size));
    }

    static <T> List<T> sorted(Collection<T> xs, ToDoubleFunction<T> f) {
        List<T> l = new ArrayList<>(xs);
        l.sort((a, b) -> Double.compare(f.applyAsDouble(b), f.applyAsDouble(a)));
        return l;
    }

    static String norm(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    // ---- time and formats

    /** The wall clock through java.util.Date: under Robolectric a direct System.currentTimeMillis() reads its paused clock. */
    static long now() {
        return new Date().getTime();
    }

    /** Start of the day, week (Monday), month or year that holds t, in this machine's time zone. */
    static long startOf(int field, long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (field == Calendar.DAY_OF_WEEK) c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        if (field == Calendar.MONTH) c.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.YEAR) c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    static long add(long t, int field, int n) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.add(field, n);
        return c.getTimeInMillis();
    }

    long start(JsonObject e) {
        return add(day0, Calendar.DATE, e.get("startDay").getAsInt());
    }

    /** End of the event's last day. */
    long end(JsonObject e) {
        return add(day0, Calendar.DATE, e.get("endDay").getAsInt() + 1);
    }

    static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern, ES).format(new Date(t));
    }

    static long parse(String pattern, String s, boolean utc) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        if (utc) f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(s).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    String dates(JsonObject e) {
        return "Del <b>" + fmt("dd/MM/yyyy", start(e)) + "</b> al <b>" + fmt("dd/MM/yyyy", end(e) - 1) + "</b>";
    }

    String daysLeft(JsonObject e) {
        long t = now();
        if (t < start(e)) return "Empieza en <b>" + days(start(e) - t) + "</b> días";
        if (t < end(e)) return "Quedan <b>" + days(end(e) - t) + "</b> días";
        return "Finalizado";
    }

    static long days(long ms) {
        return (ms + 86399999L) / 86400000L;
    }

    static String km(double v) {
        return String.format(Locale.US, "%.1f", v);
    }

    static String ago(long t) {
        long s = (now() - t) / 1000;
        if (s < 60) return "hace un momento";
        if (s < 3600) return "hace " + s / 60 + " min";
        if (s < 86400) return "hace " + s / 3600 + " h";
        if (s < 7 * 86400) return s < 2 * 86400 ? "hace 1 día" : "hace " + s / 86400 + " días";
        return fmt("dd/MM/yyyy", t);
    }

    // ---- users

    static String name(U u) {
        return u == null ? "" : (str(u.p, "firstName") + " " + str(u.p, "lastName")).trim();
    }

    static String pic(U u) {
        String p = u == null ? "" : str(u.p, "profilePicUrl");
        return p.isEmpty() ? AVATAR : p;
    }

    /** City or country: the user's own, else their company's. */
    String place(U u, String k) {
        return u.p.has(k) ? str(u.p, k) : str(find("companies", u.companyId), k);
    }

    String areaName(U u) {
        return u == null ? "" : str(find("areas", u.areaId), "name");
    }

    U byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    U byDoc(String type, String number) {
        for (U u : users.values())
            if (str(u.p, "idType").equals(type.trim()) && str(u.p, "idNumber").equalsIgnoreCase(number.trim())) return u;
        return null;
    }

    U byField(String key, String value) {
        if (value == null || value.trim().isEmpty()) return null;
        for (U u : users.values()) if (str(u.p, key).equalsIgnoreCase(value.trim())) return u;
        return null;
    }

    JsonObject employee(String type, String number) {
        for (JsonObject e : list("employees"))
            if (str(e, "idType").equals(type.trim()) && str(e, "idNumber").equalsIgnoreCase(number.trim())) return e;
        return null;
    }

    U newUser(JsonObject emp) {
        U u = new U();
        u.id = seq++;
        u.companyId = emp.get("companyId").getAsInt();
        u.areaId = emp.get("areaId").getAsInt();
        u.created = now();
        for (String k : new String[]{"idType", "idNumber", "firstName", "lastName", "email", "gender"}) u.p.addProperty(k, str(emp, k));
        u.p.addProperty("birthDate", Math.max(0, parse("yyyy-MM-dd", str(emp, "birthDate"), true) / 1000));
        if (emp.has("active")) u.p.addProperty("active", emp.get("active").getAsInt());  // 0: an account the company deactivated
        if (emp.has("enrolled"))  // inscriptions the administrator made ("challenge:2"), kept once the account exists
            for (JsonElement x : emp.getAsJsonArray("enrolled")) regs(x.getAsString().split(":")[0], Integer.parseInt(x.getAsString().split(":")[1])).put(u.id, 0L);
        u.p.addProperty("privacy", 0);
        u.p.addProperty("app", "");
        String n = norm(str(emp, "firstName")).replaceAll("[^a-z]", "").toUpperCase(Locale.ROOT);
        u.p.addProperty("referrallCode", (n.length() > 3 ? n.substring(0, 3) : n) + (1000 + u.id));
        users.put(u.id, u);
        return u;
    }

    String issue(U u) {
        String t = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    List<U> members(int companyId, int areaId) {
        List<U> l = new ArrayList<>();
        for (U u : users.values()) if ((companyId == 0 || u.companyId == companyId) && (areaId == 0 || u.areaId == areaId)) l.add(u);
        return l;
    }

    List<U> followers(U u) {
        List<U> l = new ArrayList<>();
        for (U v : users.values()) if (v.following.contains(u.id)) l.add(v);
        return l;
    }

    /** People to follow: not yet followed, own area first, then own company, then everybody else. */
    List<U> suggestions(U me) {
        List<U> l = new ArrayList<>();
        for (U u : users.values()) if (u != me && !me.following.contains(u.id)) l.add(u);
        return sorted(l, u -> (u.areaId == me.areaId ? 2 : 0) + (u.companyId == me.companyId ? 1 : 0));
    }

    // ---- points and sums

    int actPoints(String type, double km, int seconds) {
        JsonObject perKm = rules.getAsJsonObject("pointsPerKm");
        if (perKm.has(type) && km > 0) return (int) Math.round(km * perKm.get(type).getAsDouble());
        return (int) Math.round(seconds / 60.0 * rules.get("pointsPerMinute").getAsDouble());
    }

    int stepPoints(int steps) {
        return Math.min(rules.get("maxStepPointsPerDay").getAsInt(), steps / rules.get("stepsPerPoint").getAsInt());
    }

    int achievementPoints(String key) {
        int id = Integer.parseInt(key.substring(1));
        if (key.startsWith("a")) return (int) num(find("achievements", id), "earnedPoints");
        JsonObject d = key.startsWith("d") ? find("desafios", id) : null;
        return d == null ? 0 : (int) num(d.getAsJsonObject("achievement"), "earnedPoints");
    }

    /** Sum of a metric (activities, km, kcal, time, steps, points) of one user between from and to; type limits activities. */
    double sum(U u, String metric, long from, long to, String type) {
        double v = 0;
        if (metric.equals("steps") || metric.equals("points"))
            for (Map.Entry<String, Integer> e : u.steps.entrySet()) {
                long t = parse("yyyy-MM-dd", e.getKey(), false);
                if (t >= from && t < to) v += metric.equals("steps") ? e.getValue() : stepPoints(e.getValue());
            }
        for (Act a : u.acts)
            if (a.time >= from && a.time < to && (type == null || type.isEmpty() || type.equals(a.type)))
                switch (metric) {
                    case "activities": v++; break;
                    case "km": v += a.km; break;
                    case "kcal": v += a.calories; break;
                    case "time": v += a.duration; break;
                    case "points": v += a.points; break;
                }
        if (metric.equals("points")) {
            for (Map.Entry<String, Long> e : u.achieved.entrySet())
                if (e.getValue() >= from && e.getValue() < to) v += achievementPoints(e.getKey());
            if (u.referrer != null && u.referralTime >= from && u.referralTime < to) v += rules.get("referralPoints").getAsInt();
            for (U r : users.values())
                if (r.referrer != null && r.referrer == u.id && r.referralTime >= from && r.referralTime < to)
                    v += rules.get("referrerPoints").getAsInt();
        }
        return v;
    }

    double sum(Collection<U> us, String metric, long from, long to, String type) {
        double v = 0;
        for (U u : us) v += sum(u, metric, from, to, type);
        return v;
    }

    int points(U u) {
        return (int) sum(u, "points", 0, MAX, null);
    }

    int available(U u) {
        int spent = 0;
        for (Red r : reds) if (r.userId == u.id) spent += r.price;
        return points(u) - spent;
    }

    int monthPoints(U u) {
        return (int) sum(u, "points", startOf(Calendar.MONTH, now()), MAX, null);
    }

    JsonObject stats(Collection<U> us) {
        JsonObject o = new JsonObject();
        String[] names = {"Week", "Month", "Year"};
        int[] fields = {Calendar.DAY_OF_WEEK, Calendar.MONTH, Calendar.YEAR};
        for (int i = 0; i < 3; i++) {
            long from = startOf(fields[i], now());
            String n = "current" + names[i];
            long secs = (long) sum(us, "time", from, MAX, null);
            o.addProperty(n + "Distance", km(sum(us, "km", from, MAX, null)));
            o.addProperty(n + "Kcal", "" + (long) sum(us, "kcal", from, MAX, null));
            o.addProperty(n + "Time", String.format(Locale.US, "%d:%02d", secs / 3600, secs / 60 % 60));
            o.addProperty(n + "ActivityCount", "" + (long) sum(us, "activities", from, MAX, null));
            o.addProperty(n + "Points", "" + (long) sum(us, "points", from, MAX, null));
            o.addProperty(n + "Steps", "" + (long) sum(us, "steps", from, MAX, null));
        }
        return o;
    }

    // ---- JSON of the app's models

    /** User model; the viewer decides "following", and only the user sees their own private fields. */
    JsonObject userJson(U u, U viewer) {
        JsonObject o = u.p.deepCopy();
        JsonObject company = find("companies", u.companyId);
        int total = points(u);
        long today = startOf(Calendar.DAY_OF_MONTH, now());
        JsonObject level = list("levels").get(0);
        for (JsonObject l : list("levels")) if (total >= num(l, "minPoints")) level = l;
        JsonArray monthly = new JsonArray();
        for (int i = 5; i >= 0; i--) {
            long from = add(startOf(Calendar.MONTH, now()), Calendar.MONTH, -i);
            monthly.add(o("mes", from / 1000, "distance", (float) sum(u, "km", from, add(from, Calendar.MONTH, 1), null)));
        }
        List<JsonObject> latest = new ArrayList<>();
        for (Map.Entry<String, Long> e : u.achieved.entrySet())
            if (!e.getKey().startsWith("c")) latest.add(0, achievementJson(e.getKey(), e.getValue()));
        for (Map.Entry<String, JsonElement> e : stats(Collections.singleton(u)).entrySet()) o.add(e.getKey(), e.getValue());
        JsonObject more = o("id", u.id, "profilePicUrl", pic(u), "bigProfilePicUrl", pic(u), "companyId", u.companyId,
                "company", str(company, "name"), "areaId", u.areaId, "area", areaName(u),
                "following", viewer != null && viewer.following.contains(u.id), "numFollowers", followers(u).size(),
                "numFollowing", u.following.size(), "active", u.p.has("active") ? u.p.get("active").getAsInt() : 1, "availablePoints", available(u), "totalPoints", total,
                "todayEarnedPoints", (int) sum(u, "points", today, MAX, null), "todayCalories", (int) sum(u, "kcal", today, MAX, null),
                "todayDistance", km(sum(u, "km", today, MAX, null)), "level", level.get("level").getAsInt(),
                "levelName", str(level, "name"), "monthlyDistance", monthly,
                "latestAchievements", arr(latest.subList(0, Math.min(3, latest.size()))));
        for (Map.Entry<String, JsonElement> e : more.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("city", place(u, "city"));
        o.addProperty("country", place(u, "country"));
        if (viewer != u) for (String k : new String[]{"email", "phone", "idNumber", "idType", "latamPassNumber", "birthDate"}) o.remove(k);
        return o;
    }

    JsonArray usersJson(List<U> l, U viewer) {
        JsonArray a = new JsonArray();
        for (U u : l) a.add(userJson(u, viewer));
        return a;
    }

    JsonObject companyJson(int id) {
        JsonObject o = find("companies", id).deepCopy();
        for (Map.Entry<String, JsonElement> e : stats(members(id, 0)).entrySet())
            if (e.getKey().startsWith("currentWeek")) o.add(e.getKey(), e.getValue());
        return o;
    }

    JsonObject achievementJson(JsonObject def, Long at) {
        return o("id", id(def), "title", str(def, "title"), "description", str(def, "description"), "achieved", at != null,
                "achievedDate", at == null ? "" : fmt("dd/MM/yyyy", at), "earnedPoints", "" + (int) num(def, "earnedPoints"),
                "color", str(def, "color"), "imageUrl", str(def, "imageUrl"));
    }

    JsonObject achievementJson(String key, Long at) {
        int id = Integer.parseInt(key.substring(1));
        return achievementJson(key.startsWith("a") ? find("achievements", id) : find("desafios", id).getAsJsonObject("achievement"), at);
    }

    JsonObject rewardJson(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.addProperty("rewardCategory", str(find("rewardCategories", r.get("categoryId").getAsInt()), "name"));
        o.addProperty("stock", stock.containsKey(id(r)) ? stock.get(id(r)) : r.get("stock").getAsInt());
        if (r.has("expirationDay")) o.addProperty("expirationDate", iso(expires(r)));
        o.remove("expirationDay");
        return o;
    }

    /** End of an outlet reward's last day, or MAX for a reward that does not expire. */
    long expires(JsonObject r) {
        return r.has("expirationDay") ? add(day0, Calendar.DATE, r.get("expirationDay").getAsInt() + 1) - 1000 : MAX;
    }

    static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    JsonArray tips() {
        JsonArray a = new JsonArray();
        for (JsonObject t : list("tips")) {
            JsonObject o = t.deepCopy();
            JsonObject c = find("tipCategories", t.get("categoryId").getAsInt());
            o.addProperty("link", str(c, "link"));
            a.add(o);
        }
        return a;
    }

    static final Map<String, String> VERBS = new HashMap<>(), SPORTS = new HashMap<>();

    static {
        String[] v = {"run", "corrió", "walk", "caminó", "bike", "pedaleó", "treadmill", "corrió en trotadora"};
        for (int i = 0; i < v.length; i += 2) VERBS.put(v[i], v[i + 1]);
        String[] s = {"gym", "gimnasio", "functional", "entrenamiento funcional", "swim", "natación", "crossfit", "crossfit",
                "tennis", "tenis", "golf", "golf", "rowing", "remo", "volleyball", "vóley", "basket", "básquet", "soccer", "fútbol",
                "surf", "surf", "yoga", "yoga", "dancing", "baile"};
        for (int i = 0; i < s.length; i += 2) SPORTS.put(s[i], s[i + 1]);
    }

    /** NewsfeedActivity model of a saved activity. */
    JsonObject actJson(Act a) {
        U u = users.get(a.userId);
        boolean dist = VERBS.containsKey(a.type);
        String title = dist ? name(u) + " " + VERBS.get(a.type) + " " + km(a.km) + " km"
                : name(u) + " hizo " + a.duration / 60 + " min de " + (SPORTS.containsKey(a.type) ? SPORTS.get(a.type) : a.type);
        long pace = a.km > 0 ? Math.round(a.duration / a.km) : 0;
        return o("id", a.id, "type", "activity", "userId", a.userId, "title", title, "formattedTimeAgo", ago(a.time),
                "points", "+" + a.points, "userProfilePicUrl", pic(u), "area", areaName(u), "distance", Math.round(a.km * 100) / 100.0,
                "formattedDuration", String.format(Locale.US, "%02d:%02d:%02d", a.duration / 3600, a.duration / 60 % 60, a.duration % 60),
                "formattedPace", dist && pace > 0 ? String.format(Locale.US, "%d:%02d", pace / 60, pace % 60) : "",
                "activityType", a.type, "activityId", "" + a.id, "activityDate", a.time / 1000, "calories", "" + a.calories,
                "description", "", "api", a.source, "segmentedSummary", a.summary, "route", a.route, "userName", name(u));
    }

    // ---- events, feed and notifications

    Ev addEv(String type, int userId, int ref, JsonObject data, long time) {
        Ev e = new Ev();
        e.id = seq++;
        e.type = type;
        e.userId = userId;
        e.ref = ref;
        e.data = data;
        e.time = time;
        events.add(e);
        return e;
    }

    void notify(int userId, String message, String imageUrl, int redirectType, String redirectId) {
        Notif n = new Notif();
        n.id = seq++;
        n.userId = userId;
        n.message = message;
        n.imageUrl = imageUrl;
        n.redirectType = redirectType;
        n.redirectId = redirectId;
        n.time = now();
        notifs.add(n);
    }

    JsonObject evJson(Ev e) {
        JsonObject o = e.type.equals("activity") ? actJson(acts.get(e.ref)) : e.data.deepCopy();
        U u = users.get(e.userId);
        o.addProperty("id", e.id);
        o.addProperty("type", e.type);
        o.addProperty("userId", e.userId);
        o.addProperty("formattedTimeAgo", ago(e.time));
        if (!o.has("points")) o.addProperty("points", "+0");  // the app hides a card's points when they are "+0"
        if (u != null) o.addProperty("userProfilePicUrl", pic(u));
        if (u != null) o.addProperty("area", areaName(u));
        return o;
    }

    /** One page of the feed events that pass the filter, newest first; a first page with events may carry people to follow. */
    JsonArray feed(Predicate<Ev> filter, int page, U suggestFor) {
        List<Ev> l = events.stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(l);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        List<JsonElement> out = new ArrayList<>();
        for (Ev e : page(l, page)) out.add(evJson(e));
        List<U> sug = suggestFor == null ? Collections.<U>emptyList() : suggestions(suggestFor);
        if (page == 1 && !out.isEmpty() && !sug.isEmpty())
            out.add(Math.min(2, out.size()), o("id", 0, "type", "friend_suggestions", "userId", 0, "title", "Personas que quizá conozcas",
                    "formattedTimeAgo", "", "points", "", "users", usersJson(sug.subList(0, Math.min(5, sug.size())), suggestFor)));
        return arr(out);
    }

    // ---- events: challenges, olympics, desafios

    Map<Integer, Long> regs(String kind, int id) {
        return regs.computeIfAbsent(kind + ":" + id, k -> new LinkedHashMap<>());
    }

    /** Who takes part: those who signed up, or for olympics without inscription everyone it is open to. */
    List<U> registered(String kind, int id) {
        List<U> l = new ArrayList<>();
        JsonObject ol = kind.equals("olympics") ? find("olympics", id) : null;
        if (ol != null && !ol.has("inscription")) {
            for (U u : users.values()) if (opensTo(ol, u)) l.add(u);
            return l;
        }
        for (Integer uid : regs(kind, id).keySet()) l.add(users.get(uid));
        return l;
    }

    /** Olympics with a companyId are that company's own (a training plan); the others are open to all. */
    boolean opensTo(JsonObject ol, U u) {
        return !ol.has("companyId") || ol.get("companyId").getAsInt() == u.companyId;
    }

    double eventKm(U u, JsonObject e) {
        return sum(u, "km", start(e), end(e), str(e, "activityType"));
    }

    List<U> eventRanking(String kind, JsonObject e) {
        return sorted(registered(kind, id(e)), u -> eventKm(u, e));
    }

    /** Records what a user earned with what was just saved: achievements, completed desafios and challenges. */
    void checkAchievements(U u) {
        long t = now();
        for (JsonObject a : list("achievements"))
            if (str(a, "scope").equals("user") && !u.achieved.containsKey("a" + id(a)) && sum(u, str(a, "metric"), 0, MAX, null) >= num(a, "goal"))
                achieve(u, "a" + id(a), a, t);
        for (JsonObject d : list("desafios"))
            if (regs("desafio", id(d)).containsKey(u.id) && !u.achieved.containsKey("d" + id(d)) && eventKm(u, d) >= num(d, "goalKm"))
                achieve(u, "d" + id(d), d.getAsJsonObject("achievement"), t);
        for (JsonObject c : list("challenges"))
            if (regs("challenge", id(c)).containsKey(u.id) && !u.achieved.containsKey("c" + id(c)) && eventKm(u, c) >= num(c, "distance")) {
                u.achieved.put("c" + id(c), t);
                addEv("challenge_completed", u.id, id(c), o("title", name(u) + " completó el " + str(c, "name"),
                        "achievementDescription", "Completó el " + str(c, "name"), "achievementImageUrl", str(c, "logoUrl")), t);
            }
    }

    void achieve(U u, String key, JsonObject def, long t) {
        u.achieved.put(key, t);
        addEv("achievement", u.id, id(def), o("title", name(u) + " obtuvo el logro «" + str(def, "title") + "»",
                "achievementDescription", str(def, "description"), "achievementImageUrl", str(def, "imageUrl")), t);
        notify(u.id, "¡Obtuviste el logro «" + str(def, "title") + "»!", str(def, "imageUrl"), 0, "");
    }
}
