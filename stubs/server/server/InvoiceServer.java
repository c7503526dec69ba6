// Stands in for the app's REST backend (every route of result/InvoiceApi.kt): JDK HttpServer, Gson, in-memory storage.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Documents.bool;
import static server.Documents.i;
import static server.Documents.num;
import static server.Documents.objects;
import static server.Documents.s;
import static server.Documents.shape;

/**
 * The replacement backend. Start it with {@link #start(int)} (0 = a free port) and point the app at {@link #baseUrl()}.
 * Replies are the app's models as bare JSON; errors are a non-2xx status with {"message": text}: 401 for a missing or
 * unknown token, 402 with {@link #SUBSCRIPTION_REQUIRED} for a gated action without a purchase receipt.
 */
public final class InvoiceServer {
    /** The message gated actions answer with; the app compares Resource.message with it. */
    public static final String SUBSCRIPTION_REQUIRED = "Subscription required";
    public static final String SESSION_EXPIRED = "Session expired";
    /** The app version the server asks installs to have (settings/get-settings-for-app). */
    public volatile String appVersion = "1";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[][] COLOURS = {{"1", "Orange", "#FD7E49", "#FEF1EB"}, {"2", "Blue", "#2F80ED", "#EAF2FD"},
            {"3", "Green", "#27AE60", "#E9F7EF"}, {"4", "Purple", "#9B51E0", "#F5EEFC"}, {"5", "Red", "#EB5757", "#FDEEEE"},
            {"6", "Grey", "#4F4F4F", "#F2F2F2"}};
    private static final String[] FONTS = {"Poppins", "Arial", "Sens-serif"};
    private static final String[][] CURRENCIES = {{"1", "US Dollar", "$"}, {"2", "Euro", "€"}, {"3", "British Pound", "£"},
            {"4", "Indian Rupee", "₹"}, {"5", "Japanese Yen", "¥"}, {"6", "Canadian Dollar", "C$"}, {"7", "Australian Dollar", "A$"}};
    private static final String[] DATE_FORMATS = {"dd/MM/yyyy", "MM/dd/yyyy", "yyyy/MM/dd", "dd-MM-yyyy", "yyyy-MM-dd", "dd MMM yyyy"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> resetCodes = new HashMap<>();
    private final Map<String, Stored> files = new HashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        InvoiceServer server = start(port);
        System.out.println("Invoice server listening on " + server.baseUrl());
    }

    public static InvoiceServer start(int port) throws IOException {
        return new InvoiceServer(port);
    }

    private InvoiceServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "invoice-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        routes();
        routes.sort(Comparator.comparing(Route::rank));
        http.start();
    }

    /** For example http://127.0.0.1:8080/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The mail the server would have sent (reset codes, documents, receipts, contact messages), oldest first. */
    public synchronized List<JsonObject> mails() {
        return new ArrayList<>(outbox);
    }

    // ---------------------------------------------------------------- storage

    static final class User {
        int id;
        boolean guest;
        String email = "", password = "", facebook = "", fcm = "";
        JsonObject business;
        final JsonObject defaults = new JsonObject(), instructions = new JsonObject(), signature = new JsonObject(), template = new JsonObject();
        final Map<Integer, JsonObject> clients = new LinkedHashMap<>(), items = new LinkedHashMap<>(), invoices = new LinkedHashMap<>(),
                estimates = new LinkedHashMap<>();
        final Map<Integer, List<JsonObject>> history = new HashMap<>();
        final Set<Integer> closed = new HashSet<>(), hiddenItems = new HashSet<>();
        final List<JsonObject> receipts = new ArrayList<>();
    }

    record Stored(String type, byte[] data) {
    }

    record Upload(String filename, String type, byte[] data) {
    }

    private int next() {
        return ++lastId;
    }

    private User newUser() {
        User u = new User();
        u.id = next();
        String[] defaults = {"invoice_number", "INV", "estimate_number", "EST", "invoice_count", "001", "estimate_count", "001",
                "invoice_title", "Invoice", "estimate_title", "Estimate", "tax_type", "None", "tax_label", "Tax", "tax_rate", "0",
                "tax_inclusive", "false", "email_copy", "false", "due_date", "None", "region_currency", "$", "region_locale", "en",
                "region_date_format", "dd/MM/yyyy", "email_message", "Please find your document attached. Thank you for your business."};
        for (int k = 0; k < defaults.length; k += 2) u.defaults.addProperty(defaults[k], defaults[k + 1]);
        shape(u.defaults, "invoice_note estimate_note business_number");
        u.instructions.addProperty("id", next());
        shape(u.instructions, Documents.INSTRUCTIONS);
        shape(u.signature, "signature sign_date");
        u.template.addProperty("template_id", 1);
        u.template.addProperty("colour_id", 1);
        u.template.addProperty("logo_type", "square");
        u.template.addProperty("show_business_info", true);
        u.template.addProperty("font_id", 1);
        users.put(u.id, u);
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (!email.isBlank() && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private User guest(String token) {
        User u = tokens.get(token);
        return u != null && u.guest ? u : null;
    }

    private boolean subscribed(User u) {
        // Play Billing's Purchase.PurchaseState.PURCHASED is 1
        return u.receipts.stream().anyMatch(r -> i(r, "purchaseState") == 1);
    }

    private void requireSubscription(User u) {
        if (!subscribed(u)) throw new Fail(402, SUBSCRIPTION_REQUIRED);
    }

    private String put(String ext, byte[] data) {
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            case "pdf" -> "application/pdf";
            case "html" -> "text/html; charset=utf-8";
            case "csv" -> "text/csv; charset=utf-8";
            default -> "application/octet-stream";
        };
        files.put(name, new Stored(type, data));
        return "files/" + name;
    }

    private String store(Upload up, String ext) {
        Matcher m = Pattern.compile("\\.([A-Za-z0-9]{1,5})$").matcher(up.filename());
        return put(m.find() ? m.group(1).toLowerCase() : ext, up.data());
    }

    private void mail(String to, String replyTo, String subject, String text, String attachment) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("replyto", replyTo);
        m.addProperty("subject", subject);
        m.addProperty("text", text);
        m.addProperty("attachment", attachment);
        m.addProperty("date", LocalDateTime.now().toString());
        // Mail is only appended to the outbox that mails() returns, and logged; it is never
        // delivered. The app's backend sends these messages to the recipient.
        outbox.add(m);
        System.out.println("[mail not sent] to " + to + ": " + subject);
    }

    private static String today() {
        return LocalDate.now().format(Documents.SLASH);
    }

    private static String todayDash() {
        return LocalDate.now().format(Documents.DASH);
    }

    // ---------------------------------------------------------------- HTTP

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, String[] pattern, boolean open, Handler handler, String rank) {
    }

    /** One request: the user, the decoded path segments, the text fields (form or multipart), files and JSON body. */
    static final class Req {
        User user;
        List<String> seg;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        boolean multipart;

        String p(int k) {
            return seg.get(k);
        }

        String f(String name) {
            return fields.getOrDefault(name, "");
        }

        boolean has(String name) {
            return fields.containsKey(name);
        }

        Upload file() {
            return files.values().stream().findFirst().orElse(null);
        }
    }

    private void on(String method, String path, boolean open, Handler h) {
        String[] pattern = path.split("/", -1);
        StringBuilder rank = new StringBuilder();
        for (String s : pattern) rank.append(s.startsWith("{") ? '1' : '0');
        routes.add(new Route(method, pattern, open, h, rank.toString()));
    }

    private void on(String method, String path, Handler h) {
        on(method, path, false, h);
    }

    private Route find(String method, List<String> seg) {
        next:
        for (Route r : routes) {
            if (!r.method.equals(method) || r.pattern.length != seg.size()) continue;
            for (int k = 0; k < seg.size(); k++)
                if (!r.pattern[k].startsWith("{") && !r.pattern[k].equals(seg.get(k))) continue next;
            return r;
        }
        return null;
    }

    private void serve(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawPath();
            Route route = null;
            List<String> seg = new ArrayList<>();
            if (raw.startsWith("/api/")) {
                for (String s : raw.substring(5).split("/", -1)) {
                    try {
                        seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
                    } catch (IllegalArgumentException e) {
                        seg.add(s);
                    }
                }
                route = find(ex.getRequestMethod(), seg);
            }
            Object out;
            synchronized (this) {
                if (route == null) throw new Fail(404, "Not found");
                Req r = new Req();
                r.seg = seg;
                if (!route.open) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    String token = auth == null ? "" : auth.replaceFirst("^\\s*Bearer\\s*", "").trim();
                    r.user = tokens.get(token);
                    if (r.user == null) throw new Fail(401, SESSION_EXPIRED);
                }
                parse(ex.getRequestHeaders().getFirst("Content-Type"), body, r);
                out = route.handler.handle(r);
            }
            if (out instanceof Stored file) send(ex, 200, file.type(), file.data());
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            error(ex, f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            error(ex, 500, e.toString());
        } finally {
            ex.close();
        }
    }

    private static void error(HttpExchange ex, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        try {
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    private static void parse(String type, byte[] body, Req r) {
        if (type == null || body.length == 0) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                r.fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        } else if (lower.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        } else if (lower.startsWith("multipart/")) {
            r.multipart = true;
            String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || h < 0) continue;
                String head = part.substring(0, h), data = part.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = attr(head, "name"), filename = attr(head, "filename");
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
                String partType = ct.find() ? ct.group(1).trim() : "text/plain";
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (filename != null) {
                    r.files.put(name == null ? "file" : name, new Upload(filename, partType, bytes));
                } else if (name != null) {
                    // Retrofit's Gson converter writes each String part as a JSON string, quotes included
                    String text = new String(bytes, StandardCharsets.UTF_8);
                    if (partType.contains("json") && text.startsWith("\"")) {
                        JsonElement e = JsonParser.parseString(text);
                        text = e.isJsonPrimitive() ? e.getAsString() : text;
                    }
                    r.fields.put(name, text);
                }
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- replies

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private String token(User u) {
        String t = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        tokens.put(t, u);
        return t;
    }

    /** SignupResponse, with a new token; register is true while the user has no business yet. */
    private JsonObject signup(User u, Req r) {
        u.fcm = r.f("fcm_token");
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", token(u));
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.business == null ? "" : s(u.business, "business_phone"));
        o.addProperty("address", u.business == null ? "" : s(u.business, "business_address"));
        o.addProperty("register", u.business == null);
        o.addProperty("business_name", u.business == null ? "" : s(u.business, "business_name"));
        o.addProperty("business_logo", u.business == null ? "" : s(u.business, "business_logo_url"));
        o.addProperty("business_email", u.business == null ? "" : s(u.business, "business_email"));
        for (String k : new String[]{"region_currency", "region_date_format", "region_locale"}) o.addProperty(k, s(u.defaults, k));
        o.addProperty("paymentMethod", subscribed(u) ? "google_play" : "");
        return o;
    }

    /** DefaultNotesModel and DefaultSettingsModel in one: both spellings of tax_inclusive and region_locale. */
    private static JsonObject defaults(User u) {
        JsonObject o = u.defaults.deepCopy();
        o.addProperty("tex_inclusive", s(u.defaults, "tax_inclusive"));
        o.addProperty("region_locate", s(u.defaults, "region_locale"));
        return o;
    }

    private static JsonObject page(List<JsonObject> rows, List<String> seg, int at) {
        int page = Math.max(0, (int) num(seg.get(at))), size = (int) num(seg.get(at + 1));
        if (size <= 0) size = 10;
        String by = seg.get(at + 2);
        if (!by.isEmpty() && !by.equals("undefined")) {
            Comparator<JsonObject> c = (a, b) -> {
                String x = s(a, by), y = s(b, by);
                return x.matches("-?[\\d.]+") && y.matches("-?[\\d.]+") ? Double.compare(num(x), num(y)) : x.compareToIgnoreCase(y);
            };
            rows = new ArrayList<>(rows);
            rows.sort(seg.get(at + 3).equalsIgnoreCase("desc") ? c.reversed() : c);
        }
        JsonArray data = new JsonArray();
        for (int k = page * size; k < Math.min(rows.size(), page * size + size); k++) data.add(rows.get(k));
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        o.add("data", data);
        o.addProperty("pages", (rows.size() + size - 1) / size);
        return o;
    }

    private static <T> List<T> newestFirst(Map<Integer, T> m) {
        List<T> l = new ArrayList<>(m.values());
        java.util.Collections.reverse(l);
        return l;
    }

    private static JsonObject find(Map<Integer, JsonObject> m, String id, String what) {
        JsonObject o = m.get((int) num(id));
        if (o == null) throw new Fail(404, what + " not found");
        return o;
    }

    /** ClientSearchModel row for a client: id, name, invoice count and amount (whole number), client_* fields. */
    private static JsonObject clientRow(User u, JsonObject c) {
        int id = i(c, "_id");
        List<JsonObject> docs = u.invoices.values().stream().filter(d -> i(d, "client_id") == id).toList();
        return row(id, s(c, "name"), docs, new String[]{s(c, "email"), s(c, "phone"), s(c, "mobile"), s(c, "fax"), s(c, "contact"),
                s(c, "address"), s(c, "address2"), s(c, "address3")});
    }

    private static JsonObject row(int id, String name, List<JsonObject> docs, String[] contact) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("invoices", docs.size());
        o.addProperty("amount", (int) Math.round(docs.stream().mapToDouble(d -> num(d.get("total"))).sum()));
        o.addProperty("invoices_count", docs.size());
        o.addProperty("client_id", id);
        o.addProperty("client_name", name);
        String[] keys = {"client_email", "client_phone", "client_mobile", "client_fax", "client_contact", "client_address",
                "client_address2", "client_address3"};
        for (int k = 0; k < keys.length; k++) o.addProperty(keys[k], contact[k]);
        return o;
    }

    /** Clients (as ClientSearchModel rows) of the documents that pass the filter and whose client name holds the term. */
    private static JsonArray searchByClient(List<JsonObject> docs, Predicate<JsonObject> filter, String term) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject d : docs)
            if (filter.test(d) && s(d, "client_name").toLowerCase().contains(term.toLowerCase()))
                groups.computeIfAbsent(i(d, "client_id") + "/" + s(d, "client_name"), k -> new ArrayList<>()).add(d);
        JsonArray out = new JsonArray();
        for (List<JsonObject> g : groups.values()) {
            JsonObject d = g.get(0);
            out.add(row(i(d, "client_id"), s(d, "client_name"), g, new String[]{s(d, "client_email"), s(d, "client_phone"),
                    s(d, "client_mobile"), s(d, "client_fax"), s(d, "client_contact"), s(d, "client_address"),
                    s(d, "client_address2"), s(d, "client_address3")}));
        }
        return out;
    }

    private static Predicate<JsonObject> text(String q) {
        String t = q.toLowerCase();
        return d -> s(d, "number").toLowerCase().contains(t) || s(d, "client_name").toLowerCase().contains(t);
    }

    /** The list filter {@code q} names; any other {@code q} is a text filter, or nothing on a by-client route. */
    private static Predicate<JsonObject> invoiceFilter(String q, boolean byClient) {
        return switch (q) {
            case "all", "undefined", "" -> d -> true;
            case "outstanding" -> d -> !d.get("paid").getAsBoolean();
            case "paid" -> d -> d.get("paid").getAsBoolean();
            default -> byClient ? d -> true : text(q);
        };
    }

    private static Predicate<JsonObject> estimateFilter(User u, String q, boolean byClient) {
        Predicate<JsonObject> closed = d -> u.closed.contains(i(d, "_id")) || d.get("paid").getAsBoolean();
        return switch (q) {
            case "all", "undefined", "" -> d -> true;
            case "open" -> closed.negate();
            case "closed" -> closed;
            default -> byClient ? d -> true : text(q);
        };
    }

    private static JsonObject itemRow(JsonObject it) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", i(it, "_id"));
        o.addProperty("id", i(it, "_id"));
        o.addProperty("description", s(it, "description"));
        o.addProperty("unit_cost", num(it.get("unit_cost")));
        o.addProperty("taxable", it.get("taxable").getAsBoolean());
        o.addProperty("additional_detail", s(it, "additional_detail"));
        return o;
    }

    private static void setFields(JsonObject target, Req r, String keys) {
        for (String k : keys.split(" ")) if (r.has(k)) target.addProperty(k, r.f(k));
    }

    /** Business parts that were sent overwrite, the others stay; a file part becomes the logo. */
    private void businessParts(JsonObject target, Req r) {
        setFields(target, r, Documents.BUSINESS_SNAPSHOT);
        Upload logo = r.file();
        if (logo != null) target.addProperty("business_logo_url", store(logo, "png"));
    }

    /** Signature routes: a file part stores a new signature; a text part "image" sets it, "" clears it. */
    private JsonObject sign(Req r, JsonObject target) {
        Upload file = r.file();
        if (file != null || r.has("image")) {
            String url = file != null ? store(file, "png") : r.f("image");
            target.addProperty("signature", url);
            target.addProperty("sign_date", url.isEmpty() ? "" : today());
        }
        JsonObject o = new JsonObject();
        o.addProperty("sign_date", s(target, "sign_date"));
        o.addProperty("signature", s(target, "signature"));
        return o;
    }

    /** Copies the business snapshot and the payment instructions into a document that has none. */
    private static void fillBlank(JsonObject d, User u) {
        if (s(d, "business_name").isBlank() && u.business != null)
            for (String k : Documents.BUSINESS_SNAPSHOT.split(" ")) d.addProperty(k, s(u.business, k));
        boolean none = true;
        for (String k : Documents.INSTRUCTIONS.split(" ")) none &= s(d, k).isBlank();
        if (none) for (String k : Documents.INSTRUCTIONS.split(" ")) d.addProperty(k, s(u.instructions, k));
    }

    /** Fills a document's blank client fields from the user's client it names; its name is its client's name. */
    private static void fillClient(JsonObject d, User u) {
        JsonObject c = u.clients.get(i(d, "client_id"));
        if (c != null)
            for (String k : "name email phone mobile fax contact address address2 address3".split(" "))
                if (s(d, "client_" + k).isBlank()) d.addProperty("client_" + k, s(c, k));
        d.addProperty("name", s(d, "client_name"));
    }

    private JsonObject createDoc(Req r, boolean invoice) {
        User u = r.user;
        JsonObject d = shape(r.json, invoice ? Documents.INVOICE : Documents.ESTIMATE);
        int id = next();
        d.addProperty("_id", id);
        d.addProperty("id", id);
        d.addProperty("business_id", u.business == null ? 0 : i(u.business, "_id"));
        d.add("payments", new JsonArray());
        for (JsonObject p : objects(d, "photos")) p.addProperty("id", next());
        Documents.number(d, u.defaults, invoice ? "invoice_number" : "estimate_number", invoice ? "invoice_count" : "estimate_count");
        if (s(d, "date").isBlank()) d.addProperty("date", today());
        if (s(d, "due_date").isBlank()) d.addProperty("due_date", Documents.dueDate(s(d, "date"), s(u.defaults, "due_date")));
        fillBlank(d, u);
        fillClient(d, u);
        if (invoice) d.addProperty("purchase_state", subscribed(u));
        Documents.totals(d, invoice);
        (invoice ? u.invoices : u.estimates).put(id, d);
        return d;
    }

    private JsonObject updateDoc(Req r, boolean invoice) {
        Map<Integer, JsonObject> m = invoice ? r.user.invoices : r.user.estimates;
        JsonObject old = find(m, r.p(1), invoice ? "Invoice" : "Estimate");
        JsonObject d = shape(r.json, invoice ? Documents.INVOICE : Documents.ESTIMATE);
        for (String k : new String[]{"_id", "id", "business_id", "payments", "photos"}) d.add(k, old.get(k));
        for (String k : new String[]{"number", "date", invoice ? "invoice_count" : "estimate_count"})
            if (s(d, k).isBlank()) d.add(k, old.get(k));
        fillClient(d, r.user);
        if (invoice) d.addProperty("purchase_state", subscribed(r.user));
        Documents.totals(d, invoice);
        m.put(i(old, "_id"), d);
        return d;
    }

    private JsonObject colour(int id) {
        for (String[] c : COLOURS) if (Integer.parseInt(c[0]) == id) return colourModel(c);
        return colourModel(COLOURS[0]);
    }

    private static JsonObject colourModel(String[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(c[0]));
        o.addProperty("name", c[1]);
        o.addProperty("primaryCode", c[2]);
        o.addProperty("secondaryCode", c[3]);
        o.addProperty("isDelete", false);
        return o;
    }

    /** Renders a document as an HTML and a PDF file; returns InvoicePdfModel. */
    private JsonObject render(User u, JsonObject d, boolean invoice, JsonObject template) {
        String title = s(u.defaults, invoice ? "invoice_title" : "estimate_title");
        JsonObject colour = colour(i(d, "colour_id") != 0 ? i(d, "colour_id") : i(template, "colour_id"));
        int font = Math.max(1, Math.min(3, i(template, "font_id")));
        List<String> lines = Documents.lines(d, (title.isBlank() ? invoice ? "Invoice" : "Estimate" : title).toUpperCase(),
                s(u.defaults, "region_currency"), invoice, template.get("show_business_info").getAsBoolean());
        JsonObject o = new JsonObject();
        o.addProperty("pdf_url", put("pdf", Documents.pdf(lines, s(colour, "primaryCode"), font == 3)));
        o.addProperty("image_url", s(d, "business_logo_url"));
        o.addProperty("html", put("html", Documents.html(lines, s(colour, "primaryCode"), s(colour, "secondaryCode"),
                FONTS[font - 1]).getBytes(StandardCharsets.UTF_8)));
        o.addProperty("showPDF", true);
        return o;
    }

    /** A sample invoice from the user's own business and defaults, for the template and colour previews. */
    private JsonObject sample(User u) {
        JsonObject d = shape(new JsonObject(), Documents.INVOICE);
        d.addProperty("number", s(u.defaults, "invoice_number") + s(u.defaults, "invoice_count"));
        d.addProperty("date", today());
        d.addProperty("client_name", "Sample Client");
        d.addProperty("client_email", "client@example.com");
        d.addProperty("tax_type", s(u.defaults, "tax_type"));
        d.addProperty("tax_label", s(u.defaults, "tax_label"));
        d.addProperty("tax_rate", num(s(u.defaults, "tax_rate")));
        d.addProperty("tax_inclusive", bool(s(u.defaults, "tax_inclusive")));
        d.addProperty("notes", s(u.defaults, "invoice_note"));
        JsonArray items = new JsonArray();
        for (String[] it : new String[][]{{"Design work", "2", "150"}, {"Hosting", "1", "30"}}) {
            JsonObject l = new JsonObject();
            l.addProperty("description", it[0]);
            l.addProperty("quantity", Integer.parseInt(it[1]));
            l.addProperty("unit_cost", Double.parseDouble(it[2]));
            l.addProperty("taxable", true);
            items.add(l);
        }
        d.add("items", items);
        fillBlank(d, u);
        Documents.totals(d, true);
        return d;
    }

    /** Template values with "undefined" (or empty) segments taken from the stored defaults. */
    private static JsonObject templateValues(User u, String template, String colour, String logo, String show, String font) {
        JsonObject t = u.template.deepCopy();
        if (given(template)) t.addProperty("template_id", (int) num(template));
        if (given(colour)) t.addProperty("colour_id", (int) num(colour));
        if (given(logo)) t.addProperty("logo_type", logo);
        if (given(show)) t.addProperty("show_business_info", bool(show));
        if (given(font)) t.addProperty("font_id", (int) num(font));
        return t;
    }

    private static boolean given(String v) {
        return !v.isBlank() && !v.equals("undefined") && !v.equals("null");
    }

    /** TemplatesModelLatest for a sample rendered with the given template values. */
    private JsonObject templatePreview(User u, JsonObject t) {
        JsonObject files = render(u, sample(u), true, t);
        JsonObject o = new JsonObject();
        o.addProperty("fileName", s(files, "pdf_url"));
        o.addProperty("htmlFileName", s(files, "html"));
        o.add("data", t);
        o.addProperty("showPDF", true);
        return o;
    }

    private JsonObject sendMail(Req r, boolean invoice) {
        User u = r.user;
        requireSubscription(u);
        JsonObject d = find(invoice ? u.invoices : u.estimates, r.p(2), invoice ? "Invoice" : "Estimate");
        String pdf = s(render(u, d, invoice, u.template), "pdf_url");
        String subject = (invoice ? "Invoice " : "Estimate ") + s(d, "number") + " from " + s(d, "business_name");
        mail(r.f("email"), r.f("replyto"), subject, r.f("message"), pdf);
        String businessEmail = u.business == null ? "" : s(u.business, "business_email");
        if (bool(s(u.defaults, "email_copy")) && !businessEmail.isBlank())
            mail(businessEmail, r.f("replyto"), "Copy: " + subject, r.f("message"), pdf);
        JsonObject h = new JsonObject();
        h.addProperty("id", next());
        h.addProperty("email", r.f("email"));
        h.addProperty("date", todayDash());
        h.addProperty("datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        h.addProperty("status", "Sent");
        u.history.computeIfAbsent(i(d, "_id"), k -> new ArrayList<>()).add(0, h);
        JsonObject o = new JsonObject();
        o.addProperty("email", r.f("email"));
        o.addProperty("message", r.f("message"));
        o.addProperty("replyto", r.f("replyto"));
        return o;
    }

    private JsonObject history(Req r, boolean invoice) {
        JsonObject d = find(invoice ? r.user.invoices : r.user.estimates, r.p(2), invoice ? "Invoice" : "Estimate");
        return page(r.user.history.getOrDefault(i(d, "_id"), List.of()), r.seg, 3);
    }

    private JsonObject pdf(Req r, boolean invoice) {
        requireSubscription(r.user);
        return render(r.user, find(invoice ? r.user.invoices : r.user.estimates, r.p(2), invoice ? "Invoice" : "Estimate"),
                invoice, r.user.template);
    }

    private JsonObject addPayment(User u, JsonObject d, JsonObject p) {
        shape(p, Documents.PAYMENT);
        int id = next();
        p.addProperty("_id", id);
        p.addProperty("id", id);
        if (s(p, "date").isBlank()) p.addProperty("date", todayDash());
        d.getAsJsonArray("payments").add(p);
        Documents.totals(d, true);
        if (!s(p, "email").isBlank())
            mail(s(p, "email"), s(d, "business_email"), "Payment received for invoice " + s(d, "number"),
                    "Thank you. We received " + s(u.defaults, "region_currency") + Documents.money(num(p.get("amount")))
                            + ". Balance due: " + s(u.defaults, "region_currency") + s(d, "balance_due") + ".", "");
        return p;
    }

    private static JsonObject photoOwner(User u, int photoId) {
        for (JsonObject d : u.invoices.values())
            for (JsonObject p : objects(d, "photos")) if (i(p, "id") == photoId) return d;
        throw new Fail(404, "Photo not found");
    }

    private JsonObject photoFields(Req r, JsonObject p) {
        setFields(p, r, "description additional_details");
        Upload up = r.file();
        if (up != null) p.addProperty("photo_url", store(up, "jpg"));
        return p;
    }

    private static JsonObject photo(User u, String id) {
        int pid = (int) num(id);
        for (JsonObject p : objects(photoOwner(u, pid), "photos")) if (i(p, "id") == pid) return p;
        throw new Fail(404, "Photo not found");
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // auth and app settings (no token)
        // the app opens these two as web pages
        String terms = put("html", "<html><body><h1>Terms of use</h1><p>Documents you create stay yours.</p></body></html>"
                .getBytes(StandardCharsets.UTF_8));
        String privacy = put("html", ("<html><body><h1>Privacy policy</h1><p>Your data is kept in this server's memory only.</p>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8));
        on("GET", "settings/get-settings-for-app", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("terms_of_use", baseUrl() + terms);
            o.addProperty("privacy_policy", baseUrl() + privacy);
            o.addProperty("app_version", appVersion);
            return o;
        });
        on("GET", "settings/currency", true, r -> {
            JsonArray a = new JsonArray();
            for (String[] c : CURRENCIES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c[0]);
                o.addProperty("name", c[1]);
                o.addProperty("currency", c[2]);
                a.add(o);
            }
            return a;
        });
        on("GET", "settings/dateformat", true, r -> {
            JsonArray a = new JsonArray();
            for (int k = 0; k < DATE_FORMATS.length; k++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(k + 1));
                o.addProperty("name", DATE_FORMATS[k]);
                o.addProperty("date", LocalDate.now().format(DateTimeFormatter.ofPattern(DATE_FORMATS[k], java.util.Locale.US)));
                o.addProperty("format", DATE_FORMATS[k]);
                a.add(o);
            }
            return a;
        });
        on("POST", "auth/login", true, r -> {
            User u = byEmail(r.f("email"));
            if (u == null || !u.password.equals(r.f("password"))) throw new Fail(400, "Invalid email or password");
            return signup(u, r);
        });
        on("POST", "auth/register", true, r -> {
            if (r.f("email").isBlank() || r.f("password").isEmpty()) throw new Fail(400, "Email and password are required");
            if (byEmail(r.f("email")) != null) throw new Fail(400, "This email is already registered");
            User u = guest(r.f("guest_token"));
            if (u == null) u = newUser();
            u.guest = false;
            u.email = r.f("email").trim();
            u.password = r.f("password");
            return signup(u, r);
        });
        on("POST", "auth/register-guest", true, r -> {
            User u = newUser();
            u.guest = true;
            return signup(u, r);
        });
        // Google and Facebook tokens cannot be checked offline: Google users are keyed by the posted email, Facebook users by the token
        on("POST", "auth/google", true, r -> {
            if (r.f("email").isBlank()) throw new Fail(400, "Google sign-in sent no email");
            User u = byEmail(r.f("email"));
            if (u == null) {
                u = guest(r.f("guest_token"));
                if (u == null) u = newUser();
                u.guest = false;
                u.email = r.f("email").trim();
            }
            return signup(u, r);
        });
        on("POST", "auth/facebook", true, r -> {
            String fb = r.f("face_book_token");
            if (fb.isBlank()) throw new Fail(400, "Facebook sign-in sent no token");
            User u = users.values().stream().filter(x -> x.facebook.equals(fb)).findFirst().orElse(null);
            if (u == null) {
                u = guest(r.f("guest_token"));
                if (u == null) u = newUser();
                u.guest = false;
                u.facebook = fb;
            }
            return signup(u, r);
        });
        on("POST", "auth/forgotpassword", true, r -> {
            User u = byEmail(r.f("email"));
            if (u == null) throw new Fail(404, "No account uses this email");
            String code = String.format("%06d", random.nextInt(1_000_000));
            resetCodes.put(code, u);
            System.out.println("Password reset code for " + u.email + ": " + code);
            mail(u.email, "", "Password reset code", "Your password reset code is " + code, "");
            JsonObject o = message("A reset code has been sent to " + u.email);
            return o;
        });
        on("POST", "auth/resetpassword", true, r -> {
            User u = resetCodes.remove(r.f("code").trim());
            if (u == null) throw new Fail(400, "Invalid reset code");
            if (r.f("new_password").isEmpty()) throw new Fail(400, "Password is required");
            u.password = r.f("new_password");
            return message("Your password has been reset");
        });
        on("GET", "files/{name}", true, r -> {
            Stored f = files.get(r.p(1));
            if (f == null) throw new Fail(404, "File not found");
            return f;
        });

        // business
        on("GET", "business", r -> {
            if (r.user.business == null) throw new Fail(404, "Business not found");
            return r.user.business;
        });
        on("POST", "business", r -> {
            User u = r.user;
            if (u.business == null) {
                u.business = new JsonObject();
                int id = next();
                u.business.addProperty("_id", id);
                u.business.addProperty("id", id);
                shape(u.business, Documents.BUSINESS);
            }
            businessParts(u.business, r);
            return u.business;
        });
        on("PUT", "invoices/invoicebusiness/{id}", r -> {
            JsonObject d = find(r.user.invoices, r.p(2), "Invoice");
            businessParts(d, r);
            JsonObject o = new JsonObject();
            o.addProperty("_id", i(d, "business_id"));
            o.addProperty("id", i(d, "business_id"));
            for (String k : Documents.BUSINESS_SNAPSHOT.split(" ")) o.addProperty(k, s(d, k));
            return o;
        });

        // defaults and settings
        on("GET", "userdefaults", r -> defaults(r.user));
        on("POST", "userdefaults", r -> {
            if (r.multipart) return sign(r, r.user.signature);
            setFields(r.user.defaults, r, "invoice_note estimate_note invoice_number estimate_number tax_type tax_label tax_rate"
                    + " tax_inclusive invoice_title estimate_title business_number email_message email_copy region_locale"
                    + " region_currency region_date_format estimate_count invoice_count due_date");
            return defaults(r.user);
        });
        on("GET", "invoices/invoices/sub", r -> {
            requireSubscription(r.user);
            return defaults(r.user);
        });
        on("GET", "settings", r -> {
            JsonObject d = r.user.defaults, o = new JsonObject();
            o.addProperty("privacy_policy", "Privacy policy: your data is kept in this server's memory only.");
            o.addProperty("terms_of_use", "Terms of use: documents you create stay yours.");
            for (String k : new String[]{"tax_type", "tax_label", "tax_rate", "due_date", "email_copy"}) o.addProperty(k, s(d, k));
            o.addProperty("tax_inclusive", bool(s(d, "tax_inclusive")));
            o.addProperty("signature", s(r.user.signature, "signature"));
            return o;
        });
        on("POST", "settings/syncdata", r -> {
            User u = r.user;
            int n = 0;
            for (JsonElement e : r.json.has("items") ? r.json.getAsJsonArray("items") : new JsonArray()) {
                JsonObject it = shape(e.getAsJsonObject(), Documents.ITEM);
                int id = u.items.containsKey(i(it, "_id")) ? i(it, "_id") : next();
                it.addProperty("_id", id);
                it.addProperty("id", id);
                u.items.put(id, it);
                n++;
            }
            for (JsonElement e : r.json.has("clients") ? r.json.getAsJsonArray("clients") : new JsonArray()) {
                JsonObject c = e.getAsJsonObject();
                int id = u.clients.containsKey(i(c, "client_id")) ? i(c, "client_id") : next();
                JsonObject client = new JsonObject();
                client.addProperty("_id", id);
                client.addProperty("id", id);
                for (String k : "name email phone mobile fax contact address address2 address3".split(" "))
                    client.addProperty(k, s(c, "client_" + k).isBlank() ? s(c, k) : s(c, "client_" + k));
                u.clients.put(id, shape(client, Documents.CLIENT));
                n++;
            }
            for (JsonElement e : r.json.has("invoices") ? r.json.getAsJsonArray("invoices") : new JsonArray()) {
                Req one = new Req();
                one.user = u;
                one.json = e.getAsJsonObject();
                one.seg = List.of("invoices", String.valueOf(i(one.json, "_id")));
                if (u.invoices.containsKey(i(one.json, "_id"))) updateDoc(one, true);
                else createDoc(one, true);
                n++;
            }
            return message(n + " records synced");
        });
        on("POST", "settings/contactus", r -> {
            mail("support", r.f("email"), r.f("subject"), r.f("name") + ": " + r.f("message"), "");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"app_version", "invoice", "setting", "client", "photo", "item", "msgevent"}) o.addProperty(k, "");
            o.addProperty("app_version", "1");
            o.addProperty("msg", "Thank you, your message has been sent to support.");
            return o;
        });
        on("GET", "paymentinstructions", r -> r.user.instructions);
        on("POST", "paymentinstructions", r -> {
            setFields(r.user.instructions, r, Documents.INSTRUCTIONS);
            return r.user.instructions;
        });

        // templates and colours
        on("GET", "colour/{a}/{b}/{c}/{d}", r -> {
            JsonArray a = new JsonArray();
            for (String[] c : COLOURS) a.add(colourModel(c));
            JsonObject o = new JsonObject();
            o.add("result", a);
            return o;
        });
        on("GET", "invoices/create-pdf-for-colours/{colour_id}", r -> {
            JsonObject t = templateValues(r.user, "", r.p(2), "", "", "");
            JsonObject o = new JsonObject();
            o.addProperty("pdfName", s(render(r.user, sample(r.user), true, t), "pdf_url"));
            return o;
        });
        on("GET", "invoices/preview-Invoice-template/{t}/{c}/{l}/{s}/{f}", r ->
                templatePreview(r.user, templateValues(r.user, r.p(2), r.p(3), r.p(4), r.p(5), r.p(6))));
        on("POST", "userdefaults/set-default-template-info", r -> {
            JsonObject t = templateValues(r.user, r.f("template_id"), r.f("colour_id"), r.f("logo_type"),
                    r.f("show_business_info"), r.f("font_id"));
            for (Map.Entry<String, JsonElement> e : t.entrySet()) r.user.template.add(e.getKey(), e.getValue());
            return templatePreview(r.user, t);
        });
        on("PUT", "userdefaults/{colour_id}", r -> {
            if (given(r.p(1))) r.user.template.addProperty("colour_id", (int) num(r.p(1)));
            return r.user.template;
        });
        on("GET", "userdefaults/get-user-defaults-for-template", r -> {
            JsonObject t = r.user.template, c = colour(i(t, "colour_id")), o = new JsonObject(), colour = new JsonObject(), font = new JsonObject();
            o.addProperty("template_id", i(t, "template_id"));
            colour.addProperty("primary", s(c, "primaryCode"));
            colour.addProperty("secondary", s(c, "secondaryCode"));
            colour.addProperty("colour_id", i(c, "id"));
            o.add("colour", colour);
            font.addProperty("font_family", FONTS[Math.max(1, Math.min(3, i(t, "font_id"))) - 1]);
            o.add("font", font);
            o.addProperty("logo_class", switch (s(t, "logo_type")) {
                case "rounded" -> "logo-image-circle";
                case "roundcorner" -> "logo-image-rounded-corner";
                default -> "logo-image";
            });
            o.addProperty("show_business_info", t.get("show_business_info").getAsBoolean());
            return o;
        });

        // clients
        on("POST", "clients", r -> {
            JsonObject c = new JsonObject();
            int id = next();
            c.addProperty("_id", id);
            c.addProperty("id", id);
            setFields(c, r, "name email phone mobile fax contact address address2 address3");
            r.user.clients.put(id, shape(c, Documents.CLIENT));
            return c;
        });
        on("PUT", "clients/{id}", r -> {
            JsonObject c = find(r.user.clients, r.p(1), "Client");
            for (String k : "name email phone mobile fax contact address address2 address3".split(" "))
                if (r.json.has(k) && !r.json.get(k).isJsonNull()) c.addProperty(k, s(r.json, k));
            return c;
        });
        on("DELETE", "clients/{id}", r -> {
            r.user.clients.remove(i(find(r.user.clients, r.p(1), "Client"), "_id"));
            return message("Client deleted");
        });
        on("GET", "clients/{id}", r -> find(r.user.clients, r.p(1), "Client"));
        on("GET", "clients/{page}/{page_size}/{sort_by}/{sort_order}", r -> {
            List<JsonObject> rows = r.user.clients.values().stream().sorted(Comparator.comparing(c -> s(c, "name").toLowerCase()))
                    .map(c -> clientRow(r.user, c)).toList();
            return page(rows, r.seg, 1);
        });
        on("GET", "clients/get-frequently-used-clients/{page}/{page_size}/{sort_by}/{sort_order}", r -> {
            List<JsonObject> rows = r.user.clients.values().stream().map(c -> clientRow(r.user, c)).filter(c -> i(c, "invoices") > 0)
                    .sorted(Comparator.comparing((JsonObject c) -> -i(c, "invoices"))).toList();
            return page(rows, r.seg, 2);
        });
        on("GET", "clients/search/{client_name}", r -> {
            String t = r.p(2).toLowerCase();
            JsonArray a = new JsonArray();
            for (JsonObject c : r.user.clients.values())
                if (s(c, "name").toLowerCase().contains(t) || s(c, "email").toLowerCase().contains(t)) a.add(clientRow(r.user, c));
            return a;
        });

        // items
        on("POST", "items", r -> {
            JsonObject it = new JsonObject();
            int id = next();
            it.addProperty("_id", id);
            it.addProperty("id", id);
            it.addProperty("quantity", "1");
            setFields(it, r, "description unit_cost additional_detail");
            it.addProperty("taxable", !r.has("taxable") || bool(r.f("taxable")));
            r.user.items.put(id, shape(it, Documents.ITEM));
            return it;
        });
        on("PUT", "items/{id}", r -> {
            JsonObject it = find(r.user.items, r.p(1), "Item");
            setFields(it, r, "description unit_cost additional_detail");
            if (r.has("taxable")) it.addProperty("taxable", bool(r.f("taxable")));
            return it;
        });
        on("DELETE", "items/{id}", r -> {
            r.user.items.remove(i(find(r.user.items, r.p(1), "Item"), "_id"));
            return message("Item deleted");
        });
        on("GET", "items/{page}/{page_size}/{sort_by}/{sort_order}", r -> page(r.user.items.values().stream()
                .sorted(Comparator.comparing(it -> s(it, "description").toLowerCase())).map(InvoiceServer::itemRow).toList(), r.seg, 1));
        on("GET", "items/search/{item_name}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject it : r.user.items.values())
                if (s(it, "description").toLowerCase().contains(r.p(2).toLowerCase())) a.add(itemRow(it));
            return a;
        });
        on("GET", "invoiceitems/get-frequently-used-items/{page}/{page_size}/{sort_by}/{sort_order}", r -> {
            Map<Integer, Integer> uses = new HashMap<>();
            for (JsonObject d : r.user.invoices.values())
                for (JsonObject l : objects(d, "items")) uses.merge(i(l, "item_id"), 1, Integer::sum);
            List<JsonObject> rows = r.user.items.values().stream()
                    .filter(it -> uses.containsKey(i(it, "_id")) && !r.user.hiddenItems.contains(i(it, "_id")))
                    .sorted(Comparator.comparing((JsonObject it) -> -uses.get(i(it, "_id")))).map(InvoiceServer::itemRow).toList();
            return page(rows, r.seg, 2);
        });
        on("DELETE", "invoiceitems/{id}", r -> {
            r.user.hiddenItems.add(i(find(r.user.items, r.p(1), "Item"), "_id"));
            return message("Item removed from frequently used items");
        });

        // invoices
        on("POST", "invoices", r -> createDoc(r, true));
        on("GET", "invoices/get-defaults", r -> {
            User u = r.user;
            JsonObject d = shape(new JsonObject(), Documents.INVOICE);
            d.addProperty("number", s(u.defaults, "invoice_number") + s(u.defaults, "invoice_count"));
            d.addProperty("invoice_count", s(u.defaults, "invoice_count"));
            d.addProperty("date", today());
            d.addProperty("due_date", Documents.dueDate(today(), s(u.defaults, "due_date")));
            d.addProperty("notes", s(u.defaults, "invoice_note"));
            d.addProperty("tax_type", s(u.defaults, "tax_type"));
            d.addProperty("tax_label", s(u.defaults, "tax_label"));
            d.addProperty("tax_rate", num(s(u.defaults, "tax_rate")));
            d.addProperty("tax_inclusive", bool(s(u.defaults, "tax_inclusive")));
            d.addProperty("signature", s(u.signature, "signature"));
            d.addProperty("sign_date", s(u.signature, "sign_date"));
            d.addProperty("colour_id", i(u.template, "colour_id"));
            d.addProperty("purchase_state", subscribed(u));
            fillBlank(d, u);
            Documents.totals(d, true);
            return d;
        });
        on("GET", "invoices/{page}/{page_size}/{sort_by}/{sort_order}/{query}", r ->
                page(newestFirst(r.user.invoices).stream().filter(invoiceFilter(r.p(5), false)).toList(), r.seg, 1));
        on("GET", "invoices/{page}/{page_size}/{sort_by}/{sort_order}/{query}/{client_id}", r ->
                page(newestFirst(r.user.invoices).stream().filter(invoiceFilter(r.p(5), true))
                        .filter(d -> i(d, "client_id") == (int) num(r.p(6))).toList(), r.seg, 1));
        on("GET", "invoices/{query}/{client_name}", r -> searchByClient(newestFirst(r.user.invoices), invoiceFilter(r.p(1), false), r.p(2)));
        on("GET", "invoices/{id}", r -> find(r.user.invoices, r.p(1), "Invoice"));
        on("PUT", "invoices/{id}", r -> updateDoc(r, true));
        on("DELETE", "invoices/{id}", r -> {
            r.user.invoices.remove(i(find(r.user.invoices, r.p(1), "Invoice"), "_id"));
            return message("Invoice deleted");
        });
        on("GET", "invoices/pdf/{id}", r -> pdf(r, true));
        on("GET", "invoices/pdfsub/{id}", r -> pdf(r, true));
        on("GET", "invoices/uniquepdf/{id}", r -> pdf(r, true));
        on("GET", "invoices/csv/create", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("csv_url", put("csv", Documents.csv(new ArrayList<>(r.user.invoices.values())).getBytes(StandardCharsets.UTF_8)));
            return o;
        });
        on("POST", "invoices/sendmail/{invoice_id}", r -> sendMail(r, true));
        on("GET", "invoices/emailhistory/{invoice_id}/{page}/{page_size}/{sort_by}/{sort_order}", r -> history(r, true));

        // payments
        on("POST", "invoices/create-payment/{invoice_id}", r -> addPayment(r.user, find(r.user.invoices, r.p(2), "Invoice"), r.json));
        on("GET", "invoices/invoicepayments/{id}", r -> {
            JsonObject d = find(r.user.invoices, r.p(2), "Invoice"), o = new JsonObject();
            JsonArray a = new JsonArray();
            for (JsonObject p : objects(d, "payments")) {
                JsonObject x = new JsonObject();
                x.addProperty("id", i(p, "_id"));
                for (String k : new String[]{"amount", "method", "date", "note"}) x.addProperty(k, s(p, k));
                a.add(x);
            }
            o.add("payments", a);
            o.addProperty("balance_due", s(d, "balance_due"));
            o.addProperty("paid", String.valueOf(d.get("paid").getAsBoolean()));
            o.addProperty("total", s(d, "total"));
            return o;
        });
        on("DELETE", "payments/{id}", r -> {
            int pid = (int) num(r.p(1));
            for (JsonObject d : r.user.invoices.values()) {
                JsonArray ps = d.getAsJsonArray("payments");
                for (int k = 0; k < ps.size(); k++)
                    if (i(ps.get(k).getAsJsonObject(), "_id") == pid) {
                        ps.remove(k);
                        Documents.totals(d, true);
                        return message("Payment deleted");
                    }
            }
            throw new Fail(404, "Payment not found");
        });
        on("PUT", "invoices/markpaid/{id}", r -> {
            JsonObject d = find(r.user.invoices, r.p(2), "Invoice"), p = new JsonObject();
            p.addProperty("amount", r.f("amount").isBlank() ? s(d, "balance_due") : r.f("amount"));
            p.addProperty("email", r.f("email"));
            addPayment(r.user, d, p);
            return message("Invoice marked as paid");
        });
        on("PUT", "invoices/markunpaid/{id}", r -> {
            JsonObject d = find(r.user.invoices, r.p(2), "Invoice");
            d.add("payments", new JsonArray());
            Documents.totals(d, true);
            return message("Invoice marked as unpaid");
        });

        // estimates
        on("POST", "estimates", r -> createDoc(r, false));
        on("GET", "estimates/get-defaults", r -> {
            User u = r.user;
            JsonObject d = shape(new JsonObject(), Documents.ESTIMATE);
            d.addProperty("number", s(u.defaults, "estimate_number") + s(u.defaults, "estimate_count"));
            d.addProperty("estimate_count", s(u.defaults, "estimate_count"));
            d.addProperty("date", today());
            d.addProperty("notes", s(u.defaults, "estimate_note"));
            d.addProperty("tax_type", s(u.defaults, "tax_type"));
            d.addProperty("tax_label", s(u.defaults, "tax_label"));
            d.addProperty("tax_rate", num(s(u.defaults, "tax_rate")));
            d.addProperty("tax_inclusive", bool(s(u.defaults, "tax_inclusive")));
            d.addProperty("signature", s(u.signature, "signature"));
            d.addProperty("sign_date", s(u.signature, "sign_date"));
            d.addProperty("colour_id", i(u.template, "colour_id"));
            fillBlank(d, u);
            Documents.totals(d, false);
            return d;
        });
        on("GET", "estimates/{page}/{page_size}/{sort_by}/{sort_order}/{query}", r ->
                page(newestFirst(r.user.estimates).stream().filter(estimateFilter(r.user, r.p(5), false)).toList(), r.seg, 1));
        on("GET", "estimates/{page}/{page_size}/{sort_by}/{sort_order}/{query}/{client_id}", r ->
                page(newestFirst(r.user.estimates).stream().filter(estimateFilter(r.user, r.p(5), true))
                        .filter(d -> i(d, "client_id") == (int) num(r.p(6))).toList(), r.seg, 1));
        on("GET", "estimates/{query}/{client_name}", r ->
                searchByClient(newestFirst(r.user.estimates), estimateFilter(r.user, r.p(1), false), r.p(2)));
        on("GET", "estimates/{id}", r -> find(r.user.estimates, r.p(1), "Estimate"));
        on("PUT", "estimates/{id}", r -> updateDoc(r, false));
        on("DELETE", "estimates/{id}", r -> {
            r.user.estimates.remove(i(find(r.user.estimates, r.p(1), "Estimate"), "_id"));
            return message("Estimate deleted");
        });
        on("GET", "estimates/pdf/{id}", r -> pdf(r, false));
        on("GET", "estimates/pdfsub/{id}", r -> pdf(r, false));
        on("GET", "estimates/uniquepdf/{id}", r -> pdf(r, false));
        on("PUT", "estimates/markclosed/{id}", r -> {
            r.user.closed.add(i(find(r.user.estimates, r.p(2), "Estimate"), "_id"));
            return message("Estimate closed");
        });
        on("POST", "estimates/sendmail/{estimate_id}", r -> sendMail(r, false));
        on("GET", "estimates/emailhistory/{estimate_id}/{page}/{page_size}/{sort_by}/{sort_order}", r -> history(r, false));

        // photos and signatures
        on("POST", "invoicephotos/{invoice_id}", r -> {
            JsonObject d = find(r.user.invoices, r.p(1), "Invoice"), p = new JsonObject();
            p.addProperty("id", next());
            d.getAsJsonArray("photos").add(photoFields(r, shape(p, Documents.PHOTO)));
            return p;
        });
        on("PUT", "invoicephotos/photo/{photo_id}", r -> photoFields(r, photo(r.user, r.p(2))));
        on("PUT", "invoicephotos/{photo_id}", r -> photoFields(r, photo(r.user, r.p(1))));
        on("DELETE", "invoicephotos/{photo_id}", r -> {
            JsonObject p = photo(r.user, r.p(1));
            photoOwner(r.user, i(p, "id")).getAsJsonArray("photos").remove(p);
            return message("Photo deleted");
        });
        on("PUT", "invoices/invoicesignature/{id}", r -> sign(r, find(r.user.invoices, r.p(2), "Invoice")));
        on("PUT", "estimates/signature/{id}", r -> sign(r, find(r.user.estimates, r.p(2), "Estimate")));

        // reports
        on("GET", "reports/clients/{year}", r -> Documents.clientReport(new ArrayList<>(r.user.invoices.values()), r.p(2)));
        on("GET", "reports/paid/{year}", r -> Documents.paidReport(new ArrayList<>(r.user.invoices.values()), r.p(2)));

        // subscription
        on("POST", "purchasereceipts", r -> {
            JsonObject receipt = shape(r.json, "orderId packageName productId purchaseTime purchaseState:i developerPayload purchaseToken");
            r.user.receipts.add(receipt);
            return receipt;
        });
        on("GET", "purchasereceipts/get-user-subsciption-info", r -> {
            JsonObject last = r.user.receipts.isEmpty() ? null : r.user.receipts.get(r.user.receipts.size() - 1), o = new JsonObject();
            o.addProperty("purchaseState", last != null && i(last, "purchaseState") == 1);
            o.addProperty("productId", last == null ? "" : s(last, "productId"));
            o.addProperty("paymentMethod", last == null ? "" : "google_play");
            return o;
        });
    }
}
