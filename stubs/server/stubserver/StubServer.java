/*
 * Stand-in for the app's HTTP backend, which cannot be had here: a small working replacement on the
 * JDK's HttpServer, seeded from stubs/server/data.json, that keeps users, sessions and per-user state in
 * memory. Replies use the app's envelope {result, message, data}: 1 = success, -1 = token invalid.
 * Each area of the API registers its paths from its own class (HomeApi, AccountApi, ShopApi, PayApi,
 * CertApi, MiscApi); paths are matched without regard to case, as the app mixes "Center/" and "center/".
 */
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
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class StubServer {
    public static final Logger LOG = Logger.getLogger("stubserver");
    public static final Gson GSON = new Gson();

    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by {@link Req#user()} when the request carries no live session token. */
    public static class TokenInvalid extends RuntimeException {
    }

    private final Map<String, Endpoint> mRoutes = new HashMap<>();
    public final HttpServer http;
    public final JsonObject seed;
    public final Store store = new Store();
    CertApi cert;

    public StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        store.seedUsers(seed.getAsJsonArray("users"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        new HomeApi(this);
        new AccountApi(this);
        new ShopApi(this);
        new PayApi(this);
        cert = new CertApi(this);
        new MiscApi(this);
        new OctopusApi(this);
        new FaceApi(this);
        http.start();
        LOG.info("stub server on " + baseUrl());
    }

    public static void main(String[] args) throws Exception {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Endpoint endpoint) {
        mRoutes.put(path.toLowerCase(), endpoint);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1).toLowerCase();
        Endpoint endpoint = mRoutes.get(path);
        Object reply;
        int status = 200;
        try {
            if (endpoint == null) {
                status = 404;
                reply = fail("no such path: " + path);
            } else {
                Req req = new Req(this, exchange, readAll(exchange.getRequestBody()));
                LOG.info("<- " + path + " " + req.body);
                reply = endpoint.handle(req);
            }
        } catch (TokenInvalid e) {
            reply = reply(-1, "登录已失效，请重新登录", null);
        } catch (Exception e) {
            LOG.warning(path + ": " + e);
            reply = fail(String.valueOf(e.getMessage()));
        }
        byte[] out = (reply instanceof byte[]) ? (byte[]) reply
                : (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", reply instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    public static JsonObject reply(int result, String message, Object data) {
        JsonObject obj = new JsonObject();
        obj.addProperty("result", result);
        obj.addProperty("message", message);
        if (data != null) {
            obj.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return obj;
    }

    public static JsonObject ok(String message, Object data) {
        return reply(1, message, data);
    }

    public static JsonObject fail(String message) {
        return reply(0, message, null);
    }

    /** A success whose data is the session-encrypted JSON text of {@code data} ("enc" endpoints). */
    public static JsonObject okEnc(Req req, String message, Object data) {
        Store.Session session = req.session();
        JsonObject obj = ok(message, Crypto.encrypt(GSON.toJson(data), session.key, session.iv));
        obj.addProperty("isaes", 1);
        return obj;
    }
}
