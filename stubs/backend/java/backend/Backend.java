// Stands in for the app's backend (the PHP front controller routed by _a and f, its upload and
// image hosts and the two policy pages): a JDK HttpServer on 127.0.0.1 with in-memory state
// seeded from backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tests call start(0), read getPort() and point the app at http://127.0.0.1:port. reset() reloads
 * the seed; store() gives the state (captchas, deposit amounts, records).
 */
public class Backend {

    interface Route {
        Map<String, Object> handle(Req r) throws Exception;
    }

    /** A file part of a multipart body. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One API call: its parameters (query, then body), uploaded files and the store. */
    static final class Req {
        final Map<String, String> p;
        final Map<String, Upload> files;
        final String base;
        final Store s = STORE;

        Req(Map<String, String> p, Map<String, Upload> files, String base) {
            this.p = p;
            this.files = files;
            this.base = base;
        }

        String get(String k) {
            return p.get(k);
        }

        String opt(String k) {
            return p.getOrDefault(k, "");
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        String login() {
            return p.get("login");
        }

        Map<String, String> user() {
            return s.row("users", "login", login());
        }

        boolean company() {
            return "itrus_company".equals(user().get("itrusCategory"));
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(opt("p").trim()));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Store STORE = new Store();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, String> PAGES = Map.of(
            "/law.html", page("隐私政策", "我们仅为提供服务收集必要的账户与企业信息，未经同意不向第三方提供。"),
            "/itrus_user_agreement.html", page("天威诚信数字证书用户协议", "用户申请数字证书即同意由平台代为提交实名认证信息并用于电子签约。"));
    private static HttpServer server;
    private static ExecutorService executor;

    static {
        Session.routes(ROUTES);
        Guarantees.routes(ROUTES);
        Materials.routes(ROUTES);
        Filling.routes(ROUTES);
        Auth.routes(ROUTES);
        Esign.routes(ROUTES);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", Backend::serve);
            server.start();
        }
        return getPort();
    }

    public static synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static Store store() {
        return STORE;
    }

    /** Drops sessions, captchas, uploads and changes, and reloads seed.json. */
    public static void reset() {
        STORE.load();
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/") || path.endsWith("/index.php") || path.endsWith("/upload.php")) {
                api(ex);
            } else if (path.matches("/(files|view|0-0)/.+")) {
                byte[] blob = STORE.blob(path.substring(path.indexOf('/', 1) + 1));
                if (blob == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), blob);
                }
            } else if (PAGES.containsKey(path)) {
                send(ex, 200, "text/html; charset=utf-8", PAGES.get(path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(reply("exp", "server_error", "state", "0", "message", e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void api(HttpExchange ex) throws Exception {
        Map<String, String> p = new LinkedHashMap<>();
        Map<String, Upload> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        // Unencoded UTF-8 bytes in the request line arrive as ISO-8859-1 characters.
        parse(query == null ? null : new String(query.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) {
            multipart(body, boundary.group(1), p, files);
        } else {
            parse(new String(body, StandardCharsets.UTF_8).trim(), p);
        }
        Req r = new Req(p, files, "http://" + ex.getRequestHeaders().getFirst("Host"));
        Map<String, Object> out;
        synchronized (STORE) {
            String key = p.get("_a") + "." + p.get("f");
            Route route = ROUTES.get(key);
            if (!key.equals("token.get") && !STORE.signedIn(r.login(), p.get("token"))) {
                out = reply("exp", "login_inactive", "state", "0", "message", "登录已失效，请重新登录");
            } else if (route == null) {
                out = reply("exp", "action_not_exist", "state", "0", "message", "未知操作 " + key);
            } else {
                out = route.handle(r);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Lenient: values that are not valid URL encoding are kept as they came. */
    static void parse(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            if (!k.isEmpty()) {
                p.put(decode(k), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Upload> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                files.put(name, new Upload(decode(new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)), bytes));
            } else if (name != null) {
                p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** A reply object from key/value pairs, in order. */
    static Map<String, Object> reply(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "bmp": case "webp": return "image/" + ext;
            case "pdf": return "application/pdf";
            case "txt": return "text/plain; charset=utf-8";
            case "csv": return "text/csv; charset=utf-8";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "zip": return "application/zip";
            default: return "application/octet-stream";
        }
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + text + "</p></body></html>";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
