package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is a stand-in for the app's backend, which can't be had here. It is a plain HTTP server on
 * 127.0.0.1 that serves the endpoints of the app's Retrofit interfaces (Api, ApiMedia, ApiTokenless)
 * under /api/v2/, keeps all state in memory (seeded with made-up users, objects, documents, tasks,
 * messages, learning material and geolocation points) and does the real work for each call: bearer
 * tokens that expire and rotate, unread counts, stored replies, uploaded files served back under
 * /files/, and an events history built from what was sent. Contract: ../shared/notes/api.md.
 * Datetimes go out as yyyy-MM-dd'T'HH:mm:ss+0000 (UTC) and are read leniently.
 */
public final class StandInServer {

    private static final String PREFIX = "/api/v2/";
    private static final String RR_ROLE = "Региональный представитель";
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    private static final Pattern TIME = Pattern.compile(
            "(\\d{4}-\\d{2}-\\d{2})(?:[T ](\\d{2}:\\d{2})(?::(\\d{2})(?:\\.(\\d{1,9}))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?");
    private static final Set<String> FREE_TEXT = Set.of("text", "comment", "description", "azimuth", "latitude", "longitude");
    private static final List<String> HISTORY_TYPES =
            List.of("acts", "alarms", "checkups", "infos", "messages", "prompt_reports", "reports", "incidents", "bpla");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    private volatile long accessTtlMillis = 30 * 60_000L;
    private volatile long refreshTtlMillis = 30L * 24 * 3600_000L;

    // State; every access holds the monitor of this server.
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<Map<String, Object>> users = new ArrayList<>(), employees = new ArrayList<>(),
            objects = new ArrayList<>(), contractors = new ArrayList<>(), contracts = new ArrayList<>(),
            docs = new ArrayList<>(), tasks = new ArrayList<>(), learning = new ArrayList<>(), learningFiles = new ArrayList<>();
    private final Map<String, Long> docReads = new HashMap<>();            // "employee:doc" -> read time
    private final Set<String> msgReads = new LinkedHashSet<>();            // "employee:message"
    private final Map<String, Map<String, Object>> informed = new HashMap<>(); // "employee:item" -> informing record
    /** Everything the app sends, by kind: events, messages, coords, location_requests, push_tokens. */
    private final Map<String, List<Map<String, Object>>> store = new LinkedHashMap<>();
    private final Map<Long, Stored> files = new HashMap<>();
    private final List<Hist> history = new ArrayList<>();

    private static final class Token {
        final String user;
        final boolean refresh;
        final long issued = now();
        boolean revoked;

        Token(String user, boolean refresh) { this.user = user; this.refresh = refresh; }
    }

    private record Stored(long id, String name, String type, byte[] data) {}
    private record Hist(long id, String type, Map<String, Object> item, long created) {}
    private record Route(String method, Pattern path, boolean auth, Handler handler) {}
    private interface Handler { Object handle(Req r); }

    /** An error reply: status plus a JSON object that always carries "detail". */
    private static final class Fail extends RuntimeException {
        final int status;
        final Map<String, Object> body;

        Fail(int status, Map<String, Object> body) { super(null, null, false, false); this.status = status; this.body = body; }
    }

    // ---------------------------------------------------------------- lifecycle and test hooks

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(PREFIX, this::serveApi);
        http.createContext("/files/", this::serveFile);
        http.createContext("/", ex -> send(ex, 404, m("detail", "Не найдено.")));
        routes();
        seed();
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend could not bind port " + port, e);
        }
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + PREFIX; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Access tokens older than this are rejected with 401 token_not_valid (checked on every call). */
    public void setAccessTtlMillis(long millis) { accessTtlMillis = millis; }

    /** Refresh tokens older than this are rejected with 401 token_not_valid. */
    public void setRefreshTtlMillis(long millis) { refreshTtlMillis = millis; }

    /** Makes every access token issued so far invalid; refresh tokens keep working. */
    public synchronized void expireAccessTokens() { tokens.values().forEach(t -> t.revoked |= !t.refresh); }

    /**
     * What the server stored, by kind: acts, checkups, incidents, reports, camera_reports,
     * prompt_reports, infos, alarms, bpla, messages, coords, location_requests, push_tokens.
     */
    public synchronized List<Map<String, Object>> events(String kind) {
        return new ArrayList<>(store.getOrDefault(kind, List.of()));
    }

    public synchronized String pushToken(String username) {
        for (Map<String, Object> t : store.getOrDefault("push_tokens", List.of()))
            if (username.equals(t.get("username"))) return (String) t.get("value");
        return null;
    }

    public List<Map<String, Object>> locationRequests() { return events("location_requests"); }

    /** The employee's informing record for a learning item (course, course file, NPA, indication), or null. */
    public synchronized Map<String, Object> informed(long employee, long item) {
        Map<String, Object> rec = informed.get(employee + ":" + item);
        return rec == null ? null : new LinkedHashMap<>(rec);
    }

    /** Drops every learning item of a type (education, orientation, npa, indication), as a backend without any. */
    public synchronized void clearLearning(String type) { learning.removeIf(it -> type.equals(it.get("type"))); }

    /** Sets fields of an object (e.g. a phone to null), as the backend's admin would. */
    public synchronized void updateObject(long id, Map<String, Object> fields) { need(byId(objects, id)).putAll(fields); }

    /** Adds a guarded object with no executor or contract, as the backend's admin would; returns its id. */
    public synchronized long addObject(String name, String address) {
        long id = seq.incrementAndGet();
        object(id, name, address, null, null, String.valueOf(id % 10));
        return id;
    }

    /** Whether the employee has read the document (documents/{id}/read) or the message (msg/{id}/read). */
    public synchronized boolean documentRead(long employee, long doc) { return docReads.containsKey(employee + ":" + doc); }
    public synchronized boolean messageRead(long employee, long msg) { return msgReads.contains(employee + ":" + msg); }

    /** The employee's entry of a task (comment, is_read, is_completed, completion_date), or null. */
    public synchronized Map<String, Object> taskEntry(long task, long employee) {
        Map<String, Object> t = byId(tasks, task);
        for (Object te : t == null ? List.of() : lst(t.get("task_employees")))
            if (num(map(te).get("employee")) == employee) return new LinkedHashMap<>(map(te));
        return null;
    }

    /** Drops the documents and tasks of an object, as a backend without any. */
    public synchronized void clearObject(long obj) {
        docs.removeIf(d -> num(d.get("object")) == obj);
        tasks.removeIf(t -> num(t.get("object_id")) == obj);
    }

    // ---------------------------------------------------------------- routing

    private void routes() {
        route("POST", "user/login", false, this::login);
        route("POST", "user/refresh-token", false, this::refresh);
        route("GET", "user/profile", true, r -> profile(r.user));
        route("GET", "user/logout", true, this::logout);
        route("GET", "employees", true, r -> counted(employees));
        route("GET", "objects", true, this::objectList);
        route("GET", "objects/{}", true, r -> objectInfo(need(byId(objects, r.id(1)))));
        route("GET", "documents/unread-count", true, this::unreadDocs);
        route("GET", "documents", true, this::documents);
        route("GET", "documents/{}", true, r -> docJson(need(byId(docs, r.id(1))), empId(r)));
        route("POST", "documents/{}/read", true, r -> { docReads.putIfAbsent(empId(r) + ":" + need(byId(docs, r.id(1))).get("id"), now()); return m(); });
        route("PATCH", "documents/{}", true, this::patchDoc);
        route("GET", "tasks", true, r -> taskList(r, false));
        route("GET", "tasks/planned", true, r -> taskList(r, true));
        route("GET", "tasks/employee/unread_count", true, this::unreadTasks);
        route("POST", "tasks/employee/{}/read", true, r -> { ownEntry(r, r.id(1)).get(1).put("is_read", true); return m(); });
        route("PATCH", "tasks/{}", true, this::patchTask);
        route("DELETE", "tasks/{}", true, r -> { Map<String, Object> t = visibleTask(r, r.id(1), null); tasks.remove(t); return t; });
        route("PUT", "tasks/employee/{}", true, r -> { List<Map<String, Object>> f = ownEntry(r, r.id(1)); applyEntry(f.get(1), r.json(), true); return f.get(0); });
        route("POST", "tasks/", true, this::createTask);
        route("POST", "tasks/{}/employees", true, this::postTaskComment);
        route("PATCH", "tasks/planned/{}", true, this::patchPlanned);
        route("GET", "msg/unread-count", true, r -> m("count", messagesFor(r, true).size(), "results", List.of()));
        route("GET", "msg/", true, this::messages);
        route("POST", "msg/{}/read", true, this::readMessage);
        route("POST", "msg/create/", true, this::createMessage);
        route("GET", "education/badge/summary", true, this::educationBadge);
        route("GET", "education/education_file/", true, this::educationFiles);
        route("GET", "education", true, this::education);
        route("PUT", "education/informing/", true, this::educationInforming);
        route("GET", "knowledge_base/npa", true, r -> knowledge(r, "npa"));
        route("GET", "knowledge_base/indication", true, r -> knowledge(r, "indication"));
        route("GET", "knowledge_base/npa/inform/{}", true, r -> knowledgeInform(r, "npa"));
        route("GET", "knowledge_base/indication/inform/{}", true, r -> knowledgeInform(r, "indication"));
        route("GET", "coords/geolocation", true, this::geolocation);
        route("POST", "coords/geolocation", true, this::shareLocation);
        route("POST", "coords/", true, this::postCoords);
        route("POST", "coords/request-employee-location/{}", true, this::requestLocation);
        route("GET", "contracts/contractors", true, r -> m("results", contracts.stream().map(this::contractJson).toList()));
        route("GET", "contracts/", true, this::contractsByObject);
        route("POST", "events/create/act/", true, this::multipartAct);
        route("POST", "acts/create/{}/", true, this::jsonAct);
        route("POST", "events/create/incident/{}/", true, r -> checkupOrIncident(r, "incidents", 12));
        route("POST", "events/create/checkup/{}/", true, r -> checkupOrIncident(r, "checkups", 3));
        route("GET", "notifications/mobile_history", true, this::mobileHistory);
        route("POST", "push_notification/token/", true, this::pushTokenPost);
        route("POST", "reports/", true, this::report);
        route("POST", "events/create/alarm/", true, this::createAlarm);
        route("PATCH", "events/create/alarm/{}/", true, this::patchAlarm);
        route("POST", "events/create/report/", true, r -> filesForm(r, "camera_reports", "prompt_reports"));
        route("POST", "events/create/prompt_report/", true, r -> filesForm(r, "prompt_reports", "prompt_reports"));
        route("POST", "events/create/prompt_info/", true, r -> filesForm(r, "infos", "infos"));
        route("POST", "bpla_notifications", true, this::radar);
    }

    private void route(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), auth, h));
    }

    private void serveApi(HttpExchange ex) throws IOException {
        int status;
        Object out;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                out = dispatch(r);
            }
            status = r.status;
        } catch (Fail f) {
            status = f.status;
            out = f.body;
        } catch (RuntimeException e) {
            status = 500;
            out = m("detail", "Ошибка сервера: " + e);
        }
        send(ex, status, out);
    }

    private Object dispatch(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher mt = route.path.matcher(r.path);
            if (!mt.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.match = mt;
            if (route.auth) r.user = authenticate(r);
            return route.handler.handle(r);
        }
        throw pathKnown ? new Fail(405, m("detail", "Метод \"" + r.method + "\" не разрешен."))
                : new Fail(404, m("detail", "Не найдено."));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        Stored f;
        synchronized (this) {
            f = seg.length >= 3 && seg[2].matches("\\d{1,18}") ? files.get(Long.parseLong(seg[2])) : null;
        }
        if (f == null || !"GET".equals(ex.getRequestMethod())) send(ex, 404, m("detail", "Файл не найден."));
        else reply(ex, 200, f.type, f.data);
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        reply(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** One request: path under /api/v2/, query, body and, once authenticated, the user. */
    private final class Req {
        final String method, path, contentType, authorization;
        final Map<String, List<String>> query;
        final byte[] body;
        Matcher match;
        Map<String, Object> user;
        int status = 200;
        private List<Multipart.Part> parts;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().substring(PREFIX.length());
            query = decodeForm(ex.getRequestURI().getRawQuery());
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            body = ex.getRequestBody().readAllBytes();
        }

        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
        Long qLong(String name, Long def) { Long v = lng(q(name), name); return v == null ? def : v; }

        long id(int group) {
            String s = match.group(group);
            if (!s.matches("-?\\d{1,18}")) throw notFound();
            return Long.parseLong(s);
        }

        boolean isJson() { return contentType.contains("json"); }
        boolean isMultipart() { return contentType.startsWith("multipart/"); }

        Map<String, Object> json() {
            if (!isJson()) throw bad("Ожидалось тело запроса в формате JSON.");
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!e.isJsonObject()) throw bad("Ожидался JSON-объект.");
                return map(norm(gson.fromJson(e, Map.class)));
            } catch (RuntimeException e) {
                if (e instanceof Fail f) throw f;
                throw bad("Некорректный JSON: " + e.getMessage());
            }
        }

        List<Multipart.Part> parts() {
            if (!isMultipart()) throw bad("Ожидалось тело multipart/form-data.");
            try {
                return parts == null ? parts = Multipart.parse(body, contentType) : parts;
            } catch (IllegalArgumentException e) {
                throw bad("Некорректное тело multipart: " + e.getMessage());
            }
        }

        /** Form fields from a urlencoded or multipart body (text parts only), first value wins. */
        Map<String, String> form() {
            Map<String, String> f = new LinkedHashMap<>();
            if (isMultipart()) {
                for (Multipart.Part p : parts()) if (!p.isFile()) f.putIfAbsent(p.name(), p.text());
            } else if (body.length == 0 || contentType.contains("x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> f.put(k, v.get(0)));
            } else {
                throw bad("Ожидалась форма application/x-www-form-urlencoded.");
            }
            return f;
        }

        Map<String, Object> emp() { return map(user.get("employee")); }
    }

    // ---------------------------------------------------------------- auth

    private Map<String, Object> issue(String username) {
        String access = newToken(), refresh = newToken();
        tokens.put(access, new Token(username, false));
        tokens.put(refresh, new Token(username, true));
        return m("access", access, "refresh", refresh);
    }

    private String newToken() { byte[] b = new byte[24]; random.nextBytes(b); return HexFormat.of().formatHex(b); }

    private Map<String, Object> authenticate(Req r) {
        String h = r.authorization;
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7))
            throw tokenInvalid("Учетные данные не были предоставлены.", "AccessToken", "access");
        Token t = tokens.get(h.substring(7).trim());
        if (t == null || t.refresh || t.revoked || now() - t.issued >= accessTtlMillis)
            throw tokenInvalid("Данный токен недействителен для любого типа токена", "AccessToken", "access");
        return userByName(t.user);
    }

    private static Fail tokenInvalid(String detail, String tokenClass, String tokenType) {
        return new Fail(401, m("detail", detail, "code", "token_not_valid", "messages",
                List.of(m("token_class", tokenClass, "token_type", tokenType, "message", "Токен недействителен или просрочен"))));
    }

    private Object login(Req r) {
        Map<String, String> f = r.form();
        String username = f.get("username"), password = f.get("password");
        if (username == null || username.isBlank() || password == null || password.isBlank())
            throw bad("Введите имя пользователя и пароль.");
        Map<String, Object> u = userByName(username);
        if (u == null || !password.equals(u.get("password")))
            throw new Fail(401, m("detail", "Не найдено активной учетной записи с указанными данными"));
        map(u.get("employee")).put("last_login", fmt(now()));
        return issue(username);
    }

    private Object refresh(Req r) {
        String value = r.form().get("refresh");
        Token t = value == null ? null : tokens.get(value);
        if (t == null || !t.refresh || t.revoked || now() - t.issued >= refreshTtlMillis)
            throw tokenInvalid("Токен недействителен или просрочен", "RefreshToken", "refresh");
        t.revoked = true;
        return issue(t.user);
    }

    private Object logout(Req r) {
        tokens.values().forEach(t -> t.revoked |= t.user.equals(r.user.get("username")));
        return m("detail", "Вы вышли из системы.");
    }

    private static Map<String, Object> profile(Map<String, Object> u) {
        return m("id", u.get("id"), "employee", u.get("employee"), "username", u.get("username"),
                "first_name", u.get("first_name"), "last_name", u.get("last_name"), "email", u.get("email"));
    }

    // ---------------------------------------------------------------- objects and contracts

    private Object objectList(Req r) {
        String s = lower(r.q("search"));
        return page(r, filter(objects, o -> s == null || lower(o.get("name")).contains(s) || lower(o.get("address")).contains(s)));
    }

    private Map<String, Object> objectInfo(Map<String, Object> o) {
        Map<String, Object> j = new LinkedHashMap<>(o);
        j.put("executor", byId(contractors, num(o.get("executor_id"))));
        j.put("so_executor", byId(contractors, num(o.get("so_executor_id"))));
        return j;
    }

    private Map<String, Object> contractJson(Map<String, Object> c) {
        List<Object> names = new ArrayList<>();
        for (Object id : lst(c.get("objs"))) names.add(byId(objects, num(id)).get("name"));
        return m("id", c.get("id"), "object_names", names, "objs", c.get("objs"), "objects_info", c.get("objects_info"),
                "contractor", byId(contractors, num(c.get("contractor_id"))));
    }

    private Object contractsByObject(Req r) {
        Long obj = r.qLong("object", null);
        if (obj != null && byId(objects, obj) == null) throw bad("Объект " + obj + " не найден.");
        return m("results", filter(contracts, c -> obj == null || lst(c.get("objs")).stream().anyMatch(o -> num(o) == obj))
                .stream().map(this::contractJson).toList());
    }

    // ---------------------------------------------------------------- documents

    private Map<String, Object> docJson(Map<String, Object> d, long emp) {
        Map<String, Object> j = new LinkedHashMap<>(d);
        Long read = docReads.get(emp + ":" + d.get("id"));
        j.put("is_informed", read != null);
        j.put("readtime", read == null ? null : fmt(read));
        return j;
    }

    private Object unreadDocs(Req r) {
        Set<Long> objs = objsOf(r.emp());
        long emp = empId(r);
        return m("count", filter(docs, d -> objs.contains(num(d.get("object"))) && !docReads.containsKey(emp + ":" + d.get("id"))).size(),
                "results", List.of());
    }

    private Object documents(Req r) {
        Long obj = r.qLong("object_id", null);
        if (obj == null) throw bad("Параметр object_id обязателен.");
        if (byId(objects, obj) == null) throw bad("Объект " + obj + " не найден.");
        return counted(filter(docs, d -> num(d.get("object")) == obj).stream().map(d -> docJson(d, empId(r))).toList());
    }

    private Object patchDoc(Req r) {
        Map<String, Object> d = need(byId(docs, r.id(1)));
        Map<String, Object> b = r.json();
        String key = empId(r) + ":" + d.get("id");
        Boolean inf = bool(b.get("is_informed"), "is_informed");
        Long at = parseTime(str(b.get("readtime")));
        if (Boolean.FALSE.equals(inf)) docReads.remove(key);
        else if (Boolean.TRUE.equals(inf) || at != null) docReads.put(key, at == null ? now() : at);
        return m();
    }

    // ---------------------------------------------------------------- tasks

    private boolean visible(Map<String, Object> task, Req r) {
        return lst(task.get("task_employees")).stream().anyMatch(te -> num(map(te).get("employee")) == empId(r))
                || objsOf(r.emp()).contains(num(task.get("object_id")));
    }

    private Object taskList(Req r, boolean planned) {
        return counted(filter(tasks, t -> planned == Boolean.TRUE.equals(t.get("planned")) && visible(t, r)));
    }

    private Object unreadTasks(Req r) {
        int n = 0;
        for (Map<String, Object> t : tasks)
            for (Object te : lst(t.get("task_employees")))
                if (num(map(te).get("employee")) == empId(r) && !Boolean.TRUE.equals(map(te).get("is_read"))) n++;
        return m("count", n, "results", List.of());
    }

    /** Finds the caller's task_employee entry; returns {task, entry} or 404. */
    private List<Map<String, Object>> ownEntry(Req r, long teId) {
        for (Map<String, Object> t : tasks)
            for (Object te : lst(t.get("task_employees")))
                if (num(map(te).get("id")) == teId && num(map(te).get("employee")) == empId(r)) return List.of(t, map(te));
        throw notFound();
    }

    private Map<String, Object> visibleTask(Req r, long id, Boolean planned) {
        Map<String, Object> t = byId(tasks, id);
        if (t == null || !visible(t, r) || (planned != null && planned != Boolean.TRUE.equals(t.get("planned")))) throw notFound();
        return t;
    }

    private void applyEntry(Map<String, Object> te, Map<String, Object> b, boolean completeByDefault) {
        if (b.containsKey("comment")) te.put("comment", str(b.get("comment")));
        Boolean read = bool(b.get("is_read"), "is_read"), done = bool(b.get("is_completed"), "is_completed");
        if (read != null) te.put("is_read", read);
        if (done == null && completeByDefault) done = true;
        if (done != null) {
            te.put("is_completed", done);
            te.put("is_read", true);
            Long at = parseTime(str(b.get("completion_date")));
            te.put("completion_date", done ? fmt(at == null ? now() : at) : null);
        }
    }

    private Map<String, Object> newEntry(long employee) {
        Map<String, Object> e = need(byId(employees, employee));
        return m("id", seq.incrementAndGet(), "is_completed", false, "is_read", false, "comment", null,
                "employee", employee, "completion_date", null, "employee_name", fio(e));
    }

    private Object patchTask(Req r) {
        List<Map<String, Object>> found = ownEntry(r, r.id(1));
        for (Object o : lst(r.json().get("task_employees"))) {
            Long id = lng(map(o).get("id"), "id");
            if (id == null || id == r.id(1)) applyEntry(found.get(1), map(o), false);
        }
        return found.get(0);
    }

    private Object postTaskComment(Req r) {
        Map<String, Object> t = visibleTask(r, r.id(1), null), b = r.json();
        checkEmployee(b.get("employee"), r);
        Map<String, Object> te = null;
        for (Object o : lst(t.get("task_employees"))) if (num(map(o).get("employee")) == empId(r)) te = map(o);
        if (te == null) lst(t.get("task_employees")).add(te = newEntry(empId(r)));
        applyEntry(te, b, false);
        return t;
    }

    private Object createTask(Req r) {
        Map<String, Object> b = r.json();
        String text = text(b.get("description"), "Описание задачи обязательно.");
        Long obj = objectRef(b.get("object_id"), r);
        List<Object> entries = new ArrayList<>();
        for (Object o : lst(b.get("task_employees"))) {
            Long e = lng(map(o).get("employee"), "employee");
            if (e == null || byId(employees, e) == null) throw bad("Сотрудник " + e + " не найден.");
            entries.add(newEntry(e));
        }
        if (entries.isEmpty()) entries.add(newEntry(empId(r)));
        Map<String, Object> t = m("id", seq.incrementAndGet(), "task_employees", entries, "date", time(b, "date", now()),
                "description", text, "object_id", obj, "start_time", time(b, "start_time", now()),
                "end_time", time(b, "end_time", null), "planned", false);
        tasks.add(t);
        r.status = 201;
        return t;
    }

    private Object patchPlanned(Req r) {
        Map<String, Object> t = visibleTask(r, r.id(1), true), b = r.json();
        if (b.get("description") != null) t.put("description", str(b.get("description")));
        if (b.get("object_id") != null) t.put("object_id", objectRef(b.get("object_id"), r));
        for (String k : List.of("date", "start_time", "end_time")) if (b.get(k) != null) t.put(k, time(b, k, null));
        for (Object o : lst(b.get("task_employees"))) {
            Long id = lng(map(o).get("id"), "id"), emp = lng(map(o).get("employee"), "employee");
            Map<String, Object> te = null;
            for (Object x : lst(t.get("task_employees")))
                if ((id != null && num(map(x).get("id")) == id) || (id == null && emp != null && num(map(x).get("employee")) == emp)) te = map(x);
            if (te == null && emp != null) lst(t.get("task_employees")).add(te = newEntry(emp));
            if (te == null) throw bad("Исполнитель задачи не найден.");
            applyEntry(te, map(o), false);
        }
        return t;
    }

    // ---------------------------------------------------------------- messages

    private Map<String, Object> consumer(long empId) {
        return m("id", empId, "user", m("username", byId(employees, empId).get("username"), "full_name", fio(byId(employees, empId))));
    }

    private Map<String, Object> msgJson(Map<String, Object> msg) {
        return m("id", msg.get("id"), "text", msg.get("text"), "creation_time", msg.get("creation_time"),
                "creator_employee_id", msg.get("creator"), "creators", List.of(consumer(num(msg.get("creator")))),
                "consumers", lst(msg.get("consumers")).stream().map(c -> consumer(num(c))).toList());
    }

    private List<Map<String, Object>> messagesFor(Req r, boolean unreadOnly) {
        long emp = empId(r);
        return filter(list("messages"), msg -> {
            boolean toMe = lst(msg.get("consumers")).stream().anyMatch(c -> num(c) == emp);
            if (unreadOnly) return toMe && !msgReads.contains(emp + ":" + msg.get("id"));
            return toMe || num(msg.get("creator")) == emp;
        });
    }

    private Object messages(Req r) {
        List<Map<String, Object>> l = new ArrayList<>(messagesFor(r, "true".equalsIgnoreCase(r.q("unread"))).stream().map(this::msgJson).toList());
        l.sort(Comparator.comparing(j -> String.valueOf(j.get("creation_time")), Comparator.reverseOrder()));
        return counted(l);
    }

    private Object readMessage(Req r) {
        Map<String, Object> msg = need(byId(messagesFor(r, false), r.id(1)));
        if (num(msg.get("creator")) != empId(r)) msgReads.add(empId(r) + ":" + msg.get("id"));
        return m();
    }

    private Object createMessage(Req r) {
        Map<String, String> f = r.form();
        checkEmployee(f.get("creator_employee_id"), r);
        String text = text(f.get("text"), "Текст сообщения не может быть пустым.");
        long at = now();
        Map<String, Object> msg = message(seq.incrementAndGet(), empId(r), objectRef(f.get("object_id"), r), text, at);
        history.add(new Hist(seq.incrementAndGet(), "messages", msg, at));
        r.status = 201;
        return msgJson(msg);
    }

    // ---------------------------------------------------------------- education and knowledge base

    private Map<String, Object> learningJson(Map<String, Object> item, long emp) {
        Map<String, Object> j = new LinkedHashMap<>(item);
        List<Object> all = new ArrayList<>(), done = new ArrayList<>();
        for (Map<String, Object> e : employees) {
            Map<String, Object> rec = informed.get(e.get("id") + ":" + item.get("id"));
            boolean yes = rec != null && Boolean.TRUE.equals(rec.get("is_informed"));
            all.add(m("id", e.get("id"), "is_informed", yes));
            if (yes) done.add(m("id", e.get("id"), "is_informed", true));
        }
        Map<String, Object> mine = informed.get(emp + ":" + item.get("id"));
        j.put("employees", all);
        j.put("informed_employees", done);
        j.put("is_current_user_informed", mine != null && Boolean.TRUE.equals(mine.get("is_informed")));
        return j;
    }

    private List<Map<String, Object>> searchLearning(Req r, String type, Map<String, String> filters) {
        String s = lower(r.q("search"));
        List<Map<String, Object>> l = filter(learning, it -> type.equals(it.get("type"))
                && (s == null || lower(it.get("name")).contains(s)));
        for (Map.Entry<String, String> f : filters.entrySet()) {
            List<String> wanted = r.query.get(f.getKey());
            if (wanted == null || wanted.isEmpty()) continue;
            l = filter(l, it -> {
                Object v = it.get(f.getValue());
                List<String> have = v instanceof List<?> vl ? vl.stream().map(String::valueOf).toList() : List.of(String.valueOf(v));
                return wanted.stream().flatMap(w -> List.of(w.split(",")).stream()).anyMatch(w -> have.contains(w.trim()));
            });
        }
        return sort(l.stream().map(it -> learningJson(it, empId(r))).toList(), r.q("ordering"));
    }

    private Object education(Req r) {
        String type = r.q("type");
        if (!"education".equals(type) && !"orientation".equals(type)) throw bad("Параметр type должен быть education или orientation.");
        List<Map<String, Object>> l = searchLearning(r, type, Map.of("customer_filter", "customer",
                "customer_group_filter", "customer_group", "employe_role_filter", "employe_role"));
        String archive = r.q("set_archive_filter");
        if (archive != null) l = filter(l, it -> Boolean.parseBoolean(archive) == Boolean.TRUE.equals(it.get("archive")));
        return page(r, l);
    }

    private Object educationBadge(Req r) {
        long emp = empId(r);
        int n = filter(learning, it -> ("education".equals(it.get("type")) || "orientation".equals(it.get("type")))
                && !Boolean.TRUE.equals(it.get("archive")) && !Boolean.TRUE.equals(learningJson(it, emp).get("is_current_user_informed"))).size();
        return m("count", n, "results", List.of());
    }

    private Object educationFiles(Req r) {
        Long parent = r.qLong("education", null);
        if (parent != null && byId(learning, parent) == null) throw bad("Обучение " + parent + " не найдено.");
        return counted(filter(learningFiles, f -> parent == null || num(f.get("education")) == parent)
                .stream().map(f -> learningJson(f, empId(r))).toList());
    }

    private Object educationInforming(Req r) {
        Map<String, String> f = r.form();
        Long item = lng(f.get("education"), "education"), emp = lng(f.get("employees"), "employees");
        if (item == null || (byId(learning, item) == null && byId(learningFiles, item) == null))
            throw bad("Обучение " + item + " не найдено.");
        if (emp == null || emp != empId(r)) throw bad("Поле employees должно быть id текущего сотрудника.");
        Boolean inf = bool(f.get("is_informed"), "is_informed"), done = bool(f.get("is_completed"), "is_completed");
        Long at = parseTime(f.get("completion_date"));
        Map<String, Object> rec = informed.computeIfAbsent(emp + ":" + item, k -> m("education", item, "employees", emp));
        rec.put("is_informed", inf == null || inf);
        if (done != null) rec.put("is_completed", done);
        if (at != null || Boolean.TRUE.equals(done)) rec.put("completion_date", fmt(at == null ? now() : at));
        rec.put("informed_at", fmt(now()));
        return rec;
    }

    private Object knowledge(Req r, String type) {
        return page(r, searchLearning(r, type, type.equals("npa")
                ? Map.of("category_type_filter", "category_type", "contractor_type_filter", "contractor_type")
                : Map.of("customers_filter", "customers", "objs_filter", "objs")));
    }

    private Object knowledgeInform(Req r, String type) {
        Map<String, Object> it = byId(learning, r.id(1));
        if (it == null || !type.equals(it.get("type"))) throw notFound();
        informed.put(empId(r) + ":" + it.get("id"), m("education", it.get("id"), "employees", empId(r),
                "is_informed", true, "informed_at", fmt(now())));
        return m();
    }

    // ---------------------------------------------------------------- geolocation

    private Map<String, Object> pointJson(Map<String, Object> p, Long pointTime) {
        long age = now() - num(p.get("time_ms"));
        return m("id", p.get("id"), "time", fmt(num(p.get("time_ms"))), "employee", byId(employees, num(p.get("employee"))),
                "point_color", pointTime == null || age <= pointTime * 1000 ? "green" : "grey",
                "latitude", p.get("latitude"), "longitude", p.get("longitude"), "speed", p.get("speed"),
                "data_source", p.get("data_source"));
    }

    private Map<Long, Map<String, Object>> latestPoints() {
        Map<Long, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> p : list("coords")) {
            Map<String, Object> old = latest.get(num(p.get("employee")));
            if (old == null || num(old.get("time_ms")) <= num(p.get("time_ms"))) latest.put(num(p.get("employee")), p);
        }
        return latest;
    }

    private Object geolocation(Req r) {
        String s = r.q("search");
        Long pointTime = r.qLong("point_time", null), oldTime = r.qLong("old_point_time", null);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : latestPoints().values()) {
            Map<String, Object> e = byId(employees, num(p.get("employee")));
            if (oldTime != null && now() - num(p.get("time_ms")) > oldTime * 1000) continue;
            if (s != null && !s.isBlank()) {
                boolean match = s.trim().matches("\\d{1,18}") ? objsOf(e).contains(Long.parseLong(s.trim()))
                        : (lower(fio(e)) + " " + lower(e.get("username"))).contains(lower(s.trim()));
                if (!match) continue;
            }
            l.add(pointJson(p, pointTime));
        }
        String ordering = r.q("ordering");
        return page(r, sort(l, ordering == null || ordering.isBlank() ? "-time" : ordering));
    }

    private Object shareLocation(Req r) {
        Long rr = lng(r.form().getOrDefault("regional_representative_id", "0"), "regional_representative_id");
        // any existing employee who asked is a valid addressee
        if (rr != null && rr != 0 && byId(employees, rr) == null) throw bad("Сотрудник " + rr + " не найден.");
        list("location_requests").add(m("id", seq.incrementAndGet(), "kind", "share", "requester", empId(r),
                "target", rr == null || rr == 0 ? null : rr, "created_at", fmt(now())));
        Map<String, Object> own = latestPoints().get(empId(r));
        return counted(own == null ? List.of() : List.of(pointJson(own, 300L)));
    }

    private Object postCoords(Req r) {
        Map<String, Object> b = r.json();
        Double lat = dbl(b.get("latitude"), "latitude"), lon = dbl(b.get("longitude"), "longitude");
        if (lat == null || lon == null || lat < -90 || lat > 90 || lon < -180 || lon > 180)
            throw bad("Координаты вне допустимого диапазона.");
        checkEmployee(b.get("employee"), r);
        Long at = parseTime(str(b.get("time")));
        Map<String, Object> p = m("id", seq.incrementAndGet(), "employee", empId(r), "time_ms", at == null ? now() : at,
                "latitude", lat, "longitude", lon, "speed", lng(b.get("speed"), "speed"), "data_source", "mobile");
        list("coords").add(p);
        for (Map<String, Object> q : list("location_requests"))
            if ("request".equals(q.get("kind")) && q.get("fulfilled_by_point") == null && num(q.get("target")) == empId(r))
                q.put("fulfilled_by_point", p.get("id"));
        r.status = 201;
        return pointJson(p, 300L);
    }

    private Object requestLocation(Req r) {
        long target = num(need(byId(employees, r.id(1))).get("id"));
        Map<String, Object> q = m("id", seq.incrementAndGet(), "kind", "request", "requester", empId(r), "target", target,
                "created_at", fmt(now()), "fulfilled_by_point", null);
        list("location_requests").add(q);
        r.status = 201;
        return q;
    }

    // ---------------------------------------------------------------- events

    private Map<String, Object> event(Req r, String kind, String historyType, Long obj, Map<String, Object> fields) {
        long at = now(), id = seq.incrementAndGet();
        Map<String, Object> e = new LinkedHashMap<>(fields);
        e.putAll(m("id", id, "employee", empId(r), "obj", obj, "created_at", fmt(at)));
        List<Object> saved = new ArrayList<>();
        if (r.isMultipart())
            for (Multipart.Part p : r.parts()) if (p.isFile() && p.data().length > 0) saved.add(saveFile(p, id));
        e.put("files", saved);
        list(kind).add(e);
        history.add(new Hist(seq.incrementAndGet(), historyType, e, at));
        r.status = 201;
        return e;
    }

    private Map<String, Object> saveFile(Multipart.Part p, long eventId) {
        long id = seq.incrementAndGet();
        String name = p.filename().isBlank() ? "file" : p.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        String lowerName = name.toLowerCase(), type = lowerName.matches(".*\\.(jpe?g)") ? "image/jpeg"
                : lowerName.endsWith(".png") ? "image/png" : lowerName.matches(".*\\.(mp4|3gp)") ? "video/mp4"
                : lowerName.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        files.put(id, new Stored(id, name, type, p.data()));
        String path = "/files/" + id + "/" + name, kind = type.startsWith("video") ? "video" : "photo";
        return m("id", id, kind, path, kind + "_url", "http://127.0.0.1:" + port() + path, "creation_time", fmt(now()),
                "last_modification_time", fmt(now()), "content_type", type, "event", eventId, "size", p.data().length);
    }

    /** Text parts of a multipart body: "null"/"" dropped, true/false and whole numbers typed. */
    private static Map<String, Object> textFields(Req r) {
        Map<String, Object> f = new LinkedHashMap<>();
        for (Multipart.Part p : r.parts()) {
            if (p.isFile()) continue;
            String v = nul(p.text());
            f.put(p.name(), v == null || FREE_TEXT.contains(p.name()) ? v
                    : v.equals("true") || v.equals("false") ? Boolean.valueOf(v)
                    : v.matches("-?\\d{1,15}") ? (Object) Long.parseLong(v) : v);
        }
        return f;
    }

    /** An employee id sent by the app must be the caller's own (absent/"null" is fine); returns it. */
    private Long checkEmployee(Object v, Req r) {
        Long e = lng(v, "employee");
        if (e != null && e != empId(r)) throw bad("Сотрудник " + e + " не совпадает с текущим пользователем.");
        return e;
    }

    private static String text(Object v, String detail) {
        if (v == null || str(v).isBlank()) throw bad(detail);
        return str(v);
    }

    private Object checkupOrIncident(Req r, String kind, int maxType) {
        long type = r.id(1);
        if (type < 1 || type > maxType) throw bad("Неизвестный тип: " + type + " (допустимо 1–" + maxType + ").");
        Map<String, Object> f = r.isJson() ? r.json() : textFields(r);
        checkEmployee(f.get("employee"), r);
        parseTime(str(f.get("happend_time")));
        f.put(kind.equals("incidents") ? "incident_type_path" : "checkup_type_path", type);
        return event(r, kind, kind, objectRef(f.get("obj"), r), f);
    }

    private Object jsonAct(Req r) {
        long type = r.id(1);
        if (type != 1 && type != 2) throw bad("Тип акта должен быть 1 или 2.");
        Map<String, Object> f = r.json();
        for (Map.Entry<String, Object> e : f.entrySet())
            if (e.getKey().contains("_count")) {
                Long n = lng(e.getValue(), e.getKey());
                if (n != null && n < -1) throw bad("Поле " + e.getKey() + " не может быть меньше -1.");
            }
        f.put("act_type", type);
        return event(r, "acts", "acts", objectRef(f.get("object_id"), r), f);
    }

    private Object multipartAct(Req r) {
        Map<String, Object> f = textFields(r);
        checkEmployee(f.get("employee"), r);
        text(f.get("text"), "Текст акта не может быть пустым.");
        return event(r, "acts", "acts", objectRef(f.get("obj"), r), f);
    }

    private Object filesForm(Req r, String kind, String historyType) {
        Map<String, Object> f = textFields(r);
        checkEmployee(f.get("employee"), r);
        boolean hasFile = r.parts().stream().anyMatch(p -> p.isFile() && p.data().length > 0);
        if (!hasFile && (str(f.get("text")) == null || str(f.get("text")).isBlank()))
            throw bad("Нужен текст или хотя бы один файл.");
        coordinates(f);
        return event(r, kind, historyType, objectRef(f.get("obj"), r), f);
    }

    private static void coordinates(Map<String, Object> f) {
        Double lat = dbl(f.get("latitude"), "latitude"), lon = dbl(f.get("longitude"), "longitude");
        if ((lat != null && Math.abs(lat) > 90) || (lon != null && Math.abs(lon) > 180)) throw bad("Координаты вне допустимого диапазона.");
    }

    private Object createAlarm(Req r) {
        Map<String, Object> f = textFields(r);
        checkEmployee(f.get("employee"), r);
        coordinates(f);
        Map<String, Object> e = event(r, "alarms", "alarms", objectRef(f.get("obj"), r), f);
        e.put("texts", new ArrayList<>());
        return m("id", e.get("id"));
    }

    private Object patchAlarm(Req r) {
        long id = r.id(1);
        Map<String, Object> alarm = byId(list("alarms"), id);
        if (alarm == null || num(alarm.get("employee")) != empId(r)) throw notFound();
        Map<String, Object> f = textFields(r);
        String text = str(f.get("text"));
        List<Multipart.Part> uploads = r.parts().stream().filter(p -> p.isFile() && p.data().length > 0).toList();
        if (uploads.isEmpty() && (text == null || text.isBlank())) throw bad("Нужно видео или текст.");
        for (Multipart.Part p : uploads) lst(alarm.get("files")).add(saveFile(p, id));
        if (text != null && !text.isBlank()) lst(alarm.get("texts")).add(text);
        alarm.put("last_modification_time", fmt(now()));
        return alarm;
    }

    private Object radar(Req r) {
        Map<String, Object> f = textFields(r);
        checkEmployee(f.get("employee"), r);
        Double az = dbl(f.get("azimuth"), "azimuth");
        if (az == null || az < 0 || az > 360) throw bad("Азимут должен быть числом от 0 до 360.");
        text(f.get("text"), "Описание не может быть пустым.");
        // the form always carries its file part; without a photo it is empty
        if (r.parts().stream().noneMatch(p -> p.name().equals("file"))) throw bad("Нет части file.");
        coordinates(f);
        return event(r, "bpla", "bpla", objectRef(f.get("object_id"), r), f);
    }

    private Object report(Req r) {
        Map<String, Object> f = r.json();
        for (String group : List.of("quantity_of_categories", "checks", "accidents", "has_SOTB"))
            if (f.get(group) != null) nonNegative(f.get(group), group);
        for (String k : List.of("executor", "so_executor")) {
            Long c = lng(f.get(k), k);
            if (c != null && byId(contractors, c) == null) throw bad("Исполнитель " + c + " не найден.");
        }
        parseTime(str(f.get("date")));
        return event(r, "reports", "reports", objectRef(f.get("object"), r), f);
    }

    private static void nonNegative(Object v, String field) {
        if (v instanceof Map<?, ?> mp) mp.forEach((k, x) -> nonNegative(x, field + "." + k));
        else if (lng(v, field) == null || lng(v, field) < 0) throw bad("Поле " + field + " должно быть неотрицательным числом.");
    }

    private Object mobileHistory(Req r) {
        Long from = parseTime(r.q("created_at_gte")), to = parseTime(r.q("created_at_lte"));
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            Hist h = history.get(i);
            Map<String, Object> e = h.item;
            if (num(e.get("employee")) != empId(r) || (from != null && h.created < from) || (to != null && h.created > to)) continue;
            Object obj = e.get("obj");
            l.add(m("id", h.id, "files", e.get("files"), "last_modification_time", e.getOrDefault("last_modification_time", e.get("created_at")),
                    "is_read", false, "notification_type", h.type, "item_id", e.get("id"), "created_at", fmt(h.created),
                    "consumer", 0, "object_id", obj == null ? 0 : num(obj), "creator", empId(r),
                    "content_type", HISTORY_TYPES.indexOf(h.type) + 1));
        }
        return m("count", l.size(), "next", "", "previous", "", "results", l);
    }

    private Object pushTokenPost(Req r) {
        Map<String, Object> b = r.json();
        String value = text(b.get("value"), "Токен не может быть пустым.");
        Long emp = checkEmployee(b.get("employee"), r);
        if (emp == null) throw bad("Поле employee обязательно.");
        List<Map<String, Object>> l = list("push_tokens");
        l.removeIf(t -> t.get("username").equals(r.user.get("username")));
        l.add(m("username", r.user.get("username"), "employee", emp, "value", value, "updated_at", fmt(now())));
        return m();
    }

    // ---------------------------------------------------------------- helpers

    private static long now() { return System.currentTimeMillis(); }
    static String fmt(long millis) { return OUT.format(Instant.ofEpochMilli(millis)); }

    /** Lenient: date with optional time, seconds, fraction and zone (Z, +0300, +03:00); blank gives null. */
    static Long parseTime(String s) {
        if (s == null || s.isBlank() || s.equals("null")) return null;
        Matcher t = TIME.matcher(s.trim());
        try {
            if (!t.matches()) throw new IllegalArgumentException();
            LocalTime clock = t.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.parse(t.group(2) + ":" + (t.group(3) == null ? "00" : t.group(3)));
            if (t.group(4) != null) clock = clock.withNano(Integer.parseInt((t.group(4) + "00000000").substring(0, 9)));
            ZoneOffset zone = t.group(5) == null || t.group(5).equals("Z") ? ZoneOffset.UTC : ZoneOffset.of(t.group(5));
            return LocalDateTime.of(LocalDate.parse(t.group(1)), clock).toInstant(zone).toEpochMilli();
        } catch (RuntimeException e) {
            throw bad("Неверный формат даты: " + s);
        }
    }

    private static String time(Map<String, Object> b, String key, Long def) {
        Long t = parseTime(str(b.get(key)));
        return t != null ? fmt(t) : def != null ? fmt(def) : null;
    }

    private static Fail bad(String detail) { return new Fail(400, m("detail", detail)); }
    private static Fail notFound() { return new Fail(404, m("detail", "Страница не найдена.")); }
    private static <T> T need(T v) { if (v == null) throw notFound(); return v; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }
    @SuppressWarnings("unchecked")
    private static List<Object> lst(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }
    private List<Map<String, Object>> list(String kind) { return store.computeIfAbsent(kind, k -> new ArrayList<>()); }
    private static long num(Object o) { return o instanceof Number n ? n.longValue() : Long.MIN_VALUE; }
    private static String nul(String s) { return s == null || s.isEmpty() || s.equals("null") ? null : s; }
    private static String str(Object o) { return o == null ? null : String.valueOf(o); }
    private static String lower(Object o) { return o == null ? null : String.valueOf(o).toLowerCase(); }

    private static Long lng(Object v, String field) {
        if (v == null || (v instanceof String s && nul(s.trim()) == null)) return null;
        if (v instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue())) return n.longValue();
        if (v instanceof String s && s.trim().matches("-?\\d{1,18}")) return Long.parseLong(s.trim());
        throw bad("Поле " + field + " должно быть целым числом.");
    }

    private static Double dbl(Object v, String field) {
        if (v == null || (v instanceof String s && nul(s.trim()) == null)) return null;
        if (v instanceof Number n) return n.doubleValue();
        try {
            return Double.parseDouble(((String) v).trim());
        } catch (RuntimeException e) {
            throw bad("Поле " + field + " должно быть числом.");
        }
    }

    private static Boolean bool(Object v, String field) {
        if (v == null || v instanceof Boolean) return (Boolean) v;
        if ("true".equalsIgnoreCase(String.valueOf(v)) || "false".equalsIgnoreCase(String.valueOf(v))) return Boolean.valueOf(String.valueOf(v).toLowerCase());
        throw bad("Поле " + field + " должно быть true или false.");
    }

    /** Gson reads numbers as Double; whole ones become Long so stored payloads read naturally. */
    private static Object norm(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        if (o instanceof Map<?, ?> mp) {
            Map<String, Object> out = new LinkedHashMap<>();
            mp.forEach((k, v) -> out.put(String.valueOf(k), norm(v)));
            return out;
        }
        if (o instanceof List<?> l) return new ArrayList<>(l.stream().map(StandInServer::norm).toList());
        return o;
    }

    private static Map<String, List<String>> decodeForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> l, long id) {
        for (Map<String, Object> e : l) if (num(e.get("id")) == id) return e;
        return null;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) { return new ArrayList<>(l.stream().filter(p).toList()); }

    /** ordering = field name, "-" prefix for descending; unknown fields leave the order as is. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<Map<String, Object>> sort(List<Map<String, Object>> l, String ordering) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        if (ordering == null || ordering.isBlank()) return out;
        String key = ordering.trim().replaceFirst("^-", "");
        Comparator<Map<String, Object>> c = Comparator.comparing(e -> (Comparable) (e.get(key) instanceof Comparable ? e.get(key) : null),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        out.sort(ordering.trim().startsWith("-") ? c.reversed() : c);
        return out;
    }

    private static Map<String, Object> counted(List<?> l) { return m("count", l.size(), "results", l); }

    private static Map<String, Object> page(Req r, List<Map<String, Object>> all) {
        long offset = r.qLong("offset", 0L), limit = r.qLong("limit", 20L);
        if (offset < 0 || limit < 0) throw bad("offset и limit не могут быть отрицательными.");
        int from = (int) Math.min(offset, all.size()), to = (int) Math.min(offset + limit, all.size());
        return m("count", all.size(), "results", all.subList(from, to));
    }

    private Map<String, Object> userByName(String username) {
        for (Map<String, Object> u : users) if (u.get("username").equals(username)) return u;
        return null;
    }

    private long empId(Req r) { return num(r.emp().get("id")); }
    private static String fio(Map<String, Object> e) { return e.get("last_name") + " " + e.get("first_name"); }

    /** The employee's objects: object_id plus admin_objs. */
    private static Set<Long> objsOf(Map<String, Object> e) {
        Set<Long> s = new LinkedHashSet<>();
        if (e.get("object_id") != null) s.add(num(e.get("object_id")));
        for (Object o : lst(e.get("admin_objs"))) s.add(num(o));
        return s;
    }

    /** Object id from a field: "null"/"" means the caller's working object; an unknown id is a 400. */
    private Long objectRef(Object v, Req r) {
        Long id = lng(v, "obj");
        if (id == null) {
            Map<String, Object> e = r.emp();
            boolean rr = String.valueOf(e.get("role")).toLowerCase().contains(RR_ROLE.toLowerCase());
            return rr && !lst(e.get("admin_objs")).isEmpty() ? (Long) num(lst(e.get("admin_objs")).get(0)) : (Long) e.get("object_id");
        }
        if (byId(objects, id) == null) throw bad("Объект " + id + " не найден.");
        return id;
    }

    // ---------------------------------------------------------------- seed data (made up)

    private void seed() {
        long t = now(), min = 60_000L, day = 24 * 60 * min;
        contractors.add(m("id", 1L, "is_deleted", false, "name", "ООО «Щит-Охрана»", "types", "ЧОП", "posts_count", "5", "is_main", true));
        contractors.add(m("id", 2L, "is_deleted", false, "name", "АО «ТрансБезопасность»", "types", "ПТБ", "posts_count", "3", "is_main", false));
        object(1L, "Вокзал «Северный»", "ул. Вокзальная, 1", 1L, 2L, "101");
        object(2L, "Депо «Восточное»", "пр. Депутатский, 17", 1L, null, "102");
        object(3L, "Терминал «Южный»", "Портовое ш., 5", 2L, 1L, "103");
        contracts.add(m("id", 1L, "contractor_id", 1L, "objs", List.of(1L, 2L), "objects_info", List.of(
                m("id", 1L, "active", true, "post_count", 3, "contract", 1L, "obj", 1L),
                m("id", 2L, "active", true, "post_count", 2, "contract", 1L, "obj", 2L))));
        contracts.add(m("id", 2L, "contractor_id", 2L, "objs", List.of(3L), "objects_info", List.of(
                m("id", 3L, "active", true, "post_count", 4, "contract", 2L, "obj", 3L))));

        user(1L, "guard", "guard123", "Иван", "Петров", 11L, "Охранник", 1L, List.of(), "Сокол-1", t - 400 * day);
        user(2L, "<DEMO_LOGIN>", "<DEMO_PASSWORD>", "Демо", "Пользователь", 12L, "Охранник", 2L, List.of(), "Демо-1", t - 100 * day);
        user(3L, "Test5555", "<TEST_PASSWORD_1>", "Сергей", "Тестов", 13L, "Старший смены", 1L, List.of(), "Сокол-2", t - 200 * day);
        user(4L, "Test6666", "<TEST_PASSWORD_2>", "Анна", "Проверкина", 14L, RR_ROLE, 3L, List.of(3L, 1L), "Юг-1", t - 300 * day);
        user(5L, "dispatcher", "disp123", "Ольга", "Смирнова", 15L, "Диспетчер", 1L, List.of(), "База", t - 500 * day);

        doc(51L, "Инструкция по пропускному режиму", 1L, "<h3>Пропускной режим</h3><p>Проверять пропуск у каждого посетителя.</p>");
        doc(52L, "Порядок действий при тревоге", 1L, "<h3>Тревога</h3><ol><li>Сообщить диспетчеру</li><li>Перекрыть вход</li></ol>");
        doc(53L, "Схема постов депо", 2L, "<p>Посты №1–2: КПП и стоянка.</p>");
        doc(54L, "Правила досмотра на терминале", 3L, "<p>Досмотр ручной клади и транспорта.</p>");

        task(61L, 1L, false, "Проверить освещение периметра", t - 2 * day, entry(101L, 11L, false), entry(102L, 13L, false));
        task(62L, 1L, false, "Обход территории каждые 2 часа", t - day, entry(103L, 11L, true));
        task(63L, 1L, true, "Плановая проверка огнетушителей", t + 3 * day, entry(104L, 11L, false));
        task(64L, 2L, false, "Сверить журнал посетителей", t - day, entry(105L, 12L, false));
        task(65L, 3L, true, "Аудит постов терминала", t + 7 * day, entry(106L, 14L, false));

        message(71L, 15L, 1L, "Смена, прошу подтвердить выход на посты.", t - 3 * 60 * min);
        message(72L, 15L, 1L, "В 14:00 плановая проверка связи.", t - 90 * min);
        message(73L, 13L, 1L, "Пост №2 принят, замечаний нет.", t - 60 * min);
        message(74L, 15L, 2L, "Депо: усилить контроль на стоянке.", t - 30 * min);

        byte[] pdf = pdf("Training material");
        learning(201L, "education", "Первая помощь на объекте", List.of("Охранник"), file(1, "first_aid.pdf", "application/pdf", pdf), false, t - 30 * day);
        learning(202L, "education", "Работа с металлодетектором", List.of("Охранник", "Старший смены"),
                file(2, "detector.html", "text/html; charset=utf-8", "<h1>Металлодетектор</h1><p>Порядок досмотра.</p>".getBytes(StandardCharsets.UTF_8)), false, t - 20 * day);
        learning(203L, "education", "Архив: старый регламент", List.of("Охранник"), file(3, "old.pdf", "application/pdf", pdf), true, t - 400 * day);
        learning(211L, "orientation", "Вводный инструктаж", List.of("Охранник", "Старший смены"), file(4, "intro.pdf", "application/pdf", pdf), false, t - 10 * day);
        learning(212L, "orientation", "Знакомство с объектом «Северный»", List.of("Охранник"), file(5, "north.pdf", "application/pdf", pdf), false, t - 5 * day);
        Map<String, Object> npa1 = learning(221L, "npa", "ФЗ «О транспортной безопасности»", List.of(), file(6, "fz16.pdf", "application/pdf", pdf("Article 1", "Article 2", "Article 3")), false, t - 60 * day);
        npa1.putAll(m("category_type", "law", "contractor_type", "ЧОП"));
        Map<String, Object> npa2 = learning(222L, "npa", "Постановление о требованиях ТБ", List.of(), file(7, "post1208.pdf", "application/pdf", pdf), false, t - 50 * day);
        npa2.putAll(m("category_type", "resolution", "contractor_type", "ПТБ"));
        learning(231L, "indication", "Указание: усиление на праздники", List.of(), file(8, "holiday.pdf", "application/pdf", pdf), false, t - 3 * day)
                .putAll(m("customers", List.of("РЖД"), "objs", List.of(1L, 2L)));
        learning(232L, "indication", "Указание по терминалу", List.of(), file(9, "terminal.pdf", "application/pdf", pdf), false, t - 2 * day)
                .putAll(m("customers", List.of("Порт"), "objs", List.of(3L)));
        learningFiles.add(m("id", 301L, "education", 201L, "name", "Памятка: первая помощь", "content_type", "pdf",
                "document", file(10, "memo.pdf", "application/pdf", pdf), "creation_time", fmt(t - 30 * day)));
        learningFiles.add(m("id", 302L, "education", 201L, "name", "Тест: первая помощь", "content_type", "pdf",
                "document", file(11, "quiz.pdf", "application/pdf", pdf), "creation_time", fmt(t - 30 * day)));
        learningFiles.add(m("id", 303L, "education", 202L, "name", "Схема металлодетектора", "content_type", "pdf",
                "document", file(12, "scheme.pdf", "application/pdf", pdf), "creation_time", fmt(t - 20 * day)));

        point(11L, t - 30 * min, 55.7601, 37.6202, 0L);
        point(11L, t - 2 * min, 55.7612, 37.6185, 4L);
        point(13L, t - 15 * min, 55.7598, 37.6231, 0L);
        point(14L, t - 40 * 1000, 55.6512, 37.7420, 35L);
        point(15L, t - 60 * 1000, null, null, null);
        point(12L, t - 2 * 60 * min, 55.7801, 37.6602, 0L);
    }

    private void object(long id, String name, String address, Long executor, Long soExecutor, String suffix) {
        objects.add(m("id", id, "is_online", id != 2, "photo", null, "name", name, "address", address,
                "phone_number", "+7 495 000-0" + suffix, "show_speed", id == 3, "operator_phone", "+7 495 100-0" + suffix,
                "police_phone", "+7 495 102-0" + suffix, "cutomer_phone", "+7 495 200-0" + suffix,
                "member_phone", "+7 495 300-0" + suffix, "object_phone", "+7 495 400-0" + suffix,
                "executor_id", executor, "so_executor_id", soExecutor));
    }

    private void user(long id, String username, String password, String first, String last, long empId, String role,
                      long obj, List<Long> adminObjs, String callSign, long started) {
        Map<String, Object> e = m("id", empId, "username", username, "first_name", first, "last_name", last,
                "last_login", null, "user", id, "phone_number", "+7 900 000-00-" + empId, "address", "г. Москва",
                "call_sign", callSign, "role", role, "birth_date", "1990-01-" + (10 + id), "start_work_date",
                LocalDate.ofInstant(Instant.ofEpochMilli(started), ZoneOffset.UTC).toString(),
                "object_id", obj, "admin_objs", new ArrayList<>(adminObjs));
        employees.add(e);
        users.add(m("id", id, "username", username, "password", password, "first_name", first, "last_name", last,
                "email", "user" + id + "@example.com", "employee", e));
    }

    private void doc(long id, String name, long obj, String html) {
        docs.add(m("id", id, "name", name, "detail_url", baseUrl() + "documents/" + id, "description", html, "object", obj));
    }

    private Map<String, Object> entry(long id, long emp, boolean read) {
        return m("id", id, "is_completed", false, "is_read", read, "comment", null, "employee", emp,
                "completion_date", null, "employee_name", fio(byId(employees, emp)));
    }

    @SafeVarargs
    private void task(long id, long obj, boolean planned, String text, long at, Map<String, Object>... entries) {
        tasks.add(m("id", id, "task_employees", new ArrayList<>(List.of(entries)), "date", fmt(at), "description", text,
                "object_id", obj, "start_time", fmt(at), "end_time", fmt(at + 8 * 3600_000L), "planned", planned));
    }

    /** Stores a message to every other employee of the object (none without an object). */
    private Map<String, Object> message(long id, long creator, Long obj, String text, long at) {
        List<Object> consumers = new ArrayList<>();
        for (Map<String, Object> e : employees) if (num(e.get("id")) != creator && objsOf(e).contains(obj)) consumers.add(e.get("id"));
        Map<String, Object> msg = m("id", id, "text", text, "creation_time", fmt(at), "creator", creator, "object", obj,
                "consumers", consumers, "employee", creator, "obj", obj, "files", new ArrayList<>(), "created_at", fmt(at));
        list("messages").add(msg);
        return msg;
    }

    private Map<String, Object> learning(long id, String type, String name, List<String> roles, String document, boolean archive, long at) {
        Map<String, Object> it = m("id", id, "type", type, "employe_role", roles, "name", name, "creation_time", fmt(at),
                "start_date", fmt(at), "completion_date", fmt(at + 30L * 24 * 3600_000L), "content_type", "pdf",
                "document", document, "education", null, "archive", archive, "customer", "1", "customer_group", "1");
        learning.add(it);
        return it;
    }

    /** Stores a seed file and returns its absolute URL. */
    private String file(long id, String name, String type, byte[] data) {
        files.put(id, new Stored(id, name, type, data));
        return "http://127.0.0.1:" + port() + "/files/" + id + "/" + name;
    }

    private void point(long emp, long at, Double lat, Double lon, Long speed) {
        list("coords").add(m("id", seq.incrementAndGet(), "employee", emp, "time_ms", at, "latitude", lat, "longitude", lon,
                "speed", speed, "data_source", lat == null ? "network" : "gps"));
    }

    /** A PDF with one page per ASCII line, with a correct xref table. */
    private static byte[] pdf(String... pages) {
        List<String> objs = new ArrayList<>(List.of("<</Type/Catalog/Pages 2 0 R>>", "",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"));
        StringBuilder kids = new StringBuilder();
        for (String text : pages) {
            String content = "BT /F1 18 Tf 30 100 Td (" + text + ") Tj ET";
            kids.append(objs.size() + 1).append(" 0 R ");
            objs.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents " + (objs.size() + 2)
                    + " 0 R/Resources<</Font<</F1 3 0 R>>>>>>");
            objs.add("<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream");
        }
        objs.set(1, "<</Type/Pages/Kids[" + kids.toString().trim() + "]/Count " + pages.length + ">>");
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<</Size ").append(objs.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
