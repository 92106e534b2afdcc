/*
 * Stands in for the Business Book backend: the server every screen posts its "action" requests to
 * (through ResponseDispatcher and AppConstants.API_URL) and the host of uploaded images and files.
 * Test scope only. Tests start it in-process on a free port (new StubServer(0)); the README
 * "Stubs" section starts it on its own. Data lives in memory, seeded from stubserver/seed.json;
 * replies are built from what the app sent and the server stored. Payment is billing: every user
 * stays unpaid (payment 0) until a test calls markPaid(userId); the payment-gateway order URL
 * (razorpay_details.url + "orders") answers with an unpaid order.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import fi.iki.elonen.NanoHTTPD;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

public class StubServer extends NanoHTTPD {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    static final String[] DAY_PARAMS = {"mon", "tue", "wen", "thu", "fri", "sat", "sun"};

    /** One stored record (user, business, review, ...): string fields, "id" is its key. */
    static class Row extends LinkedHashMap<String, String> {
        String s(String k) { String v = get(k); return v == null ? "" : v; }
        double d(String k) { try { return Double.parseDouble(s(k).trim()); } catch (Exception e) { return 0; } }
        Row set(String k, Object v) { put(k, v == null ? "" : String.valueOf(v)); return this; }
    }

    /** One request: its form fields (a file part's field holds its file name) and uploaded files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new TreeMap<>();
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return p.containsKey(k); }
    }

    /** The shipped data file, as Gson reads it. */
    static class Seed {
        List<Map<String, String>> categories;
        List<SaleCat> sale_categories;
        List<State> states;
        List<String> property_types, first_images;
        List<BrandCat> brand_images;
        Map<String, String> today_image, texts, contact, links, razorpay;
        int referral_reward;
    }
    static class SaleCat { String name; List<String> subcategory, brand; }
    static class State { String state; List<String> cities; }
    static class BrandCat { String category; List<String> sub_cat; List<Map<String, String>> images; }

    final Seed seed;
    final Map<String, LinkedHashMap<String, Row>> db = new HashMap<>();
    final Map<String, Integer> seq = new HashMap<>();
    final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());

    public StubServer(int port) {
        super("127.0.0.1", port);
        System.setProperty("java.awt.headless", "true");
        seed = GSON.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8), Seed.class);
        List<String> images = new ArrayList<>(seed.first_images);
        seed.categories.forEach(c -> images.add(c.get("image")));
        seed.brand_images.forEach(c -> c.images.forEach(i -> images.add(i.get("image"))));
        for (String name : images) files.put("seed/" + name, png(name));
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(Integer.getInteger("stubserver.port", 8080));
        server.start();
        System.out.println("Business Book stub server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    public int getPort() { return getListeningPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    // ---- test hooks (in-process calls only; no action the app can send does these) ----

    /** Marks a user paid: mybusiness_detail/myrent_list then answer payment 1 with an invoice. */
    public synchronized void markPaid(String userId) {
        Row u = get("user", userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.set("payment", 1).set("paid_date", now());
    }

    /** Copies of the stored rows of one kind (user, business, review, chat, khata, ...). */
    public synchronized List<Map<String, String>> rows(String kind) {
        return t(kind).values().stream().map(LinkedHashMap::new).collect(Collectors.toList());
    }

    // ---- transport ----

    @Override
    public Response serve(IHTTPSession session) {
        try {
            // A GET for one order (Razorpay's orders/{id} fetch) finds no file here and gets 404,
            // where Razorpay returns the order.
            if (session.getMethod() != Method.POST) return serveFile(session.getUri());
            String type = session.getHeaders().get("content-type");
            if (type != null && !type.toLowerCase().contains("charset")) {
                session.getHeaders().put("content-type", type + "; charset=UTF-8");
            }
            Map<String, String> tmp = new HashMap<>();
            session.parseBody(tmp);
            Req q = new Req();
            session.getParameters().forEach((k, v) -> q.p.put(k, v.isEmpty() ? "" : v.get(0)));
            for (Map.Entry<String, String> e : tmp.entrySet()) {
                if (e.getKey().equals("postData")) continue;
                // An empty part (e.g. an empty text field, sent with a Content-Type) gets no temp file.
                if (e.getValue().isEmpty()) {
                    q.p.putIfAbsent(e.getKey(), "");
                    continue;
                }
                // loopj gives every text part a Content-Type, which NanoHTTPD 2.3.1 takes for a file
                // part with no file name: its content is the field's value.
                if (session.getParameters().get(e.getKey()) != null && q.p.get(e.getKey()) == null) {
                    q.p.put(e.getKey(), new String(Files.readAllBytes(Paths.get(e.getValue())), StandardCharsets.UTF_8));
                    continue;
                }
                // NanoHTTPD 2.3.1 appends the file part's ordinal (1, 2, ...) to every file part name
                // after the first ("image[2]" arrives as "image[2]1"); no name the app sends ends in
                // a digit, so the trailing digits are dropped.
                String name = e.getKey().replaceFirst("(?<=\\D)\\d+$", "");
                q.files.put(name, Files.readAllBytes(Paths.get(e.getValue())));
                q.p.put(name, q.p.getOrDefault(e.getKey(), ""));
            }
            Object reply;
            synchronized (this) {
                reply = session.getUri().endsWith("/orders") ? paymentOrder(q) : dispatch(q.s("action"), q);
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", GSON.toJson(reply));
        } catch (Exception e) {
            // An exception on the orders path also answers 200 in the app's fail shape; Razorpay
            // answers a bad request with a 4xx status and an error object.
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8",
                    GSON.toJson(fail("Server error: " + e)));
        }
    }

    Response serveFile(String uri) {
        String path = uri.startsWith("/") ? uri.substring(1) : uri;
        byte[] body;
        synchronized (this) {
            if (path.startsWith("vcf/")) body = vcard(get("business", path.substring(4).replace(".vcf", "")));
            else if (path.startsWith("invoice/")) body = invoice(get("user", path.substring(8).replace(".pdf", "")));
            else body = files.get(path);
        }
        if (body == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found");
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String mime = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "pdf", "application/pdf",
                "vcf", "text/x-vcard", "mp4", "video/mp4", "xls", "application/vnd.ms-excel", "gif", "image/gif")
                .getOrDefault(ext, "application/octet-stream");
        return newFixedLengthResponse(Response.Status.OK, mime, new ByteArrayInputStream(body), body.length);
    }

    /** The payment gateway's Orders API stand-in: records the order and leaves it unpaid. */
    Object paymentOrder(Req q) {
        // No key id or secret is checked and any amount is taken, a missing one as 0; Razorpay
        // needs basic auth and rejects an amount under 100 (₹1 in paise) with a 400 error.
        Row o = add("order").set("amount", q.s("amount")).set("currency", q.s("currency")).set("receipt", q.s("receipt"));
        long amount = (long) o.d("amount");
        // The order keeps status "created" and no payment ever reaches it, where a Razorpay order
        // turns "attempted" and then "paid"; the reply also lacks Razorpay's created_at, notes and
        // offer_id fields.
        return m("id", "order_stub" + o.s("id"), "entity", "order", "amount", amount, "amount_paid", 0,
                "amount_due", amount, "currency", o.s("currency").isEmpty() ? "INR" : o.s("currency"),
                "receipt", o.s("receipt"), "status", "created", "attempts", 0);
    }

    // ---- store helpers ----

    LinkedHashMap<String, Row> t(String kind) { return db.computeIfAbsent(kind, k -> new LinkedHashMap<>()); }

    Row add(String kind) {
        int id = seq.merge(kind, 1, Integer::sum);
        Row r = new Row().set("id", id).set("date", now());
        t(kind).put(String.valueOf(id), r);
        return r;
    }

    Row get(String kind, String id) { return t(kind).get(id); }

    /** Rows of a kind whose fields equal the given key/value pairs. */
    List<Row> all(String kind, String... kv) {
        List<Row> out = new ArrayList<>();
        for (Row r : t(kind).values()) {
            boolean match = true;
            for (int i = 0; i < kv.length; i += 2) match &= r.s(kv[i]).equals(kv[i + 1]);
            if (match) out.add(r);
        }
        return out;
    }

    Row first(String kind, String... kv) { List<Row> l = all(kind, kv); return l.isEmpty() ? null : l.get(0); }

    void delete(String kind, String... kv) { t(kind).values().removeAll(all(kind, kv)); }

    /** Copies the sent fields among keys into the row (absent ones keep their value). */
    static Row copy(Row r, Req q, String... keys) {
        for (String k : keys) if (q.has(k)) r.set(k, q.s(k));
        return r;
    }

    Row user(String id) { Row u = get("user", id); return u == null ? new Row() : u; }

    boolean paid(String uid) { return user(uid).s("payment").equals("1"); }

    /** Saves one uploaded part under files/ and returns its path, or "" when none was sent. */
    String save(Req q, String part) {
        byte[] data = q.files.get(part);
        if (data == null) return "";
        String name = q.s(part).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/" + (files.size() + 1) + "_" + (name.isEmpty() ? "upload" : name);
        files.put(path, data);
        return path;
    }

    /** Paths of the uploaded image[i] parts, in index order. */
    List<String> saveImages(Req q) {
        List<String> keys = new ArrayList<>();
        for (String k : q.files.keySet()) if (k.matches("image\\[\\d+]")) keys.add(k);
        keys.sort(Comparator.comparingInt(k -> Integer.parseInt(k.replaceAll("\\D", ""))));
        List<String> out = new ArrayList<>();
        for (String k : keys) out.add(save(q, k));
        return out;
    }

    String url(String path) { return path == null || path.isEmpty() ? "" : baseUrl() + path; }

    void notify(String to, String actor, String text) {
        if (to.isEmpty() || to.equals(actor) || get("user", to) == null) return;
        Row a = user(actor);
        add("notification").set("to", to).set("user_id", actor).set("user_name", a.s("name"))
                .set("email", a.s("email")).set("city", a.s("city")).set("description", text).set("read", 0);
    }

    // ---- reply helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return out;
    }

    static Map<String, Object> pick(Row r, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, r.s(k));
        return out;
    }

    static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> out = m("sucess", 1, "result", msg, "Result", msg);
        out.putAll(m(kv));
        return out;
    }

    static Map<String, Object> fail(String msg) { return m("sucess", 0, "result", msg, "Result", msg); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String num(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }

    static int toInt(String s) { try { return (int) Double.parseDouble(s.trim()); } catch (Exception e) { return 0; } }

    static boolean has(String text, String word) { return text.toLowerCase().contains(word.toLowerCase()); }

    /** Great-circle distance in km from the request's lat/lng to the row's; 0 when either is unknown. */
    static double dist(Req q, Row r, String latKey, String lngKey) {
        try {
            double a = Math.toRadians(Double.parseDouble(q.s("lat"))), b = Math.toRadians(Double.parseDouble(q.s("lng")));
            double c = Math.toRadians(Double.parseDouble(r.s(latKey))), d = Math.toRadians(Double.parseDouble(r.s(lngKey)));
            double h = Math.pow(Math.sin((c - a) / 2), 2) + Math.cos(a) * Math.cos(c) * Math.pow(Math.sin((d - b) / 2), 2);
            return Math.round(6371 * 2 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
        } catch (Exception e) {
            return 0;
        }
    }

    static <T> List<Object> map(Collection<T> in, java.util.function.Function<T, Object> f) {
        return in.stream().map(f).collect(Collectors.toList());
    }

    static List<Row> newestFirst(List<Row> rows) {
        List<Row> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt((Row r) -> Integer.parseInt(r.s("id"))).reversed());
        return out;
    }

    // ---- actions ----

    Object dispatch(String action, Req q) {
        String uid = q.s("user_id");
        switch (action) {
            // accounts
            case "user_register": return register(q);
            case "user_login": {
                for (Row u : all("user")) {
                    boolean who = q.s("username").equals(u.s("contact"))
                            || (!u.s("email").isEmpty() && q.s("username").equalsIgnoreCase(u.s("email")));
                    if (who && u.s("password").equals(q.s("password"))) return profile(u, "Login successful");
                }
                return fail("Invalid mobile number or password");
            }
            case "forget_password": {
                Row u = q.s("email").isEmpty() ? null : all("user").stream()
                        .filter(r -> r.s("email").equalsIgnoreCase(q.s("email"))).findFirst().orElse(null);
                if (u == null) return fail("This email is not registered");
                add("password_reset").set("user_id", u.s("id")).set("email", u.s("email"));
                return ok("Password reset details sent to " + u.s("email"));
            }
            case "change_password": {
                Row u = get("user", uid);
                if (u == null || !u.s("password").equals(q.s("oldpassword"))) return fail("Old password is wrong");
                if (q.s("newpassword").isEmpty()) return fail("Please enter a new password");
                u.set("password", q.s("newpassword"));
                return ok("Password changed");
            }
            case "update_profile": {
                Row u = get("user", uid);
                if (u == null) return fail("User not found");
                Row other = first("user", "contact", q.s("contact"));
                if (!q.s("contact").isEmpty() && other != null && other != u) return fail("This mobile number is already registered");
                copy(u, q, "name", "city", "blood_group", "gender", "contact");
                return ok("Profile updated");
            }
            case "fetch_city": {
                List<Object> states = new ArrayList<>(), cities = new ArrayList<>();
                for (State s : seed.states) {
                    List<Object> list = map(s.cities, c -> m("state", s.state, "city_name", c));
                    states.add(m("state", s.state, "city_name", "", "city", list));
                    cities.addAll(list);
                }
                return ok("", "state", states, "city", cities);
            }

            // home, info, referral, search
            case "fetch_home": {
                Row u = get("user", uid);
                if (u != null && q.has("token")) u.set("token", q.s("token"));
                List<Object> banners = new ArrayList<>();
                for (Row img : all("business_image")) banners.add(companyImage(img));
                return ok("", "mybusiness", all("business", "user_id", uid).isEmpty() ? "0" : "1",
                        "category", categories(), "banner", banners,
                        "business_list", summaries(all("business"), q),
                        "notificati_count", all("notification", "to", uid, "read", "0").size(),
                        "chat_count", all("chat", "to", uid, "read", "0").size(),
                        "youtube", seed.links.get("youtube"), "facebook", seed.links.get("facebook"),
                        "v_code", seed.links.get("v_code"));
            }
            case "firstimg": return ok("", "firstimg", map(seed.first_images, n -> m("img", url("seed/" + n))));
            case "aboutus": return ok("", "aboutus", m("about", seed.texts.get("about")));
            case "terms": return ok("", "terms", m("terms", seed.texts.get("terms")));
            case "how": return ok("", "how_to_use", m("how_to_use", seed.texts.get("how_to_use")));
            case "contactus": return ok("", "contactus", seed.contact);
            case "feedback_add": {
                if (q.s("description").isEmpty()) return fail("Please write your feedback");
                copy(add("feedback"), q, "user_id", "category", "description");
                return ok("Thank you for your feedback");
            }
            case "share_app": return shareApp(uid);
            case "earning": {
                int unpaid = earned(uid) - paidOut(uid), asked = toInt(q.s("pay_request"));
                if (get("user", uid) == null) return m("status", 0, "message", "User not found");
                if (asked <= 0 || asked > unpaid) return m("status", 0, "message", "You can request up to ₹" + unpaid);
                copy(add("payout"), q, "user_id", "payee_appname", "mobile", "payee_account", "payee_ifsc").set("amount", asked);
                return m("status", 1, "message", "Payment request of ₹" + asked + " sent");
            }
            case "search_business": {
                List<Row> found = new ArrayList<>();
                for (Row b : all("business")) {
                    if (!q.s("word").isEmpty() && (has(b.s("buss_name"), q.s("word")) || has(b.s("category"), q.s("word"))
                            || has(b.s("product_name"), q.s("word")))) found.add(b);
                }
                found.sort(Comparator.comparing((Row b) -> !b.s("city").equalsIgnoreCase(q.s("city")))
                        .thenComparingDouble(b -> dist(q, b, "business_lat", "business_lng")));
                return ok("", "business_list", map(found, b -> m("id", b.s("id"), "business_name", b.s("buss_name"), "city_name", b.s("city"))));
            }

            // businesses
            case "business_list":
                return ok("", "mybusiness", all("business", "user_id", uid).isEmpty() ? "0" : "1", "business_list", summaries(all("business"), q));
            case "fetch_business_bycategory": {
                List<Row> list = all("business").stream().filter(b -> b.s("category").equalsIgnoreCase(q.s("category"))).collect(Collectors.toList());
                return ok("", "business_list", summaries(list, q));
            }
            case "business_detail": return businessDetail(q, uid);
            case "mybusiness_detail": {
                if (get("user", uid) == null) return fail("User not found");
                return ok("", "payment", paid(uid) ? 1 : 0, "razorpay_details", razorpay(),
                        "invoice", paid(uid) ? url("invoice/" + uid + ".pdf") : "",
                        "business_detail", map(all("business", "user_id", uid), this::businessProfile));
            }
            case "add_business":
            case "update_business": return saveBusiness(q, uid, action.equals("update_business"));
            case "delete_businessimg": {
                if (t("business_image").remove(q.s("id")) == null) return fail("Image not found");
                return ok("Image deleted");
            }
            case "delete_mybusiness": {
                String bid = q.s("business_id");
                if (t("business").remove(bid) == null) return fail("Business not found");
                for (String kind : new String[]{"business_image", "review", "view", "favourite", "catalog"}) delete(kind, "business_id", bid);
                for (Row v : all("vacancy", "business_id", bid)) { delete("application", "vacancy_id", v.s("id")); t("vacancy").remove(v.s("id")); }
                return ok("Business deleted");
            }
            case "update_timing": {
                Row b = get("business", q.s("business_id"));
                if (b == null || !b.s("user_id").equals(uid)) return fail("Business not found");
                for (int i = 0; i < 7; i++) {
                    String from = q.s(DAY_PARAMS[i] + "from"), to = q.s(DAY_PARAMS[i] + "to");
                    if (!from.isEmpty() && !to.isEmpty()) b.set(DAYS[i], from + " to " + to);
                }
                return ok("Timing updated");
            }
            case "add_favourite": {
                Row b = get("business", q.s("business_id"));
                if (b == null || get("user", uid) == null) return fail("Business not found");
                if (first("favourite", "user_id", uid, "business_id", b.s("id")) != null) {
                    delete("favourite", "user_id", uid, "business_id", b.s("id"));
                    return ok("Removed from favourites", "status", "0");
                }
                add("favourite").set("user_id", uid).set("business_id", b.s("id"));
                return ok("Added to favourites", "status", "1");
            }
            case "fetch_favouritelist": {
                List<Row> list = new ArrayList<>();
                for (Row f : all("favourite", "user_id", uid)) if (get("business", f.s("business_id")) != null) list.add(get("business", f.s("business_id")));
                return ok("", "business_list", summaries(list, q));
            }
            case "add_review": return review(q, uid);
            case "catalog": {
                Row b = get("business", q.s("business_id"));
                if (b == null) return fail("Business not found");
                if (q.s("title").isEmpty()) return fail("Please enter a title");
                copy(add("catalog"), q, "user_id", "business_id", "title", "type", "description", "price", "sale").set("file", save(q, "image"));
                return ok("Catalog added");
            }
            case "fetch_catalog": return ok("", "catalog", map(all("catalog", "business_id", q.s("business_id")), this::product));
            case "delete_catalog": return t("catalog").remove(q.s("catalog_id")) == null ? fail("Catalog not found") : ok("Catalog deleted");

            // chat and notifications
            case "chat_list": {
                Map<String, Row> last = new LinkedHashMap<>();
                for (Row c : newestFirst(all("chat"))) {
                    String other = c.s("from").equals(uid) ? c.s("to") : c.s("to").equals(uid) ? c.s("from") : null;
                    if (other != null) last.putIfAbsent(other, c);
                }
                List<Object> list = new ArrayList<>();
                last.forEach((other, c) -> list.add(m("id", other, "name", user(other).s("name"), "chat_message", c.s("message"),
                        "created_date", c.s("date"), "total_message", String.valueOf(all("chat", "from", other, "to", uid, "read", "0").size()))));
                return m("status", true, "message", "", "chat_list", list);
            }
            case "get_chat_message": {
                int cursor = toInt(q.s("chat_id"));
                List<Object> list = new ArrayList<>();
                for (Row c : all("chat")) {
                    boolean pair = (c.s("from").equals(uid) && c.s("to").equals(q.s("to"))) || (c.s("from").equals(q.s("to")) && c.s("to").equals(uid));
                    if (!pair || Integer.parseInt(c.s("id")) <= cursor) continue;
                    if (c.s("to").equals(uid)) c.set("read", 1);
                    list.add(m("chat_id", c.s("id"), "chat_user_id_from", c.s("from"), "chat_user_id_to", c.s("to"),
                            "chat_message", c.s("message"), "created_date", c.s("date")));
                }
                return m("status", true, "message", "", "chat_messages", list);
            }
            case "send_message": {
                if (get("user", uid) == null || get("user", q.s("to")) == null) return m("status", false, "message", "User not found");
                if (q.s("message").isEmpty() && q.s("pdf").isEmpty()) return m("status", false, "message", "Empty message");
                Row c = add("chat").set("from", uid).set("to", q.s("to")).set("message", q.s("message"))
                        .set("type", q.s("type")).set("pdf", q.s("pdf")).set("read", 0);
                notify(q.s("to"), uid, user(uid).s("name") + " sent you a message: " + q.s("message"));
                return m("status", true, "message", "Message sent", "chat_id", c.s("id"));
            }
            case "fetch_notification": {
                List<Object> list = new ArrayList<>();
                for (Row n : newestFirst(all("notification", "to", uid))) {
                    n.set("read", 1);
                    Map<String, Object> o = pick(n, "user_id", "user_name", "email", "city", "description", "date");
                    o.put("notification_id", n.s("id"));
                    list.add(o);
                }
                return ok("", "notification", list);
            }
            case "delete_notification":
                return t("notification").remove(q.s("notification_id")) == null ? fail("Notification not found") : ok("Notification deleted");

            // vacancies and resumes
            case "vacancy_list": {
                List<Row> list = new ArrayList<>();
                for (Row v : all("vacancy")) {
                    if ((q.s("department").isEmpty() || v.s("department").equalsIgnoreCase(q.s("department")))
                            && (q.s("location").isEmpty() || v.s("city").equalsIgnoreCase(q.s("location")))
                            && (q.s("job_type").isEmpty() || v.s("job_timing").equalsIgnoreCase(q.s("job_type")))) list.add(v);
                }
                List<Object> out = vacancies(list, q, uid);
                return ok("", "vacancy_list", out, "deartment", facet(list, "department", "department"),
                        "locatin", facet(list, "city", "location"), "job_type", facet(list, "job_timing", "job_type"),
                        "resume", first("resume", "user_id", uid) == null ? 0 : 1, "job_count", String.valueOf(out.size()));
            }
            case "vacancy_deeplink": {
                Row v = get("vacancy", q.s("vacancy_id"));
                if (v == null) return fail("Vacancy not found");
                return ok("", "vacancy_list", vacancies(List.of(v), q, uid), "resume", first("resume", "user_id", uid) == null ? 0 : 1);
            }
            case "add_vacancy":
            case "update_vacancy": return saveVacancy(q, uid, action.equals("update_vacancy"));
            case "apply_vacancy": {
                Row v = get("vacancy", q.s("vacancy_id"));
                if (v == null || get("user", uid) == null) return fail("Vacancy not found");
                if (v.s("user_id").equals(uid)) return fail("You cannot apply to your own vacancy");
                if (first("resume", "user_id", uid) == null) return fail("Please add your resume first");
                if (first("application", "vacancy_id", v.s("id"), "user_id", uid) != null) return fail("You have already applied");
                add("application").set("vacancy_id", v.s("id")).set("user_id", uid).set("status", "Applied").set("invite", 0);
                notify(v.s("user_id"), uid, user(uid).s("name") + " applied for " + v.s("designation") + " at " + v.s("business_name"));
                return ok("Applied successfully");
            }
            case "myvacancy_list": {
                List<Object> out = new ArrayList<>();
                for (Row v : newestFirst(all("vacancy", "user_id", uid))) {
                    Map<String, Object> o = vacancy(v, q, uid);
                    List<Object> applicants = new ArrayList<>();
                    for (Row a : all("application", "vacancy_id", v.s("id"))) applicants.add(resume(a.s("user_id"), a));
                    o.put("apply_list", applicants);
                    out.add(o);
                }
                List<Row> businesses = all("business", "user_id", uid);
                return ok("", "vacancy_list", out, "business_name",
                        map(businesses, b -> m("business_id", b.s("id"), "buss_name", b.s("buss_name"))), "business_count", businesses.size());
            }
            case "myapplyvacancy_list": {
                List<Row> list = new ArrayList<>();
                for (Row a : newestFirst(all("application", "user_id", uid))) if (get("vacancy", a.s("vacancy_id")) != null) list.add(get("vacancy", a.s("vacancy_id")));
                return ok("", "vacancy_list", vacancies(list, q, uid), "is_resume", first("resume", "user_id", uid) != null, "resume", resume(uid, null));
            }
            case "delete_vacancy": {
                if (t("vacancy").remove(q.s("vacancy_id")) == null) return fail("Vacancy not found");
                delete("application", "vacancy_id", q.s("vacancy_id"));
                return ok("Vacancy deleted");
            }
            case "invite_interview":
            case "rejected_vacancy": {
                Row v = get("vacancy", q.s("vacancy_id"));
                Row a = v == null ? null : first("application", "vacancy_id", v.s("id"), "user_id", uid);
                if (a == null) return fail("Application not found");
                if (action.equals("rejected_vacancy")) {
                    a.set("status", "Rejected").set("invite_status", "Rejected").set("invite", 1);
                    notify(uid, v.s("user_id"), "Your application for " + v.s("designation") + " at " + v.s("business_name") + " was not selected");
                    return ok("Application rejected");
                }
                String when = (q.s("int_date") + " " + q.s("int_time")).trim();
                a.set("status", "Invited").set("invite_status", "Invited").set("invite", 1).set("invitetime", when).set("inviteadress", q.s("address"));
                notify(uid, v.s("user_id"), "Interview invite for " + v.s("designation") + " at " + v.s("business_name") + " on " + when + ", " + q.s("address"));
                return ok("Interview invite sent");
            }
            case "add_resume": {
                if (get("user", uid) == null) return fail("User not found");
                Row r = first("resume", "user_id", uid);
                if (r == null && q.files.get("resume_file") == null) return fail("Please select your resume file");
                if (r == null) r = add("resume").set("user_id", uid);
                copy(r, q, "qualification", "skill", "last_passing_year", "birth_date", "type");
                if (q.files.get("resume_file") != null) r.set("file", save(q, "resume_file"));
                return ok("Resume saved");
            }
            case "delete_resume": return t("resume").remove(q.s("resume_id")) == null ? fail("Resume not found") : ok("Resume deleted");

            // property
            case "rent_list": {
                List<Row> list = new ArrayList<>();
                for (Row r : all("rent")) {
                    if ((q.s("rent_type").isEmpty() || r.s("rent_type").equalsIgnoreCase(q.s("rent_type")))
                            && (q.s("city").isEmpty() || r.s("city").equalsIgnoreCase(q.s("city")))
                            && (q.s("type").isEmpty() || r.s("type").equalsIgnoreCase(q.s("type")))) list.add(r);
                }
                List<Object> out = rents(list, q);
                return ok("", "rent_list", out, "type", facet(list, "rent_type", "type"), "city", facet(list, "city", "city"),
                        "rentorsale_type", facet(list, "type", "rent_category"), "rent_count", String.valueOf(out.size()));
            }
            case "myrent_list": {
                if (get("user", uid) == null) return fail("User not found");
                return ok("", "rent_category", map(seed.property_types, n -> m("name", n)), "payment", paid(uid) ? 1 : 0,
                        "razorpay_details", razorpay(), "invoice", paid(uid) ? url("invoice/" + uid + ".pdf") : "",
                        "rent_list", rents(newestFirst(all("rent", "user_id", uid)), q));
            }
            case "add_rent": {
                if (!paid(uid)) return fail("Please complete the payment to add property");
                Row r = q.s("rent_id").isEmpty() ? add("rent").set("user_id", uid) : get("rent", q.s("rent_id"));
                if (r == null || !r.s("user_id").equals(uid)) return fail("Property not found");
                copy(r, q, "type", "rent_type", "contact_person", "mobile", "rent_price", "city", "description",
                        "map_address", "manually_address", "lat", "lng");
                return ok(q.s("rent_id").isEmpty() ? "Property added" : "Property updated");
            }
            case "delete_rent": return t("rent").remove(q.s("rent_id")) == null ? fail("Property not found") : ok("Property deleted");
            case "property_deeplink": {
                Row r = get("rent", q.s("property_id"));
                return r == null ? fail("Property not found") : ok("", "rent_list", rents(List.of(r), q));
            }

            // used goods
            case "fetch_sell": {
                List<Row> list = all("sell").stream().filter(s -> q.s("category").isEmpty() || s.s("productcategory").equalsIgnoreCase(q.s("category")))
                        .collect(Collectors.toList());
                return ok("", "myoldproduct", listings(list, q, true));
            }
            case "fetch_mysell":
                return ok("", "category", map(seed.sale_categories, c -> m("name", c.name,
                        "subcategory", map(c.subcategory, n -> m("name", n)), "brand", map(c.brand, n -> m("name", n)))),
                        "myoldproduct", listings(newestFirst(all("sell", "user_id", uid)), q, false));
            case "insert_sell": {
                if (get("user", uid) == null) return fail("User not found");
                if (seed.sale_categories.stream().noneMatch(c -> c.name.equals(q.s("productcategory")))) return fail("Please select a category");
                if (q.s("title").isEmpty() || q.s("price").isEmpty()) return fail("Please enter title and price");
                Row s = q.s("sell_id").isEmpty() ? add("sell").set("user_id", uid).set("view_count", 0) : get("sell", q.s("sell_id"));
                if (s == null || !s.s("user_id").equals(uid)) return fail("Product not found");
                copy(s, q, "productcategory", "productsubcategory", "brand", "year", "fuel", "transmision", "km_driven",
                        "noofowner", "title", "description", "price", "addressofmap", "city", "lat", "lng");
                for (String path : saveImages(q)) add("sell_image").set("sell_id", s.s("id")).set("image", path);
                return ok(q.s("sell_id").isEmpty() ? "Product added" : "Product updated");
            }
            case "delete_sell": {
                if (t("sell").remove(q.s("sell_id")) == null) return fail("Product not found");
                delete("sell_image", "sell_id", q.s("sell_id"));
                return ok("Product deleted");
            }
            case "delete_sellimg": return t("sell_image").remove(q.s("id")) == null ? fail("Image not found") : ok("Image deleted");
            case "view_selldetail": {
                Row s = get("sell", q.s("sell_id"));
                if (s == null) return fail("Product not found");
                if (!s.s("user_id").equals(uid)) {
                    s.set("view_count", (int) s.d("view_count") + 1);
                    if (first("sell_view", "sell_id", s.s("id"), "user_id", uid) == null) {
                        add("sell_view").set("sell_id", s.s("id")).set("user_id", uid);
                        notify(s.s("user_id"), uid, user(uid).s("name") + " from " + user(uid).s("city") + " viewed your product " + s.s("title"));
                    }
                }
                return ok("", "view_count", s.s("view_count"));
            }
            case "search_selllive": {
                String word = q.s("type").equals("D") && !q.s("sub_category").isEmpty() ? q.s("sub_category") : q.s("word");
                List<Row> found = new ArrayList<>();
                for (Row s : all("sell")) {
                    if (!word.isEmpty() && (has(s.s("title"), word) || has(s.s("productsubcategory"), word)
                            || has(s.s("productcategory"), word) || has(s.s("brand"), word))) found.add(s);
                }
                if (q.s("type").equals("D")) return ok("", "myoldproduct", listings(found, q, true));
                Map<String, Object> seen = new LinkedHashMap<>();
                for (Row s : found) seen.putIfAbsent(s.s("title").toLowerCase() + "|" + s.s("productsubcategory"),
                        m("id", s.s("id"), "title", s.s("title"), "category", s.s("productsubcategory").isEmpty() ? s.s("productcategory") : s.s("productsubcategory")));
                return ok("", "sell_list", new ArrayList<>(seen.values()));
            }
            case "oldproduct_deeplink": {
                Row s = get("sell", q.s("oldproduct_id"));
                return s == null ? fail("Product not found") : ok("", "myoldproduct", listings(List.of(s), q, false));
            }

            // posts
            case "fetch_timeline": return ok("", "timeline", map(newestFirst(all("post")), p -> post(p, uid)));
            case "fetch_my_post": return ok("", "timeline", map(newestFirst(all("post", "user_id", uid)), p -> post(p, uid)));
            case "insert_timeline": {
                if (get("user", uid) == null) return fail("User not found");
                Row p = q.s("time_id").isEmpty() ? new Row().set("user_id", uid) : get("post", q.s("time_id"));
                if (p == null || !p.s("user_id").equals(uid)) return fail("Post not found");
                if (q.s("post_text").isEmpty() && q.files.get("image") == null && p.s("image").isEmpty()) return fail("Please write something");
                if (q.s("time_id").isEmpty()) p = add("post").set("user_id", uid);
                copy(p, q, "post_text");
                if (q.files.get("image") != null) p.set("image", save(q, "image"));
                return ok(q.s("time_id").isEmpty() ? "Post added" : "Post updated");
            }
            case "delete_my_post": {
                Row p = get("post", q.s("time_id"));
                if (p == null || !p.s("user_id").equals(uid)) return fail("Post not found");
                t("post").remove(p.s("id"));
                delete("like", "post_id", p.s("id"));
                return ok("Post deleted");
            }
            case "like_post": {
                Row p = get("post", q.s("post_id"));
                if (p == null || get("user", uid) == null) return fail("Post not found");
                boolean liked = first("like", "post_id", p.s("id"), "user_id", uid) != null;
                if (liked) delete("like", "post_id", p.s("id"), "user_id", uid);
                else add("like").set("post_id", p.s("id")).set("user_id", uid);
                return ok(liked ? "Unliked" : "Liked", "status", liked ? 0 : 1, "likecount", all("like", "post_id", p.s("id")).size());
            }

            // khata (customer ledger)
            case "insert_khatauser": {
                double amount;
                try { amount = Double.parseDouble(q.s("amount")); } catch (Exception e) { amount = -1; }
                if (get("user", uid) == null) return fail("User not found");
                if (amount <= 0) return fail("Please enter an amount");
                if (!q.s("type").equals("credit") && !q.s("type").equals("debit")) return fail("Please choose credit or debit");
                if (q.s("name").isEmpty()) return fail("Please choose a customer");
                Row k = q.s("khata_id").isEmpty() ? add("khata").set("user_id", uid) : get("khata", q.s("khata_id"));
                if (k == null || !k.s("user_id").equals(uid)) return fail("Entry not found");
                copy(k, q, "name", "number", "type", "description", "date");
                k.set("credit", q.s("type").equals("credit") ? num(amount) : "0").set("debit", q.s("type").equals("debit") ? num(amount) : "0");
                for (String path : saveImages(q)) add("khata_image").set("khata_id", k.s("id")).set("image", path);
                return ok(q.s("khata_id").isEmpty() ? "Entry added" : "Entry updated");
            }
            case "fetch_khatavahi": {
                Map<String, List<Row>> byCustomer = new LinkedHashMap<>();
                for (Row k : all("khata", "user_id", uid)) byCustomer.computeIfAbsent(k.s("name") + "|" + k.s("number"), x -> new ArrayList<>()).add(k);
                List<Object> customers = new ArrayList<>();
                double give = 0, got = 0;
                for (List<Row> entries : byCustomer.values()) {
                    double net = entries.stream().mapToDouble(k -> k.d("debit") - k.d("credit")).sum();
                    Row last = entries.get(entries.size() - 1);
                    customers.add(m("name", last.s("name"), "number", last.s("number"), "am", num(Math.abs(net)),
                            "type", net > 0 ? "debit" : "credit", "date", last.s("date")));
                    if (net > 0) got += net; else give -= net;
                }
                return ok("", "customer", customers, "totalcredit", num(give), "totaldebit", num(got));
            }
            case "fetch_khatavahiuser": {
                List<Row> entries = newestFirst(all("khata", "user_id", uid, "name", q.s("name"), "number", q.s("number")));
                double net = entries.stream().mapToDouble(k -> k.d("debit") - k.d("credit")).sum();
                return ok("", "customer", map(entries, this::ledgerEntry), "maintotal", num(Math.abs(net)), "maintype", net > 0 ? "debit" : "credit");
            }
            case "fetch_khatavahimainreport": {
                List<Row> entries = newestFirst(all("khata", "user_id", uid));
                return ok("", "customer", map(entries, this::ledgerEntry),
                        "totalcredit", Math.round(entries.stream().mapToDouble(k -> k.d("credit")).sum()),
                        "totaldebit", Math.round(entries.stream().mapToDouble(k -> k.d("debit")).sum()));
            }
            case "delete_khataentry": {
                if (t("khata").remove(q.s("id")) == null) return fail("Entry not found");
                delete("khata_image", "khata_id", q.s("id"));
                return ok("Entry deleted");
            }
            case "delete_khataimg": return t("khata_image").remove(q.s("id")) == null ? fail("Image not found") : ok("Image deleted");

            // brand images
            case "BrandImage_list": return brandImages(uid, q, seed.brand_images);
            case "BrandImage_byname": {
                List<BrandCat> cats = seed.brand_images.stream().filter(c -> c.category.equalsIgnoreCase(q.s("name"))
                        || c.images.stream().anyMatch(i -> i.get("image").equalsIgnoreCase(q.s("name")))).collect(Collectors.toList());
                return cats.isEmpty() ? fail("No brand images named " + q.s("name")) : brandImages(uid, q, cats);
            }
            case "": return fail("Missing action");
            default: return fail("Unknown action " + action);
        }
    }

    // ---- accounts ----

    Object register(Req q) {
        if (q.s("name").isEmpty() || q.s("contact").isEmpty() || q.s("password").isEmpty()) return fail("Please fill name, mobile number and password");
        if (first("user", "contact", q.s("contact")) != null) return fail("This mobile number is already registered");
        if (!q.s("email").isEmpty() && all("user").stream().anyMatch(u -> u.s("email").equalsIgnoreCase(q.s("email")))) return fail("This email is already registered");
        Row referrer = all("user").stream().filter(u -> u.s("referal").equalsIgnoreCase(q.s("reffral_code"))).findFirst().orElse(null);
        if (!q.s("reffral_code").isEmpty() && referrer == null) return fail("Invalid referral code");
        Row u = copy(add("user"), q, "name", "email", "password", "contact", "blood_group", "device_id", "gender", "city");
        u.set("referal", "BB" + (1000 + Integer.parseInt(u.s("id")))).set("referred_by", referrer == null ? "" : referrer.s("id")).set("payment", 0);
        return profile(u, "Registration successful");
    }

    Object profile(Row u, String msg) {
        Map<String, Object> out = ok(msg);
        out.putAll(pick(u, "name", "email", "password", "contact", "blood_group", "gender", "city", "referal"));
        out.put("user_id", u.s("id"));
        out.put("payment", paid(u.s("id")) ? 1 : 0);
        List<Object> cities = new ArrayList<>();
        for (State s : seed.states) for (String c : s.cities) cities.add(m("state", s.state, "city_name", c));
        out.put("city_list", cities);
        return out;
    }

    /** Referral reward earned: one reward per invited user who has added a business. */
    int earned(String uid) {
        int n = 0;
        for (Row u : all("user", "referred_by", uid)) if (first("business", "user_id", u.s("id")) != null) n++;
        return n * seed.referral_reward;
    }

    int paidOut(String uid) { return all("payout", "user_id", uid).stream().mapToInt(p -> (int) p.d("amount")).sum(); }

    Object shareApp(String uid) {
        Row u = get("user", uid);
        if (u == null) return fail("User not found");
        List<Object> referrals = map(all("user", "referred_by", uid), r -> m("name", r.s("name"), "date", r.s("date"),
                "mobile", r.s("contact"), "business", first("business", "user_id", r.s("id")) == null ? 0 : 1));
        List<Object> payouts = map(all("payout", "user_id", uid), p -> m("payee_appname", p.s("payee_appname"),
                "amount", p.s("amount"), "mobile", p.s("mobile"), "date", p.s("date"), "payee_account", p.s("payee_account"), "payee_ifsc", p.s("payee_ifsc")));
        int earned = earned(uid), paid = paidOut(uid);
        return ok("", "earning", earned, "paid", paid, "unpaid", earned - paid,
                "share_detail", seed.texts.get("share_detail") + " " + u.s("referal"), "share_content", seed.texts.get("share_content"),
                "reffral_list", referrals, "paid_record", payouts, "referral_code", u.s("referal"));
    }

    Map<String, Object> razorpay() {
        Map<String, Object> out = new LinkedHashMap<>(seed.razorpay);
        out.put("url", baseUrl() + "razorpay/v1/");
        return out;
    }

    // ---- businesses ----

    List<Object> categories() {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < seed.categories.size(); i++) {
            Map<String, String> c = seed.categories.get(i);
            out.add(m("id", String.valueOf(i + 1), "cat_name", c.get("cat_name"), "image", url("seed/" + c.get("image"))));
        }
        return out;
    }

    Object saveBusiness(Req q, String uid, boolean update) {
        if (get("user", uid) == null) return fail("User not found");
        if (!paid(uid)) return fail("Please complete the payment to list your business");
        Row b = update ? get("business", q.s("business_id")) : add("business").set("user_id", uid).set("viewer_count", 0);
        if (b == null || !b.s("user_id").equals(uid)) return fail("Business not found");
        if (!update) for (String day : DAYS) b.set(day, "09:00 AM to 07:00 PM");
        copy(b, q, "buss_name", "cat_id", "category", "product_name", "about_buss", "full_name", "mobile", "whatsapp_no",
                "estb_year", "buss_email", "buss_website", "state", "city", "address_manually", "pincode", "plan_price");
        if (q.has("address_map")) b.set("address", q.s("address_map"));
        if (q.has("latitude")) b.set("business_lat", q.s("latitude"));
        if (q.has("longitude")) b.set("business_lng", q.s("longitude"));
        for (int i = 0; b.s("category").isEmpty() && i < seed.categories.size(); i++) {
            if (String.valueOf(i + 1).equals(b.s("cat_id"))) b.set("category", seed.categories.get(i).get("cat_name"));
        }
        if (b.s("buss_name").isEmpty() || b.s("category").isEmpty()) {
            if (!update) t("business").remove(b.s("id"));
            return fail("Please enter the business name and category");
        }
        if (q.files.get("logo_image") != null) b.set("logo_image", save(q, "logo_image"));
        for (String path : saveImages(q)) add("business_image").set("business_id", b.s("id")).set("image", path);
        if (!update) notify(user(uid).s("referred_by"), uid, user(uid).s("name") + " added a business; your referral reward is ₹" + seed.referral_reward);
        return ok(update ? "Business updated" : "Business added");
    }

    double rating(String bid) {
        return all("review", "business_id", bid).stream().mapToDouble(r -> r.d("rating")).average().orElse(0);
    }

    Map<String, Object> companyImage(Row img) {
        return m("id", img.s("id"), "image", url(img.s("image")), "company_id", img.s("business_id"));
    }

    List<Object> summaries(List<Row> list, Req q) {
        List<Row> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingDouble(b -> dist(q, b, "business_lat", "business_lng")));
        return map(sorted, b -> m("buss_id", b.s("id"), "business_name", b.s("buss_name"), "logo", url(b.s("logo_image")),
                "category", b.s("category"), "address", b.s("address"), "rating", Double.valueOf(num(rating(b.s("id")))),
                "fav", first("favourite", "user_id", q.s("user_id"), "business_id", b.s("id")) == null ? "0" : "1",
                "product", b.s("product_name"), "about", b.s("about_buss"), "distance", dist(q, b, "business_lat", "business_lng"),
                "business_lat", b.s("business_lat"), "business_lng", b.s("business_lng")));
    }

    static final String[] BUSINESS_KEYS = {"user_id", "buss_name", "cat_id", "category", "product_name", "about_buss", "full_name",
            "mobile", "whatsapp_no", "estb_year", "buss_email", "buss_website", "state", "city", "address", "address_manually",
            "pincode", "business_lat", "business_lng"};

    List<Object> people(String kind, String bid) {
        return map(newestFirst(all(kind, "business_id", bid)), r -> pick(r, "user_id", "user_name", "user_city", "email", "rating", "review", "date"));
    }

    Map<String, Object> timing(Row b) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String day : DAYS) out.put(day, b.s(day));
        return out;
    }

    Map<String, Object> businessProfile(Row b) {
        Map<String, Object> o = pick(b, BUSINESS_KEYS);
        String bid = b.s("id");
        o.put("business_id", bid);
        o.put("logo_image", url(b.s("logo_image")));
        o.put("viewer_count", (int) b.d("viewer_count"));
        o.put("rating", Double.valueOf(num(rating(bid))));
        o.put("rating_count", all("review", "business_id", bid).size());
        o.put("timing", timing(b));
        o.put("review_list", people("review", bid));
        o.put("view_list", people("view", bid));
        o.put("image", map(all("business_image", "business_id", bid), this::companyImage));
        return o;
    }

    Map<String, Object> detail(Row b, Req q, String uid) {
        Map<String, Object> o = businessProfile(b);
        Row mine = first("review", "business_id", b.s("id"), "user_id", uid);
        o.put("distance", dist(q, b, "business_lat", "business_lng"));
        o.put("reviewcount", o.get("rating_count"));
        o.put("fav", first("favourite", "user_id", uid, "business_id", b.s("id")) == null ? "0" : "1");
        o.put("userrating", mine == null ? "" : mine.s("rating"));
        o.put("userreview", mine == null ? "" : mine.s("review"));
        return o;
    }

    Object businessDetail(Req q, String uid) {
        Row b = get("business", q.s("business_id"));
        if (b == null) return fail("Business not found");
        Row viewer = user(uid);
        if (!uid.isEmpty() && !b.s("user_id").equals(uid)) {
            b.set("viewer_count", (int) b.d("viewer_count") + 1);
            Row v = first("view", "business_id", b.s("id"), "user_id", uid);
            if (v == null) notify(b.s("user_id"), uid, viewer.s("name") + " from " + viewer.s("city") + " viewed your business " + b.s("buss_name"));
            if (v == null) v = add("view").set("business_id", b.s("id")).set("user_id", uid);
            v.set("user_name", viewer.s("name").isEmpty() ? q.s("user_name") : viewer.s("name"))
                    .set("user_city", viewer.s("city").isEmpty() ? q.s("city") : viewer.s("city")).set("email", viewer.s("email")).set("date", now());
        }
        Map<String, Object> out = ok("", "business_detail", detail(b, q, uid), "timing", timing(b), "review_list", people("review", b.s("id")));
        for (String type : new String[]{"image", "video", "pdf", "excel"}) {
            out.put("catalog" + type, map(all("catalog", "business_id", b.s("id"), "type", type), this::product));
        }
        out.put("related_business", map(all("business", "category", b.s("category")).stream().filter(r -> r != b).limit(10)
                .collect(Collectors.toList()), r -> m("id", r.s("id"), "buss_name", r.s("buss_name"), "category", r.s("category"), "logo_image", url(r.s("logo_image")))));
        out.put("vcf", url("vcf/" + b.s("id") + ".vcf"));
        return out;
    }

    Object review(Req q, String uid) {
        Row b = get("business", q.s("business_id"));
        Row u = get("user", uid);
        if (b == null || u == null) return fail("Business not found");
        Row r = first("review", "business_id", b.s("id"), "user_id", uid);
        if (q.s("type").equals("delete")) {
            if (r == null) return fail("Review not found");
            t("review").remove(r.s("id"));
            return ok("Review deleted");
        }
        float stars;
        try { stars = Float.parseFloat(q.s("rating")); } catch (Exception e) { stars = 0; }
        if (stars <= 0 || stars > 5) return fail("Please give a rating");
        boolean added = r == null;
        if (added) r = add("review").set("business_id", b.s("id")).set("user_id", uid);
        r.set("rating", String.valueOf(stars)).set("review", q.s("review")).set("user_name", u.s("name")).set("user_city", u.s("city"))
                .set("email", u.s("email")).set("date", now());
        notify(b.s("user_id"), uid, u.s("name") + " rated your business " + b.s("buss_name") + " " + stars + "★: " + q.s("review"));
        return ok(added ? "Review added" : "Review updated");
    }

    Map<String, Object> product(Row c) {
        Map<String, Object> o = pick(c, "id", "title", "type", "description", "price", "sale", "business_id");
        o.put("file", url(c.s("file")));
        return o;
    }

    byte[] vcard(Row b) {
        if (b == null) return null;
        String card = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + b.s("full_name") + "\r\nORG:" + b.s("buss_name") + "\r\nTEL;TYPE=CELL:"
                + b.s("mobile") + "\r\nEMAIL:" + b.s("buss_email") + "\r\nADR:;;" + b.s("address") + ";" + b.s("city") + ";;;\r\nURL:"
                + b.s("buss_website") + "\r\nEND:VCARD\r\n";
        return card.getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF invoice for a paid user (only after markPaid). */
    byte[] invoice(Row u) {
        if (u == null || !u.s("payment").equals("1")) return null;
        String text = "(Business Book invoice: " + u.s("name").replaceAll("[()\\\\]", "") + ", plan " + seed.razorpay.get("plan") + ", paid " + u.s("paid_date") + ")";
        String stream = "BT /F1 12 Tf 40 760 Td " + text + " Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) { offsets.add(pdf.length()); pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- vacancies ----

    Object saveVacancy(Req q, String uid, boolean update) {
        Row b = get("business", q.s("business_id"));
        if (b == null || !b.s("user_id").equals(uid)) return fail("Please select your business");
        if (q.s("designation").isEmpty()) return fail("Please enter the designation");
        Row v = update ? get("vacancy", q.s("vacancy_id")) : add("vacancy").set("user_id", uid);
        if (v == null || !v.s("user_id").equals(uid)) return fail("Vacancy not found");
        copy(v, q, "designation", "conatct_person", "mobile", "city", "qualification", "skills", "description", "job_timing",
                "gender", "vac_startdate", "vac_enddate");
        for (String k : new String[]{"exp_mintime", "exp_maxtime"}) v.set(k, String.valueOf(toInt(q.s(k))));
        v.set("business_id", b.s("id")).set("business_name", b.s("buss_name")).set("department", b.s("category"))
                .set("vacancy_lat", b.s("business_lat")).set("vacancy_lng", b.s("business_lng"));
        return ok(update ? "Vacancy updated" : "Vacancy added");
    }

    Map<String, Object> vacancy(Row v, Req q, String uid) {
        Map<String, Object> o = pick(v, "id", "business_id", "designation", "business_name", "department", "conatct_person", "mobile",
                "city", "qualification", "skills", "description", "job_timing", "gender", "exp_mintime", "exp_maxtime",
                "vac_startdate", "vac_enddate", "vacancy_lat", "vacancy_lng", "date");
        Row a = first("application", "vacancy_id", v.s("id"), "user_id", uid);
        Row b = get("business", v.s("business_id"));
        o.put("distance", num(dist(q, v, "vacancy_lat", "vacancy_lng")));
        o.put("apply", a == null ? 0 : 1);
        o.put("apply_count", all("application", "vacancy_id", v.s("id")).size());
        o.put("apply_list", new ArrayList<>());
        o.put("chat_id", v.s("user_id"));
        o.put("chat_name", user(v.s("user_id")).s("name"));
        o.put("business_email", b == null ? "" : b.s("buss_email"));
        o.put("status", a == null ? "" : a.s("status"));
        o.put("invitetime", a == null ? "" : a.s("invitetime"));
        o.put("inviteadress", a == null ? "" : a.s("inviteadress"));
        return o;
    }

    List<Object> vacancies(List<Row> list, Req q, String uid) {
        List<Object> out = new ArrayList<>();
        for (Row v : list) out.add(vacancy(v, q, uid));
        return out;
    }

    /** Resume of a user as the app's Resume model; with an application, its own date and invite state. */
    Map<String, Object> resume(String uid, Row application) {
        Row u = user(uid), r = first("resume", "user_id", uid);
        if (r == null) r = new Row();
        Map<String, Object> o = m("resume_id", r.s("id"), "user_id", uid, "user_name", u.s("name"), "user_email", u.s("email"),
                "user_city", u.s("city"), "gender", u.s("gender"), "date", application == null ? r.s("date") : application.s("date"));
        o.putAll(pick(r, "birth_date", "qualification", "last_passing_year", "skill", "type"));
        o.put("resume_pdf", url(r.s("file")));
        o.put("invite", application == null ? "0" : application.s("invite"));
        o.put("invite_status", application == null ? "" : application.s("invite_status"));
        return o;
    }

    /** Filter facet: one entry per distinct value of field, with its count, under the model's key. */
    static List<Object> facet(List<Row> list, String field, String key) {
        Map<String, Integer> counts = new TreeMap<>();
        for (Row r : list) if (!r.s(field).isEmpty()) counts.merge(r.s(field), 1, Integer::sum);
        List<Object> out = new ArrayList<>();
        counts.forEach((value, n) -> out.add(m(key, value, "count", String.valueOf(n))));
        return out;
    }

    // ---- property, used goods, posts, khata ----

    List<Object> rents(List<Row> list, Req q) {
        List<Row> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingDouble(r -> dist(q, r, "lat", "lng")));
        return map(sorted, r -> {
            Map<String, Object> o = pick(r, "id", "user_id", "type", "rent_type", "contact_person", "mobile", "rent_price", "city",
                    "description", "map_address", "manually_address", "lat", "lng", "date");
            o.put("rent_id", r.s("id"));
            o.put("user_name", user(r.s("user_id")).s("name"));
            o.put("distance", num(dist(q, r, "lat", "lng")));
            return o;
        });
    }

    List<Object> listings(List<Row> list, Req q, boolean byDistance) {
        List<Row> sorted = new ArrayList<>(list);
        if (byDistance) sorted.sort(Comparator.comparingDouble(s -> dist(q, s, "lat", "lng")));
        return map(sorted, s -> {
            Map<String, Object> o = pick(s, "id", "user_id", "title", "description", "price", "productcategory", "productsubcategory",
                    "brand", "year", "fuel", "transmision", "km_driven", "noofowner", "addressofmap", "city", "lat", "lng", "date", "view_count");
            o.put("user_name", user(s.s("user_id")).s("name"));
            o.put("user_email", user(s.s("user_id")).s("email"));
            o.put("distance", dist(q, s, "lat", "lng"));
            o.put("image", map(all("sell_image", "sell_id", s.s("id")), i -> m("id", i.s("id"), "image", url(i.s("image")))));
            return o;
        });
    }

    Map<String, Object> post(Row p, String uid) {
        Row u = user(p.s("user_id")), b = first("business", "user_id", p.s("user_id"));
        Map<String, Object> o = m("time_id", p.s("id"), "user_id", p.s("user_id"), "name", u.s("name"), "email", u.s("email"),
                "city", u.s("city"), "contact", u.s("contact"), "post_text", p.s("post_text"), "date", p.s("date"),
                "image", url(p.s("image")), "logo", b == null ? "" : url(b.s("logo_image")), "business_id", b == null ? "" : b.s("id"));
        o.put("like", first("like", "post_id", p.s("id"), "user_id", uid) == null ? 0 : 1);
        o.put("likecount", all("like", "post_id", p.s("id")).size());
        return o;
    }

    Map<String, Object> ledgerEntry(Row k) {
        Map<String, Object> o = pick(k, "id", "name", "number", "credit", "debit", "type", "description", "date");
        o.put("image", map(all("khata_image", "khata_id", k.s("id")), i -> m("id", i.s("id"), "image", url(i.s("image")))));
        return o;
    }

    // ---- brand images ----

    Object brandImages(String uid, Req q, List<BrandCat> cats) {
        Row b = first("business", "user_id", uid), u = user(uid);
        Map<String, Object> business = b != null ? detail(b, q, uid) : m("user_id", uid, "buss_name", u.s("name"), "logo_image", "",
                "buss_email", u.s("email"), "mobile", u.s("contact"), "address", u.s("city"));
        return ok("", "business_detail", business,
                "catgory_list", map(cats, c -> m("category", c.category,
                        "image_list", map(c.images, i -> m("image_url", url("seed/" + i.get("image")), "sub_category", i.get("sub_category"))),
                        "sub_cat", map(c.sub_cat, s -> m("sub_catename", s)))),
                "download", b == null ? "0" : "1", "download_message", b == null ? seed.texts.get("download_message") : "",
                "todayimage", m("image_name", seed.today_image.get("image_name"), "image_url", url("seed/" + seed.today_image.get("image"))));
    }

    /** A small generated picture for a seed image name: a colour from the name, with a light disc. */
    static byte[] png(String name) {
        try {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(name.hashCode() & 0x7f7f7f));
            g.fillRect(0, 0, 120, 120);
            g.setColor(new Color(255, 255, 255, 180));
            g.fillOval(30, 30, 60, 60);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
