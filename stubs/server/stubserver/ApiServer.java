/*
 * Starts one JDK HttpServer lazily through get(), lets each route class register its paths into a
 * map, and sends every request through serve. serve builds a Req and resolves the path to an exact
 * key or the longest registered prefix ending in "/". It refuses auth paths whose Req has no user
 * and runs the handler while holding the Store's monitor. A null result gives 404, bytes get a
 * type from the extension, a string starting with "<" is HTML, and anything else is JSON; an
 * exception gives 500.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's HTTP API server (and the IM service's server): one per JVM/class
 * loader on a free loopback port, found by the app through the system properties "yuzhibo.api"
 * and "yuzhibo.im". Routes run one at a time under the store's lock.
 */
public class ApiServer {

    private static ApiServer instance;

    private final HttpServer http;
    private final String base;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> authed = new HashSet<>();

    public static synchronized ApiServer get() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (Exception e) {
                throw new IllegalStateException("API stand-in did not start", e);
            }
        }
        return instance;
    }

    private ApiServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(base);
        AuthRoutes.register(this);
        PageRoutes.register(this);
        ImRoutes.register(this);
        AccountRoutes.register(this);
        WalletRoutes.register(this);
        MallRoutes.register(this);
        OrderRoutes.register(this);
        LiveRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread: the server's dispatcher thread inherits it and never
        // keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.setProperty("yuzhibo.api", base);
        System.setProperty("yuzhibo.im", base);
        System.out.println("[api] stand-in at " + base);
    }

    public String base() {
        return base;
    }

    public Store store() {
        return store;
    }

    /**
     * A public endpoint. The path has no leading slash ("api/auth/login.json"); a path ending in
     * "/" takes every path under it ("files/").
     */
    public void route(String path, Route r) {
        routes.put(path, r);
    }

    /** An endpoint for a logged-in user; without a known token it answers code "10001". */
    public void auth(String path, Route r) {
        routes.put(path, r);
        authed.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String path = "";
        Object out;
        try {
            Req req = new Req(ex, store);
            path = req.path;
            String key = match(req.path);
            if (key == null) {
                out = null;
            } else if (authed.contains(key) && req.user() == null) {
                out = Json.fail("请重新登录", "10001");
            } else {
                synchronized (store) {
                    out = routes.get(key).handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.fail("服务器错误: " + e);
        }
        byte[] body;
        String type;
        if (out == null) {
            status = 404;
            body = "Not Found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (out instanceof byte[]) {
            body = (byte[]) out;
            type = fileType(path);
        } else if (out instanceof String && ((String) out).startsWith("<")) {
            body = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        System.out.println("[api] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private String match(String path) {
        if (routes.containsKey(path)) {
            return path;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best;
    }

    private static String fileType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".mp4")) {
            return "video/mp4";
        } else if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }
}
