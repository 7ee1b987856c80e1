// Stand-in for the app's REST backend: routes a request and answers it from the Store's records.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend: one request, routed and answered (the backend contract, API.md). Collections are
 * filtered, ordered, paged and expanded from the Store's records; writes and the actions of API.md section 3 change
 * them. Writes always answer 200 with {"status":1|0,"message":...}; failures carry {"field":["text"]}.
 */
class Router {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final List<String> READABLE = Arrays.asList("users", "sites", "nodes", "topics", "topic-broadcasts", "comments",
            "notices", "goods", "orders", "addresses", "third-accounts", "season-matches", "season-football-teams",
            "season-football-players");
    /** records of one user only; reading them needs the token */
    static final List<String> OWNED = Arrays.asList("orders", "addresses", "third-accounts", "notices");
    static final List<String> ACCOUNT_TYPES = Arrays.asList("qq", "wechat", "weibo");
    static final String[] ADDRESS = {"name", "mobile", "province", "city", "county", "address"};

    /** a reply: status code, content type, body */
    static class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    final Store s;
    final String method, path, uri, host, contentType;
    final byte[] body;
    final Map<String, String> q;
    Map<String, String> form;
    final JsonObject me;
    final Set<String> expand = new HashSet<>();

    Router(Store store, String method, String path, String uri, String rawQuery, String host, String contentType, byte[] body) {
        this.s = store;
        this.method = method;
        this.path = path;
        this.uri = uri;
        this.host = host;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        this.q = params(rawQuery == null ? new byte[0] : rawQuery.getBytes(StandardCharsets.ISO_8859_1));
        this.me = s.userByToken(q.get("access-token"));
        for (String e : get(q, "expand").split(",")) expand.add(e.trim());
    }

    // ---------------------------------------------------------------- routing

    Reply route() {
        if (!path.startsWith("/api/web/")) return notFound();
        String[] seg = path.substring("/api/web/".length()).split("/");
        String at = seg[0] + (seg.length > 1 ? "/" + seg[1] : "");
        boolean post = method.equals("POST"), get = method.equals("GET");
        if (post && at.equals("send-verification-code")) return sendCode();
        if (post && at.equals("pay/auth-token")) return payToken();
        if (post && at.equals("upload/image")) return upload();
        if (get && seg[0].equals("html5") && seg.length == 3) return page(seg[1] + "/" + seg[2]);
        if (!seg[0].equals("v1") || seg.length < 2) return notFound();
        String res = seg[1], sub = seg.length > 2 ? seg[2] : null;
        if (res.equals("passport") && post && seg.length == 3) return passport(sub);
        if (res.equals("users") && "like".equals(sub) && seg.length == 3) return get ? likes() : post ? likeToggle() : notFound();
        if (res.equals("users") && "follow-site".equals(sub) && seg.length == 3 && post) return followSite();
        if (res.equals("orders") && "receive".equals(sub) && seg.length == 4 && post) return receive(seg[3]);
        if (seg.length > 3) return notFound();
        Long id = null;
        if (sub != null) {
            try {
                id = Long.parseLong(sub);
            } catch (NumberFormatException e) {
                return get ? notFound() : fail("id", "Not Found");
            }
        }
        if (get && READABLE.contains(res)) return id == null ? list(res) : one(res, id);
        if (post && id == null) return create(res);
        if (method.equals("PUT") && id != null) return update(res, id);
        if (method.equals("DELETE") && id != null) return delete(res, id);
        return notFound();
    }

    // ---------------------------------------------------------------- reads

    Reply list(String res) {
        if (OWNED.contains(res) && me == null) return unauthorized();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.table(res)) {
            if (OWNED.contains(res) && r.get("user_id").getAsLong() != Store.id(me)) continue;
            if (res.equals("nodes") && (!matches(r, "site_id", q.get("sid")) || !matches(r, "category_id", q.get("cid")))) continue;
            rows.add(r);
        }
        return collection(res, sort(filter(rows, res.equals("goods") ? "title" : null)), 20);
    }

    Reply one(String res, long id) {
        if (OWNED.contains(res) && me == null) return unauthorized();
        JsonObject r = own(res, id);
        return r == null ? notFound() : json(200, s.view(res, r, expand, me, host));
    }

    /** the record, or null when missing or (for owned resources) not me's */
    JsonObject own(String res, long id) {
        JsonObject r = s.find(res, id);
        if (r == null || OWNED.contains(res) && (me == null || r.get("user_id").getAsLong() != Store.id(me))) return null;
        return r;
    }

    boolean matches(JsonObject r, String field, String value) {
        return value == null || value.isEmpty() || Store.str(r, field).equals(value);
    }

    /** searches[f]=a,b: any token equals the field (a substring, case-insensitive, for likeField); unknown fields ignored */
    List<JsonObject> filter(List<JsonObject> rows, String likeField) {
        for (Map.Entry<String, String> e : q.entrySet()) {
            String k = e.getKey();
            if (!k.startsWith("searches[") || !k.endsWith("]") || e.getValue().isEmpty()) continue;
            String f = k.substring(9, k.length() - 1);
            if (f.startsWith("_")) continue;
            List<String> tokens = new ArrayList<>();
            for (String t : e.getValue().split(",")) if (!t.isEmpty()) tokens.add(t);
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject r : rows) {
                if (!r.has(f)) {
                    kept.add(r);
                    continue;
                }
                String v = Store.str(r, f);
                for (String t : tokens) {
                    if (f.equals(likeField) ? v.toLowerCase().contains(t.toLowerCase()) : v.equals(t)) {
                        kept.add(r);
                        break;
                    }
                }
            }
            rows = kept;
        }
        return rows;
    }

    /** order[f]=asc|desc in order of first appearance, ties by id in the first key's direction; else id ascending */
    List<JsonObject> sort(List<JsonObject> rows) {
        Comparator<JsonObject> c = null;
        boolean firstDesc = false;
        for (Map.Entry<String, String> e : q.entrySet()) {
            String k = e.getKey();
            if (!k.startsWith("order[") || !k.endsWith("]")) continue;
            final String f = k.substring(6, k.length() - 1);
            boolean desc = e.getValue().equalsIgnoreCase("desc");
            Comparator<JsonObject> one = (a, b) -> compare(a.get(f), b.get(f));
            if (desc) one = one.reversed();
            if (c == null) firstDesc = desc;
            c = c == null ? one : c.thenComparing(one);
        }
        Comparator<JsonObject> byId = Comparator.comparingLong(Store::id);
        if (firstDesc) byId = byId.reversed();
        rows.sort(c == null ? byId : c.thenComparing(byId));
        return rows;
    }

    static int compare(JsonElement a, JsonElement b) {
        boolean na = a == null || a.isJsonNull(), nb = b == null || b.isJsonNull();
        if (na || nb) return na == nb ? 0 : na ? -1 : 1;
        if (a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.toString().compareTo(b.toString());
    }

    /** {"items":[...],"_links":{"self":{"href":...}},"_meta":{...}} of one page of rows */
    Reply collection(String res, List<JsonObject> rows, int defaultPerPage) {
        int per = toInt(q.get("per-page"), defaultPerPage);
        if (per < 0) per = defaultPerPage;
        int page = Math.max(1, toInt(q.get("page"), 1));
        int from = per == 0 ? 0 : (int) Math.min(rows.size(), (long) (page - 1) * per);
        int to = per == 0 ? rows.size() : Math.min(rows.size(), from + per);
        JsonArray items = new JsonArray();
        for (JsonObject r : rows.subList(from, to)) items.add(s.view(res, r, expand, me, host));
        return json(200, Store.obj("items", items, "_links", Store.links("http://" + host + uri), "_meta", Store.obj("totalCount", rows.size(),
                "pageCount", per == 0 ? 1 : (rows.size() + per - 1) / per, "currentPage", page, "perPage", per)));
    }

    /** GET users/like?type=t: me's liked records of that type (2 goods, 1 topics), newest like first, 10 a page */
    Reply likes() {
        if (me == null) return unauthorized();
        int type = toInt(q.get("type"), 2);
        String res = type == 1 ? "topics" : "goods";
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject l : s.table("likes")) {
            if (l.get("user_id").getAsLong() == Store.id(me) && l.get("type").getAsInt() == type) mine.add(l);
        }
        mine.sort(Comparator.comparingLong((JsonObject l) -> l.get("create_time").getAsLong()).thenComparingLong(Store::id).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : mine) {
            JsonObject r = s.find(res, l.get("data_id").getAsLong());
            if (r != null) rows.add(r);
        }
        return collection(res, filter(rows, null), 10);
    }

    // ---------------------------------------------------------------- REST writes

    Reply create(String res) {
        if (me == null) return res.equals("orders") ? fail("inventory", "请先登录") : fail("access-token", "请先登录");
        Map<String, String> f = form();
        long uid = Store.id(me), now = s.now();
        String atlas = data(f, "atlas").startsWith("[") ? data(f, "atlas") : "[]";
        JsonObject r;
        switch (res) {
            case "orders":
                return createOrder(f);
            case "topics":
                if (data(f, "title").isEmpty() && data(f, "content").isEmpty()) return fail("content", "内容不能为空");
                r = s.insert(res, "type", toInt(data(f, "type"), 1), "user_id", uid, "title", data(f, "title"),
                        "content", data(f, "content"), "atlas", atlas, "is_enable", 1, "create_time", now);
                break;
            case "topic-broadcasts": {
                JsonObject topic = s.find("topics", toInt(data(f, "topic_id"), 0));
                if (data(f, "content").isEmpty()) return fail("content", "内容不能为空");
                if (topic == null) return fail("topic_id", "直播不存在");
                r = s.insert(res, "topic_id", Store.id(topic), "user_id", uid, "content", data(f, "content"), "create_time", now);
                break;
            }
            case "comments": {
                JsonObject topic = s.find("topics", toInt(data(f, "data_id"), 0));
                int parent = toInt(data(f, "parent_id"), 0), to = toInt(data(f, "to_user_id"), 0);
                if (data(f, "content").isEmpty()) return fail("content", "内容不能为空");
                if (topic == null) return fail("data_id", "帖子不存在");
                if (parent != 0 && s.find("comments", parent) == null) return fail("parent_id", "评论不存在");
                r = s.insert(res, "model_id", toInt(data(f, "model_id"), 2), "data_id", Store.id(topic), "parent_id", parent,
                        "user_id", uid, "to_user_id", to, "content", data(f, "content"), "atlas", atlas, "create_time", now);
                if (to != uid && s.find("users", to) != null) {
                    s.insert("notices", "user_id", to, "type", 2, "title", Store.str(me, "nickname") + "评论了你的帖子",
                            "content", "{\"topicDetail\":{\"id\":" + Store.id(topic) + "}}", "create_time", now);
                }
                break;
            }
            case "messages":
                if (data(f, "content").isEmpty()) return fail("content", "内容不能为空");
                r = s.insert(res, "user_id", uid, "content", data(f, "content"), "create_time", now);
                break;
            case "addresses": {
                for (String k : ADDRESS) if (data(f, k).isEmpty()) return fail(k, "请填写完整地址");
                boolean first = true;
                for (JsonObject a : s.table(res)) if (a.get("user_id").getAsLong() == uid) first = false;
                r = s.insert(res, "user_id", uid);
                for (String k : ADDRESS) r.addProperty(k, data(f, k));
                r.addProperty("is_default", 0);
                if (first || data(f, "is_default").equals("1")) makeDefault(r);
                break;
            }
            case "third-accounts": {
                String type = data(f, "account_type"), unique = data(f, "unique_id");
                if (!ACCOUNT_TYPES.contains(type) || unique.isEmpty()) return fail("account_type", "参数错误");
                for (JsonObject t : s.table(res)) {
                    boolean mine = t.get("user_id").getAsLong() == uid, same = type.equals(Store.str(t, "account_type"));
                    if (mine && same) return fail("account_type", "已绑定");
                    if (!mine && same && unique.equals(Store.str(t, "unique_id"))) return fail("unique_id", "该账号已绑定其他用户");
                }
                r = s.insert(res, "user_id", uid, "account_type", type, "unique_id", unique, "create_time", now);
                break;
            }
            default:
                return notFound();
        }
        return ok(s.view(res, r, expand, me, host));
    }

    Reply update(String res, long id) {
        if (me == null) return fail("access-token", "请先登录");
        Map<String, String> f = form();
        if (res.equals("users")) {
            if (id != Store.id(me)) return fail("id", "只能修改自己的资料");
            if (f.containsKey("data[age]") && toInt(data(f, "age"), -1) < 0) return fail("age", "年龄有误");
            if (f.containsKey("data[site_id]")) {
                JsonObject site = s.find("sites", toInt(data(f, "site_id"), 0));
                if (site == null || !isTeam(site)) return fail("site_id", "球队不存在");
                follow(site);
            }
            for (String k : new String[]{"site_id", "age"}) if (f.containsKey("data[" + k + "]")) me.addProperty(k, toInt(data(f, k), 0));
            for (String k : new String[]{"nickname", "avatar", "signature", "gender"}) {
                if (f.containsKey("data[" + k + "]")) me.addProperty(k, data(f, k));
            }
            return ok(s.view(res, me, expand, me, host));
        }
        if (res.equals("addresses")) {
            JsonObject a = own(res, id);
            if (a == null) return fail("id", "地址不存在");
            for (String k : ADDRESS) if (!data(f, k).isEmpty()) a.addProperty(k, data(f, k));
            if (data(f, "is_default").equals("1")) makeDefault(a);
            return ok(s.view(res, a, expand, me, host));
        }
        return notFound();
    }

    Reply delete(String res, long id) {
        if (me == null) return fail("access-token", "请先登录");
        if (!res.equals("addresses") && !res.equals("third-accounts")) return notFound();
        JsonObject r = own(res, id);
        if (r == null) return fail("id", "Not Found");
        s.table(res).remove(r);
        if (res.equals("addresses") && r.get("is_default").getAsInt() == 1) {
            JsonObject newest = null;
            for (JsonObject a : s.table(res)) {
                if (a.get("user_id").getAsLong() == Store.id(me) && (newest == null || Store.id(a) > Store.id(newest))) newest = a;
            }
            if (newest != null) makeDefault(newest);
        }
        return ok(new JsonObject());
    }

    void makeDefault(JsonObject address) {
        for (JsonObject a : s.table("addresses")) {
            if (a.get("user_id").getAsLong() == address.get("user_id").getAsLong()) a.addProperty("is_default", a == address ? 1 : 0);
        }
    }

    static boolean isTeam(JsonObject site) {
        int g = site.get("grade").getAsInt();
        return g == 3 || g == 4;
    }

    /** adds a team site to me's followed set; false if already there */
    boolean follow(JsonObject site) {
        JsonArray f = me.getAsJsonArray("_follows");
        for (JsonElement e : f) if (e.getAsLong() == Store.id(site)) return false;
        f.add(Store.id(site));
        return true;
    }

    // ---------------------------------------------------------------- actions (API.md section 3)

    Reply passport(String action) {
        Map<String, String> f = form();
        String mobile = data(f, "mobile"), code = data(f, "code"), password = data(f, "password");
        switch (action) {
            case "login": {
                JsonObject u = s.userByMobile(data(f, "username"));
                if (u == null || !Store.str(u, "_password").equals(password)) return fail("username", "手机号或密码错误");
                return login(u);
            }
            case "third-login": {
                String type = data(f, "account_type"), unique = data(f, "unique_id");
                if (!ACCOUNT_TYPES.contains(type) || unique.isEmpty()) return fail("account_type", "参数错误");
                for (JsonObject t : s.table("third-accounts")) {
                    if (type.equals(Store.str(t, "account_type")) && unique.equals(Store.str(t, "unique_id"))) {
                        return login(s.find("users", t.get("user_id").getAsLong()));
                    }
                }
                JsonObject u = newUser("", data(f, "nickname"), "");
                u.addProperty("avatar", Store.imageText(data(f, "avatar")));
                s.insert("third-accounts", "user_id", Store.id(u), "account_type", type, "unique_id", unique, "create_time", s.now());
                return login(u);
            }
            case "register": {
                if (!mobile.matches("\\d{11}")) return fail("mobile", "手机号格式错误");
                if (s.userByMobile(mobile) != null) return fail("mobile", "手机号已注册");
                if (!useCode(mobile, code)) return fail("code", "验证码错误");
                if (password.length() < 6) return fail("password", "密码至少6位");
                return login(newUser(mobile, data(f, "nickname").isEmpty() ? mobile : data(f, "nickname"), password));
            }
            case "find-password": {
                JsonObject u = s.userByMobile(mobile);
                if (u == null) return fail("mobile", "手机号未注册");
                if (password.length() < 6) return fail("password", "密码至少6位");
                if (!useCode(mobile, code)) return fail("code", "验证码错误");
                u.addProperty("_password", password);
                return ok(new JsonPrimitive("密码已重置"));
            }
            case "reset-password": {
                if (me == null) return fail("access-token", "请先登录");
                if (password.length() < 6) return fail("password", "密码至少6位");
                String old = data(f, "old_password");
                if (!old.isEmpty() && !old.equals(Store.str(me, "_password"))) return fail("old_password", "原密码错误");
                me.addProperty("_password", password);
                return ok(new JsonPrimitive("密码已修改"));
            }
            case "bind-mobile": {
                if (me == null) return fail("access-token", "请先登录");
                if (!mobile.matches("\\d{11}")) return fail("mobile", "手机号格式错误");
                JsonObject other = s.userByMobile(mobile);
                if (other != null && other != me) return fail("mobile", "手机号已被其他用户绑定");
                if (!useCode(mobile, code)) return fail("code", "验证码错误");
                me.addProperty("mobile", mobile);
                return ok(s.view("users", me, expand, me, host));
            }
            default:
                return notFound();
        }
    }

    JsonObject newUser(String mobile, String nickname, String password) {
        long id = s.nextId("users");
        return s.insert("users", "mobile", mobile, "_password", password, "_token", "token" + id + "-" + s.hex(12), "nickname",
                nickname.isEmpty() ? "球迷" + id : nickname, "avatar", "[]", "signature", "", "gender", "", "age", 0, "is_push", 0,
                "site_id", 1, "_follows", new JsonArray(), "create_time", s.now());
    }

    Reply login(JsonObject u) {
        return ok(Store.obj("id", u.get("id"), "mobile", u.get("mobile"), "access-token", u.get("_token"), "nickname", u.get("nickname"),
                "avatar", u.get("avatar"), "site_id", u.get("site_id")));
    }

    boolean useCode(String mobile, String code) {
        String c = s.code(mobile);
        if (c == null || !c.equals(code)) return false;
        s.codes.remove(mobile);
        return true;
    }

    Reply sendCode() {
        String mobile = data(form(), "mobile");
        if (!mobile.matches("\\d{11}")) return fail("mobile", "手机号格式错误");
        String code = String.format(Locale.ROOT, "%06d", s.random.nextInt(1000000));
        s.codes.put(mobile, new Object[]{code, System.currentTimeMillis() + 10 * 60 * 1000L});
        System.out.println("[stubserver] verification code for " + mobile + ": " + code);
        return ok(new JsonPrimitive("验证码已发送"));
    }

    Reply followSite() {
        if (me == null) return fail("access-token", "请先登录");
        int added = 0;
        for (String t : data(form(), "site_id").split(",")) {
            JsonObject site = s.find("sites", toInt(t.trim(), 0));
            if (site != null && isTeam(site) && follow(site)) added++;
        }
        if (added == 0) return fail("site_id", "选择失败");
        return ok(s.view("users", me, new HashSet<>(Arrays.asList("site")), me, host));
    }

    Reply likeToggle() {
        if (me == null) return fail("access-token", "请先登录");
        Map<String, String> f = form();
        int type = toInt(data(f, "type"), 0);
        long dataId = toInt(data(f, "data_id"), 0);
        if ((type != 1 && type != 2) || s.find(type == 1 ? "topics" : "goods", dataId) == null) return fail("data_id", "内容不存在");
        JsonObject like = s.like(me, type, dataId);
        if (like != null) s.table("likes").remove(like);
        else s.insert("likes", "user_id", Store.id(me), "type", type, "data_id", dataId, "create_time", s.now());
        return ok(Store.obj("type", type, "data_id", dataId, "is_collection", s.liked(me, type, dataId)));
    }

    /** any failure answers {"inventory":[text]}, the one key the app shows */
    Reply createOrder(Map<String, String> f) {
        JsonObject g = s.find("goods", toInt(f.get("data[order_item][0][goods_id]"), 0));
        if (g == null) return fail("inventory", "商品不存在");
        int amount = toInt(f.get("data[order_item][0][amount]"), 0);
        if (amount < 1) return fail("inventory", "数量有误");
        String skuId = get(f, "data[order_item][0][sku_id]");
        JsonObject sku = null;
        if (!skuId.isEmpty() && !skuId.equals("0")) {
            sku = s.find("skus", toInt(skuId, -1));
            if (sku == null || sku.get("goods_id").getAsLong() != Store.id(g)) return fail("inventory", "规格不存在");
        }
        List<JsonObject> skus = s.skusOf(g);
        JsonObject stock = sku != null ? sku : skus.size() == 1 ? skus.get(0) : null;
        if (g.get("inventory").getAsInt() < amount || stock != null && stock.get("inventory").getAsInt() < amount) {
            return fail("inventory", "库存不足");
        }
        String c = "data[contact_info][0][";
        String name = get(f, c + "name]"), mobile = get(f, c + "mobile]"), address = get(f, c + "address]");
        if (name.isEmpty() || mobile.isEmpty()) return fail("inventory", "请填写收货信息");   // the address may be absent (MyFuliAddDinDanActivity)
        String contact = Store.contact(name, mobile, get(f, c + "province]"), get(f, c + "city]"), get(f, c + "county]"), address,
                get(f, c + "phone]"), get(f, c + "postcode]"));
        JsonObject o = s.makeOrder(s.nextId("orders"), Store.id(me), g, sku, amount, contact, data(f, "message"), s.now());
        g.addProperty("inventory", g.get("inventory").getAsInt() - amount);
        if (stock != null) stock.addProperty("inventory", stock.get("inventory").getAsInt() - amount);
        return ok(Store.obj("order_id", o.get("id"), "accountPayable", (int) Math.round(Double.parseDouble(o.get("payment_amount").getAsString()))));
    }

    /** a payment token for an unpaid order; the order stays unpaid */
    Reply payToken() {
        JsonObject o = s.find("orders", toInt(data(form(), "order_id"), 0));
        if (o == null || o.get("status").getAsInt() != 1) return fail("order_id", "订单不存在或已支付");
        String token = "pay-" + s.hex(16);
        o.addProperty("_pay_token", token);
        return ok(new JsonPrimitive(token));
    }

    Reply receive(String id) {
        if (me == null) return fail("access-token", "请先登录");
        JsonObject o = own("orders", toInt(id, 0));
        if (o == null) return fail("id", "订单不存在");
        int status = o.get("status").getAsInt();
        if (status != 2 && status != 3) return fail("status", "订单状态不能收货");
        o.addProperty("status", 4);
        return ok(s.view("orders", o, new HashSet<>(Arrays.asList("item")), me, host));
    }

    /** multipart/form-data: the first part with a filename is stored under /uploads/up/ */
    Reply upload() {
        if (me == null) return fail("access-token", "请先登录");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return fail("file", "请选择文件");
        byte[] sep = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int headStart = at + sep.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                String ext = name.group(1).replaceAll(".*\\.", "").toLowerCase();
                if (!ext.matches("[a-z0-9]{1,5}") || ext.equals(name.group(1).toLowerCase())) ext = "jpg";
                String file = "/uploads/up/" + s.now() + "." + ext;
                s.files.put(file, Arrays.copyOfRange(body, headEnd + 4, next));
                return ok(JsonParser.parseString(Store.imageText(file)));
            }
            at = next + 2;
        }
        return fail("file", "请选择文件");
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- HTML pages (API.md 1.8)

    /** html5/node/index?sid=S&cid=C (the nodes of a category), html5/node/view?id=N, html5/goods/view?id=N */
    Reply page(String which) {
        StringBuilder h = new StringBuilder();
        String title;
        if (which.equals("node/index")) {
            List<JsonObject> nodes = new ArrayList<>();
            for (JsonObject n : s.table("nodes")) {
                if (matches(n, "site_id", get(q, "sid")) && matches(n, "category_id", get(q, "cid"))) nodes.add(n);
            }
            JsonObject cat = s.find("categories", toInt(get(q, "cid"), 0));
            title = cat == null ? "" : Store.str(cat, "title");
            for (JsonObject n : nodes) node(h, n);
        } else if (which.equals("node/view") && s.find("nodes", toInt(get(q, "id"), 0)) != null) {
            JsonObject n = s.find("nodes", toInt(get(q, "id"), 0));
            title = Store.str(n, "title");
            node(h, n);
        } else if (which.equals("goods/view") && s.find("goods", toInt(get(q, "id"), 0)) != null) {
            JsonObject g = s.find("goods", toInt(get(q, "id"), 0));
            title = Store.str(g, "title");
            h.append("<h2>").append(esc(title)).append("</h2>");
            for (String file : Store.filesOf(Store.str(g, "thumb"))) h.append("<img src=\"").append(esc(file)).append("\" style=\"width:100%\">");
            h.append("<p>价格：￥").append(esc(Store.str(g, "price"))).append(" 运费：￥").append(esc(Store.str(g, "freight")))
                    .append(" 库存：").append(esc(Store.str(g, "inventory"))).append("</p><p>").append(esc(Store.str(g, "description"))).append("</p>");
            if (g.has("activity") && g.get("activity").isJsonObject()) {
                JsonObject a = g.getAsJsonObject("activity");
                java.text.SimpleDateFormat d = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                h.append("<p>地点：").append(esc(Store.str(a, "address"))).append("</p><p>时间：")
                        .append(d.format(new java.util.Date(a.get("start_time").getAsLong() * 1000))).append(" - ")
                        .append(d.format(new java.util.Date(a.get("end_time").getAsLong() * 1000))).append("</p><p>")
                        .append(esc(Store.str(a, "purchase_notes"))).append("</p>");
            }
        } else {
            return new Reply(404, "text/html; charset=UTF-8", "<html><body>Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + h + "</body></html>";
        return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void node(StringBuilder h, JsonObject n) {
        h.append("<div><h2>").append(esc(Store.str(n, "title"))).append("</h2>");
        if (!Store.str(n, "description").isEmpty()) h.append("<p>").append(esc(Store.str(n, "description")).replace("\\n", "<br>")).append("</p>");
        List<String> images = Store.filesOf(Store.str(n, "thumb"));
        for (String f : Store.filesOf(Store.str(n, "atlas"))) if (!images.contains(f)) images.add(f);
        for (String f : Store.filesOf(Store.str(n, "attachment"))) {
            if (f.endsWith(".mp4")) h.append("<video controls style=\"width:100%\" src=\"").append(esc(f)).append("\"></video>");
        }
        for (String f : images) h.append("<img src=\"").append(esc(f)).append("\" style=\"width:100%\">");
        h.append(Store.str(n, "content")).append("</div>");
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- replies and parsing

    Reply ok(JsonElement message) {
        return json(200, Store.obj("status", 1, "message", message));
    }

    static Reply fail(String key, String text) {
        return json(200, failure(key, text));
    }

    static JsonObject failure(String key, String text) {
        JsonArray a = new JsonArray();
        a.add(text);
        return Store.obj("status", 0, "message", Store.obj(key, a));
    }

    static Reply notFound() {
        return json(404, failure("id", "Not Found"));
    }

    static Reply unauthorized() {
        JsonObject o = failure("access-token", "请先登录");
        o.add("items", new JsonArray());
        return json(401, o);
    }

    static Reply json(int code, JsonElement e) {
        return new Reply(code, "application/json; charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    Map<String, String> form() {
        if (form == null) form = params(contentType.startsWith("multipart/") ? new byte[0] : body);
        return form;
    }

    static String data(Map<String, String> f, String field) {
        return get(f, "data[" + field + "]");
    }

    static String get(Map<String, String> m, String key) {
        String v = m.get(key);
        return v == null ? "" : v;
    }

    static int toInt(String v, int otherwise) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** a=1&b=2 (query or form body, raw bytes): split at the first '=', %XX as UTF-8, '+' a space, the last value wins */
    static Map<String, String> params(byte[] raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : new String(raw, StandardCharsets.ISO_8859_1).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.put(k, v);
        }
        return m;
    }

    /** latin-1 chars standing for bytes → %XX and '+' decoded → UTF-8 text */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c & 0xff);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
