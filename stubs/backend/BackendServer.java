/*
 * Stands in for the app's server: the API at http://www.shop-backend.example/api.php and the picture host
 * http://www.bizplatform.example/attachs/. A small HTTP server on 127.0.0.1 that the app reaches through the JVM's
 * proxy setting (http.proxyHost / http.proxyPort); the request line then carries the absolute URL, so requests are
 * routed on the path only: POST /api.php dispatches on the form field API, GET /attachs/<name> serves uploads.
 * State lives in a Store seeded from the JSON files of the data directory.
 * Alone: java -cp <classes>:<gson jar> backend.BackendServer [port]
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** 各业务区的注册: 新的区加一行 */
    interface Area {
        void register(BackendServer s);
    }

    static final Area[] AREAS = {
            AccountApi::register,
            ShopApi::register,
            WaimaiOrderApi::register,
            PrinterApi::register,
            TongjiApi::register,
            MoneyApi::register,
            MaidanApi::register,
            CommentApi::register,
            SettingApi::register,
            MessageApi::register,
            ShopSwitchApi::register,
            TuanApi::register,
            ShopProfileApi::register,
            MemberApi::register,
            QuanApi::register,
            TuanOrderApi::register,
            WaimaiProductApi::register,
            WaimaiShopApi::register,
    };

    /** biz/ 下不需要登录的接口 */
    static final List<String> OPEN_APIS = Arrays.asList(
            "biz/account/login", "biz/account/signup", "biz/account/forgot", "biz/account/cate");

    /** 一个接口的处理: 返回整个应答 (ok(...) / fail(...)) */
    public interface Handler {
        JsonObject handle(Request r) throws Exception;
    }

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** token → shop_id (Retrofit 的 TOKEN 和上传用的 token 都在这里) */
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;

    public BackendServer(Store store) {
        this.store = store;
        for (Area a : AREAS) {
            a.register(this);
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port), state seeded from the data directory. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(Store.seeded());
        s.listen(port);
        return s;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public void on(String api, Handler h) {
        handlers.put(api, h);
    }

    /** Hands out a new token for the shop; valid for later calls (TOKEN field). */
    public String newToken(String shopId) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        synchronized (store) {
            tokens.put(t, shopId);
        }
        return t;
    }

    // ---- answers

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "0");
        o.addProperty("message", "success");
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    public static JsonObject ok() {
        return ok(new JsonObject());
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("message", message);
        return o;
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod()) && path.endsWith("/api.php")) {
                JsonObject answer = dispatch(ex.getRequestHeaders().getFirst("Content-Type"), body);
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/attachs/")) {
                String name = path.substring("/attachs/".length());
                byte[] bytes = store.attach(name);
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(name), bytes);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** Parses the form, checks the token and runs the API's handler. Public for tests that call without HTTP. */
    public JsonObject dispatch(String contentType, byte[] body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, List<UploadedFile>> files = new LinkedHashMap<>();
        boolean multipart = contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/");
        if (multipart) {
            parseMultipart(boundary(contentType), body, fields, files);
        } else {
            parseUrlencoded(new String(body, StandardCharsets.UTF_8), fields);
        }
        String api = fields.containsKey("API") ? fields.get("API").trim() : "";
        String token = fields.containsKey("TOKEN") ? fields.get("TOKEN").trim() : "";
        synchronized (store) {
            Handler h = handlers.get(api);
            if (h == null) {
                return fail("404", "未知接口: " + api);
            }
            JsonObject shop = null;
            String shopId = tokens.get(token);
            if (shopId != null) {
                shop = store.find("shops", "shop_id", shopId);
            }
            if (api.startsWith("biz/") && !OPEN_APIS.contains(api) && shop == null) {
                return fail("101", "请先登录");
            }
            Request r = new Request(api, parseData(fields.get("data")), fields, files, token, shop, multipart, this);
            try {
                JsonObject answer = h.handle(r);
                return answer == null ? ok() : answer;
            } catch (Exception e) {
                e.printStackTrace();
                return fail("500", "服务器错误: " + e);
            }
        }
    }

    static JsonObject parseData(String data) {
        if (data == null || data.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = new JsonParser().parse(data);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static void parseUrlencoded(String body, Map<String, String> fields) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** multipart/form-data: parts between "--boundary" lines; text parts to fields, parts with a filename to files. */
    static void parseMultipart(String boundary, byte[] body, Map<String, String> fields,
                               Map<String, List<UploadedFile>> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // 结束
            }
            start = skipCrlf(body, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentStart = headEnd + 4;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), contentStart);
            if (next < 0) break;
            byte[] content = Arrays.copyOfRange(body, contentStart, next);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    List<UploadedFile> list = files.get(name);
                    if (list == null) {
                        list = new ArrayList<>();
                        files.put(name, list);
                    }
                    list.add(new UploadedFile(name, filename, type, content));
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("backend stand-in listening on 127.0.0.1:" + s.getPort());
    }
}
