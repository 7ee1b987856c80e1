// Stand-in for the app's REST backend: its records, files and JSON forms, seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's REST backend: its data. The records of every resource, held in memory and seeded from
 * stubs/server/seed.json (see its "_about" lines), the files served under /uploads (stubs/server/uploads, the
 * skin zips built from stubs/server/skin, uploads), the verification codes, and the JSON form of each record as
 * the app reads it (the backend contract, API.md sections 1.6 and 2). Keys starting with "_" are never sent.
 */
public class Store {
    /** resource name → records, e.g. "users", "goods", "skus", "likes" */
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** "/uploads/..." → bytes */
    public final Map<String, byte[]> files = new HashMap<>();
    /** mobile → {code, expiry millis} */
    final Map<String, Object[]> codes = new HashMap<>();
    final File dir;
    final SecureRandom random = new SecureRandom();
    long clock;

    /** skin json key → file in stubs/server/skin */
    static final String[][] SKIN = {{"homeup", "home_up.png"}, {"homeclick", "home_click.png"},
            {"saishiup", "match_up.png"}, {"saishiclick", "match_click.png"}, {"activityup", "act_up.png"},
            {"activityclick", "act_click.png"}, {"shangchenup", "shop_up.png"}, {"shangchenclick", "shop_click.png"},
            {"shoucangup", "fav_up.png"}, {"shoucangclick", "fav_click.png"}};
    static final List<String> IMAGE_FIELDS = Arrays.asList("avatar", "logo", "thumb", "attachment", "football_team_thumb");
    static final List<String> FILE_FIELDS = Arrays.asList("avatar", "logo", "thumb", "attachment", "football_team_thumb", "atlas");

    public Store(File dir) {
        this.dir = dir;
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public JsonObject find(String table, long id) {
        for (JsonObject r : table(table)) {
            if (r.get("id").getAsLong() == id) return r;
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject u : table("users")) if (token.equals(str(u, "_token"))) return u;
        return null;
    }

    public JsonObject userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (JsonObject u : table("users")) if (mobile.equals(str(u, "mobile"))) return u;
        return null;
    }

    /** the current verification code of a mobile, or null */
    public String code(String mobile) {
        Object[] c = codes.get(mobile);
        return c == null || (Long) c[1] < System.currentTimeMillis() ? null : (String) c[0];
    }

    public long nextId(String table) {
        long max = 0;
        for (JsonObject r : table(table)) max = Math.max(max, r.get("id").getAsLong());
        return max + 1;
    }

    /** a create_time later than every other one */
    public long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis() / 1000);
        return clock;
    }

    /** n random bytes as hex */
    public String hex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(Locale.ROOT, "%02x", x));
        return s.toString();
    }

    // ---------------------------------------------------------------- seed

    /** (re)loads everything from the seed: records, files, skin zips; forgets uploads and codes */
    public synchronized void load() {
        tables.clear();
        files.clear();
        codes.clear();
        clock = 0;
        JsonObject seed = JsonParser.parseString(new String(read(new File(dir, "seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            if (t.getKey().startsWith("_")) continue;
            JsonArray cols = t.getValue().getAsJsonObject().getAsJsonArray("cols");
            List<JsonObject> rows = table(t.getKey());
            for (JsonElement row : t.getValue().getAsJsonObject().getAsJsonArray("rows")) {
                JsonObject r = new JsonObject();
                for (int i = 0; i < cols.size(); i++) r.add(cols.get(i).getAsString(), seedValue(cols.get(i).getAsString(), row.getAsJsonArray().get(i)));
                rows.add(r);
                if (r.has("create_time")) clock = Math.max(clock, r.get("create_time").getAsLong());
            }
        }
        loadFiles(new File(dir, "uploads"), "/uploads");
        for (JsonObject site : table("sites")) {
            if (str(site, "_color").isEmpty()) continue;
            String zip = "skin/" + id(site) + ".zip";
            files.put("/uploads/" + zip, skinZip(site));
            site.add("_theme", obj("id", id(site), "attachment", imageText(zip)));
        }
        for (JsonObject t : table("season-football-teams")) {
            int w = t.get("count_win").getAsInt(), d = t.get("count_draw").getAsInt(), l = t.get("count_lost").getAsInt();
            t.addProperty("count", w + d + l);
            t.addProperty("count_goal_win", t.get("count_goal").getAsInt() - t.get("count_goal_lose").getAsInt());
            t.addProperty("score", 3 * w + d);
        }
        for (JsonObject p : table("season-football-players")) {
            JsonObject team = find("season-football-teams", p.get("football_team_id").getAsLong());
            p.add("football_team_title", team.get("football_team_title"));
            p.add("grade", team.get("grade"));
        }
        for (JsonObject g : table("goods")) makeSkus(g);
        List<JsonObject> seeded = new ArrayList<>(table("orders"));
        table("orders").clear();
        for (JsonObject o : seeded) {
            JsonObject g = find("goods", o.get("goods_id").getAsLong());
            JsonObject sku = o.get("sku").isJsonNull() ? null : skusOf(g).get(o.get("sku").getAsInt());
            JsonObject a = find("addresses", o.get("address_id").getAsLong());
            JsonObject order = makeOrder(o.get("id").getAsLong(), o.get("user_id").getAsLong(), g, sku, o.get("amount").getAsInt(),
                    contact(str(a, "name"), str(a, "mobile"), str(a, "province"), str(a, "city"), str(a, "county"), str(a, "address"), "", ""),
                    str(o, "message"), o.get("create_time").getAsLong());
            order.addProperty("status", o.get("status").getAsInt());
            order.add("post_info", o.get("post_info"));
        }
        // files named by the seed but not kept as files: the APK and the video are placeholder bytes
        for (List<JsonObject> rows : tables.values()) {
            for (JsonObject r : rows) {
                for (String f : FILE_FIELDS) {
                    if (!r.has(f) || !r.get(f).isJsonPrimitive()) continue;
                    for (String path : filesOf(r.get(f).getAsString())) {
                        if (!path.startsWith("/uploads/") || files.containsKey(path)) continue;
                        if (path.endsWith(".apk")) files.put(path, apk());
                        else if (path.endsWith(".mp4")) files.put(path, mp4());
                        else System.out.println("[stubserver] seed names a missing file " + path);
                    }
                }
            }
        }
    }

    JsonElement seedValue(String col, JsonElement v) {
        if (v.isJsonNull()) return JsonNull.INSTANCE;
        if (IMAGE_FIELDS.contains(col) && v.isJsonPrimitive()) return new JsonPrimitive(imageText(v.getAsString()));
        if (col.equals("atlas") && v.isJsonArray()) {
            List<String> paths = new ArrayList<>();
            for (JsonElement p : v.getAsJsonArray()) paths.add(p.getAsString());
            return new JsonPrimitive(atlasText(paths));
        }
        if (col.equals("content") && v.isJsonObject()) return new JsonPrimitive(v.toString());
        return v;
    }

    void loadFiles(File f, String path) {
        File[] list = f.listFiles();
        if (list == null) {
            if (f.isFile()) files.put(path, read(f));
            return;
        }
        for (File c : list) loadFiles(c, path + "/" + c.getName());
    }

    byte[] skinZip(JsonObject site) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            String top = id(site) + "/";
            zip.putNextEntry(new ZipEntry(top));
            zip.closeEntry();
            JsonObject json = obj("name", "team" + id(site), "color", str(site, "_color"));
            for (String[] k : SKIN) json.addProperty(k[0], k[1]);
            zip.putNextEntry(new ZipEntry(top + "josntxt.txt"));
            zip.write(json.toString().getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
            for (String[] k : SKIN) {
                zip.putNextEntry(new ZipEntry(top + k[1]));
                zip.write(read(new File(dir, "skin/" + k[1])));
                zip.closeEntry();
            }
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in for the app's new version: not an installable APK.".getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static byte[] mp4() {
        return "\0\0\0\u0018ftypisom\0\0\u0002\0isommp41".getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] read(File f) {
        try (InputStream in = new FileInputStream(f)) {
            return readAll(in);
        } catch (IOException e) {
            throw new RuntimeException("stubserver: cannot read " + f.getAbsolutePath(), e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- goods and orders

    /** standards and the full product of skus (first standard varying slowest), inventory spread over the skus */
    void makeSkus(JsonObject g) {
        List<String> titles = new ArrayList<>();
        List<List<String>> options = new ArrayList<>();
        for (JsonElement s : g.getAsJsonArray("_standards")) {
            titles.add(s.getAsJsonArray().get(0).getAsString());
            insert("standards", "goods_id", id(g), "title", titles.get(titles.size() - 1));
            List<String> o = new ArrayList<>();
            for (JsonElement x : s.getAsJsonArray().get(1).getAsJsonArray()) o.add(x.getAsString());
            options.add(o);
        }
        int n = 1;
        for (List<String> o : options) n *= o.size();
        int each = Math.max(1, g.get("inventory").getAsInt() / n);
        for (int i = 0; i < n; i++) {
            JsonObject values = new JsonObject();
            int rest = i, size = n;
            for (int k = 0; k < titles.size(); k++) {
                size /= options.get(k).size();
                values.addProperty(titles.get(k), options.get(k).get(rest / size));
                rest %= size;
            }
            insert("skus", "goods_id", id(g), "price", g.get("price"), "inventory", each, "sku", values);
        }
        g.addProperty("inventory", each * n);
    }

    public List<JsonObject> skusOf(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : table("skus")) if (s.get("goods_id").getAsLong() == id(g)) l.add(s);
        return l;
    }

    static String contact(String name, String mobile, String province, String city, String county, String address, String phone, String postcode) {
        JsonArray a = new JsonArray();
        a.add(obj("name", name, "mobile", mobile, "province", province, "city", city, "county", county, "address", address,
                "phone", phone, "postcode", postcode));
        return a.toString();
    }

    /** an unpaid order of one item with its snapshots; sku may be null (no sku chosen) */
    JsonObject makeOrder(long id, long userId, JsonObject g, JsonObject sku, int amount, String contactInfo, String message, long time) {
        JsonObject priced = sku != null ? sku : g;
        double total = Double.parseDouble(priced.get("price").getAsString()) * amount + Double.parseDouble(g.get("freight").getAsString());
        JsonObject info = obj("title", g.get("title"), "price", priced.get("price"), "thumb", g.get("thumb"));
        if (g.has("activity") && g.get("activity").isJsonObject()) info.add("activity", g.get("activity"));
        JsonArray items = new JsonArray();
        items.add(obj("id", id, "order_id", id, "goods_id", id(g), "sku_id", sku != null ? id(sku) : 0, "amount", amount,
                "price", priced.get("price"), "goods_info", info.toString(), "sku_info", obj("sku", sku != null ? sku.get("sku") : new JsonObject()).toString()));
        JsonObject o = obj("id", id, "user_id", userId, "number", time + String.format(Locale.ROOT, "%04d", id), "type", g.get("type"), "status", 1,
                "payment_amount", String.format(Locale.ROOT, "%.2f", total), "post_info", null, "contact_info", contactInfo, "message", message,
                "create_time", time, "_item", items);
        table("orders").add(o);
        return o;
    }

    // ---------------------------------------------------------------- JSON texts

    /** single-image text: [{"file":F,"thumb":[{"file":F}]}], or [] for no file */
    public static String imageText(String path) {
        return path == null || path.isEmpty() ? "[]" : atlasText(Collections.singletonList(path));
    }

    public static String atlasText(List<String> paths) {
        JsonArray a = new JsonArray();
        for (String p : paths) {
            String file = p.startsWith("/") || p.startsWith("http") ? p : "/uploads/" + p;
            JsonArray thumb = new JsonArray();
            thumb.add(obj("file", file));
            a.add(obj("file", file, "thumb", thumb));
        }
        return a.toString();
    }

    /** the "file" values of an image or atlas text */
    public static List<String> filesOf(String text) {
        List<String> l = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) l.add(e.getAsJsonObject().get("file").getAsString());
        } catch (RuntimeException e) {
            // not an image text
        }
        return l;
    }

    // ---------------------------------------------------------------- views (API.md section 2)

    public boolean liked(JsonObject me, int type, long dataId) {
        return like(me, type, dataId) != null;
    }

    public JsonObject like(JsonObject me, int type, long dataId) {
        if (me == null) return null;
        for (JsonObject l : table("likes")) {
            if (l.get("user_id").getAsLong() == id(me) && l.get("type").getAsInt() == type && l.get("data_id").getAsLong() == dataId) return l;
        }
        return null;
    }

    int count(String table, String field, long value, String field2, long value2) {
        int n = 0;
        for (JsonObject r : table(table)) {
            if (r.get(field).getAsLong() == value && (field2 == null || r.get(field2).getAsLong() == value2)) n++;
        }
        return n;
    }

    /** the record as the app reads it: public fields, computed fields, the asked expansions, _links */
    public JsonObject view(String table, JsonObject r, Set<String> expand, JsonObject me, String host) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue());
        }
        long id = id(r);
        String href = "http://" + host + "/api/web/v1/" + table + "/" + id;
        switch (table) {
            case "users":
                if (expand.contains("site")) {
                    JsonArray sites = new JsonArray();
                    for (JsonElement s : r.getAsJsonArray("_follows")) {
                        JsonObject site = find("sites", s.getAsLong());
                        if (site == null || id(site) == 1) continue;
                        sites.add(obj("id", site.get("id"), "title", site.get("title"), "logo", site.get("logo"), "grade", site.get("grade")));
                    }
                    v.add("site", sites);
                }
                if (expand.contains("messages")) v.add("messages", views("messages", "user_id", id, me, host));
                break;
            case "sites":
                if (expand.contains("theme")) v.add("theme", r.has("_theme") ? r.get("_theme") : JsonNull.INSTANCE);
                if (expand.contains("categories")) {
                    List<JsonObject> cats = new ArrayList<>();
                    for (JsonObject c : table("categories")) if (c.get("site_id").getAsLong() == id) cats.add(c);
                    cats.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
                    JsonArray a = new JsonArray();
                    for (JsonObject c : cats) {
                        a.add(obj("id", c.get("id"), "title", c.get("title"), "sort", c.get("sort"), "extension", c.get("extension")));
                    }
                    v.add("categories", a);
                }
                break;
            case "nodes":
                href = "http://" + host + "/api/web/html5/node/view?id=" + id;
                break;
            case "topics":
                author(v, r);
                v.addProperty("count_comment", count("comments", "data_id", id, "model_id", 2));
                v.addProperty("count_like", count("likes", "data_id", id, "type", 1));
                v.addProperty("is_collection", liked(me, 1, id));
                break;
            case "comments":
                author(v, r);
                if (expand.contains("reply")) {
                    List<JsonObject> replies = new ArrayList<>();
                    for (JsonObject c : table("comments")) if (c.get("parent_id").getAsLong() == id) replies.add(c);
                    replies.sort(Comparator.comparingLong((JsonObject c) -> c.get("create_time").getAsLong()).thenComparingLong(Store::id));
                    JsonArray a = new JsonArray();
                    for (JsonObject c : replies) a.add(view("comments", c, Collections.<String>emptySet(), me, host));
                    v.add("reply", a);
                }
                break;
            case "topic-broadcasts":
                if (expand.contains("topic")) {
                    JsonObject t = find("topics", r.get("topic_id").getAsLong());
                    v.add("topic", t == null ? JsonNull.INSTANCE : view("topics", t, expand, me, host));
                }
                break;
            case "goods":
                // byte order of API.md 1.7: scalars and activity, then skus, standards, site, _links
                v.remove("activity");
                v.addProperty("is_collection", liked(me, 2, id));
                if (r.has("activity") && r.get("activity").isJsonObject()) v.add("activity", r.get("activity"));
                if (expand.contains("skus")) {
                    JsonArray a = new JsonArray();
                    for (JsonObject s : skusOf(r)) a.add(s);
                    v.add("skus", a);
                }
                if (expand.contains("standards")) {
                    JsonArray a = new JsonArray();
                    for (JsonObject s : table("standards")) {
                        if (s.get("goods_id").getAsLong() != id) continue;
                        a.add(obj("id", s.get("id"), "title", s.get("title")));
                    }
                    v.add("standards", a);
                }
                if (expand.contains("site")) {
                    JsonObject site = find("sites", r.get("site_id").getAsLong());
                    v.add("site", site == null ? JsonNull.INSTANCE : view("sites", site, Collections.<String>emptySet(), me, host));
                }
                href = "http://" + host + "/api/web/html5/goods/view?id=" + id;
                break;
            case "orders":
                if (expand.contains("item")) v.add("item", r.get("_item"));
                break;
            case "season-matches":
                v.add("home_football_team_thumb", teamThumb(str(r, "home_football_team_title")));
                v.add("away_football_team_thumb", teamThumb(str(r, "away_football_team_title")));
                break;
            case "season-football-players":
                if (expand.contains("seasonFootballTeam")) {
                    JsonObject t = find("season-football-teams", r.get("football_team_id").getAsLong());
                    v.add("seasonFootballTeam", view("season-football-teams", t, Collections.<String>emptySet(), me, host));
                }
                break;
            default:
                break;
        }
        v.add("_links", links(href));
        return v;
    }

    JsonArray views(String table, String field, long value, JsonObject me, String host) {
        JsonArray a = new JsonArray();
        for (JsonObject r : table(table)) {
            if (r.get(field).getAsLong() == value) a.add(view(table, r, Collections.<String>emptySet(), me, host));
        }
        return a;
    }

    void author(JsonObject v, JsonObject r) {
        JsonObject u = find("users", r.get("user_id").getAsLong());
        v.addProperty("user_nickname", u == null ? "" : str(u, "nickname"));
        v.addProperty("user_avatar", u == null ? "[]" : str(u, "avatar"));
    }

    JsonElement teamThumb(String title) {
        for (JsonObject t : table("season-football-teams")) {
            if (title.equals(str(t, "football_team_title"))) return t.get("football_team_thumb");
        }
        return new JsonPrimitive("[]");
    }

    // ---------------------------------------------------------------- small helpers

    /** a JSON object of key, value pairs (a value is a JsonElement, String, Number, Boolean or null) */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** adds a record with the next id of its table and the given fields */
    public JsonObject insert(String table, Object... kv) {
        JsonObject r = obj("id", nextId(table));
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) r.add(e.getKey(), e.getValue());
        table(table).add(r);
        return r;
    }

    static JsonObject links(String href) {
        return obj("self", obj("href", href));
    }

    public static long id(JsonObject r) {
        return r.get("id").getAsLong();
    }

    public static String str(JsonObject r, String key) {
        JsonElement e = r == null ? null : r.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
