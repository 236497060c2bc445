package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the app's backend, which can't be had: an in-memory HTTP server
 * on 127.0.0.1. It answers the app's /mobile/**.action calls with the envelope
 * {"status","description","params"}, serves its pages and uploaded files, and keeps what the calls
 * make. Records that devices or operators make come from seed.json beside it; POST
 * /admin/add?kind=K with a JSON object adds one more of kind K. The SMS codes it "sends" are
 * printed and answered by GET /admin/sms?phoneNo=P.
 * Started by the tests and by the start command: {@code new StubServer().start(0)}, or main(port).
 */
public class StubServer {

    static final Charset UTF_8 = Charset.forName("UTF-8");
    static final int OK = 200;
    static final int SESSION_TIMEOUT = 206;
    static final int BAD_PARAMS = 300;
    static final int REFUSED = 301;
    /** How long a session lives without a keepLife, in milliseconds. */
    static final long SESSION_LIFE = 30 * 60 * 1000L;

    /** A call that can't be done: its status and readable text go into the envelope. */
    static class Failure extends Exception {
        final int status;

        Failure(int status, String description) {
            super(description);
            this.status = status;
        }
    }

    /** One request: its fields from the query and the body, the files it carries, its session. */
    static class Request {
        final Map<String, String> params = new HashMap<String, String>();
        final Map<String, List<byte[]>> files = new HashMap<String, List<byte[]>>();
        Session session;

        /** A field; "" and "null" (an unset number sent as text) count as absent. */
        String get(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() || "null".equals(value) ? null : value;
        }

        String need(String key) throws Failure {
            String value = get(key);
            if (value == null) {
                throw new Failure(BAD_PARAMS, "缺少参数" + key);
            }
            return value;
        }
    }

    /** What a call does: its answer becomes the envelope's params. */
    interface Call {
        Object answer(Request request) throws Failure;
    }

    static class Session {
        final String sessionId = UUID.randomUUID().toString().replace("-", "");
        final String accessToken = "at." + UUID.randomUUID().toString().replace("-", "");
        final User user;
        long expires;
        boolean mayChangePhone;

        Session(User user) {
            this.user = user;
        }
    }

    /** A user, as the app reads it (DX_AccountInfo); the password hash stays on the server. */
    static class User {
        int userId;
        String phoneNo;
        String nickName;
        String userName;
        String userIcon;
        List<String> opPrivilege;
        int pwdStatus;
        int pushMsg;
        int pushRing;
        transient String password;
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, Call> calls = new HashMap<String, Call>();
    final Map<String, Call> sessionCalls = new HashMap<String, Call>();
    final Map<String, String> pages = new HashMap<String, String>();
    /** Pages made for the request (one record's page): the call's answer is the HTML. */
    final Map<String, Call> pageCalls = new HashMap<String, Call>();
    /** Calls of the open API (another host in the app): the answer is the whole body, without the envelope. */
    final Map<String, java.util.function.Function<Request, Object>> plainCalls = new HashMap<String, java.util.function.Function<Request, Object>>();
    final Map<String, List<JsonObject>> records = new ConcurrentHashMap<String, List<JsonObject>>();
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    final List<User> users = Collections.synchronizedList(new ArrayList<User>());
    /** The last SMS code sent to each phone, for /admin/sms. */
    final Map<String, String> sentCodes = new ConcurrentHashMap<String, String>();
    JsonObject seed;
    private final AccountCalls accounts;
    private HttpServer server;
    private String baseUrl;

    public StubServer() {
        seed = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> kind : seed.getAsJsonObject("records").entrySet()) {
            List<JsonObject> list = Collections.synchronizedList(new ArrayList<JsonObject>());
            for (JsonElement record : kind.getValue().getAsJsonArray()) {
                list.add(record.getAsJsonObject());
            }
            records.put(kind.getKey(), list);
        }
        accounts = new AccountCalls(this);
        CameraCalls cameraCalls = new CameraCalls(this);
        new GroupCalls(this, cameraCalls);
        new AlarmCalls(this, cameraCalls);
        new WorkOrderCalls(this);
        new LiveCalls(this, cameraCalls);
        new NoticeCalls(this);
        new DetectorCalls(this, cameraCalls);
        FriendCalls friendCalls = new FriendCalls(this);
        new ShareCalls(this, cameraCalls, friendCalls);
        new StreamCalls(this, cameraCalls);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one); the base URL is then url(). */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    public String url() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code the server sent to a phone. */
    public String smsCode(String phoneNo) {
        return sentCodes.get(phoneNo);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + stub.url());
    }

    /** A call that needs no session. */
    void call(String path, Call call) {
        calls.put(path, call);
    }

    /** A call that needs a live session (206 otherwise). */
    void sessionCall(String path, Call call) {
        sessionCalls.put(path, call);
    }

    /** The records of one kind that devices or operators made, with ${base} set to this server. */
    List<JsonObject> records(String kind) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<JsonObject> list = records.get(kind);
        if (list != null) {
            synchronized (list) {
                for (JsonObject record : list) {
                    found.add(new JsonParser().parse(record.toString().replace("${base}", baseUrl)).getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** Sends a 4-digit SMS code (the app takes 4): there is no gateway, so it is printed and kept for /admin/sms. */
    String sendCode(String phoneNo) {
        String code = String.format("%04d", random.nextInt(10000));
        sentCodes.put(phoneNo, code);
        System.out.println("[stub server] SMS to " + phoneNo + ": " + code);
        return code;
    }

    /** Keeps uploaded bytes and answers the URL they are served at. */
    String keepFile(byte[] data, String extension) {
        String name = UUID.randomUUID().toString().replace("-", "") + extension;
        files.put(name, data);
        return baseUrl + "/files/" + name;
    }

    User findUser(String name) {
        synchronized (users) {
            for (User user : users) {
                if (name.equals(user.phoneNo) || name.equals(user.userName)) {
                    return user;
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = parse(exchange);
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
            } else if (path.equals("/admin/add")) {
                JsonObject record = new JsonParser().parse(request.params.get("record")).getAsJsonObject();
                if ("users".equals(request.params.get("kind"))) {
                    accounts.addUser(record);
                } else {
                    addRecord(request.params.get("kind"), record);
                }
                send(exchange, 200, "text/plain", "added".getBytes(UTF_8));
            } else if (path.equals("/admin/sms")) {
                String code = sentCodes.get(request.params.get("phoneNo"));
                send(exchange, code == null ? 404 : 200, "text/plain; charset=UTF-8",
                        (code == null ? "" : code).getBytes(UTF_8));
            } else if (plainCalls.containsKey(path)) {
                send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(plainCalls.get(path).apply(request)).getBytes(UTF_8));
            } else if (pages.containsKey(path)) {
                send(exchange, 200, "text/html; charset=UTF-8", pages.get(path).getBytes(UTF_8));
            } else if (pageCalls.containsKey(path)) {
                servePage(exchange, pageCalls.get(path), request);
            } else if (calls.containsKey(path) || sessionCalls.containsKey(path)) {
                answer(exchange, path, request);
            } else {
                send(exchange, 404, "text/plain", ("no such path " + path).getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private void answer(HttpExchange exchange, String path, Request request) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            Call call = calls.get(path);
            if (call == null) {
                call = sessionCalls.get(path);
                request.session = liveSession(request.get("sessionId"));
            }
            Object params = call.answer(request);
            envelope.addProperty("status", OK);
            envelope.addProperty("description", "success");
            envelope.add("params", params == null ? new JsonObject() : gson.toJsonTree(params));
        } catch (Failure failure) {
            envelope.addProperty("status", failure.status);
            envelope.addProperty("description", failure.getMessage());
            envelope.add("params", new JsonObject());
        }
        send(exchange, 200, "application/json; charset=UTF-8", envelope.toString().getBytes(UTF_8));
    }

    private void servePage(HttpExchange exchange, Call page, Request request) throws IOException {
        try {
            send(exchange, 200, "text/html; charset=UTF-8", String.valueOf(page.answer(request)).getBytes(UTF_8));
        } catch (Failure failure) {
            send(exchange, 404, "text/plain; charset=UTF-8", failure.getMessage().getBytes(UTF_8));
        }
    }

    private Session liveSession(String sessionId) throws Failure {
        Session session = sessionId == null ? null : sessions.get(sessionId);
        if (session == null || session.expires < System.currentTimeMillis()) {
            if (session != null) {
                sessions.remove(sessionId);
            }
            throw new Failure(SESSION_TIMEOUT, "登录已过期，请重新登录");
        }
        return session;
    }

    void addRecord(String kind, JsonObject record) {
        List<JsonObject> list = records.get(kind);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<JsonObject>());
            records.put(kind, list);
        }
        list.add(record);
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            InputStream seeded = StubServer.class.getResourceAsStream("files/" + name);
            data = seeded == null ? null : readAll(seeded);
        }
        if (data == null) {
            send(exchange, 404, "text/plain", ("no file " + name).getBytes(UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
    }

    /** Fields from the query string and from a form, multipart or JSON body ("record" for JSON). */
    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request.params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return request;
        }
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()).split(";")[0], request);
        } else if (type.startsWith("application/json")) {
            request.params.put("record", new String(body, UTF_8));
        } else {
            parseForm(new String(body, UTF_8), request.params);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
    }

    /** Each part becomes a field, or, with a file name, a file under its part name. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        Charset bytes = Charset.forName("ISO-8859-1");
        String text = new String(body, bytes);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = headerValue(headers, "name");
            if (name == null) {
                continue;
            }
            if (headerValue(headers, "filename") != null) {
                if (!request.files.containsKey(name)) {
                    request.files.put(name, new ArrayList<byte[]>());
                }
                request.files.get(name).add(content.getBytes(bytes));
            } else {
                request.params.put(name, new String(content.getBytes(bytes), UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** A plain HTML page. */
    static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
