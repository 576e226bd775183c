/*
 * Stand-in for the octopus collection server (an outside service) and the third-party sites it logs in
 * to, under the path prefix /octopus/. Each call must carry a partner_code (query) that data.json
 * octopus.partners names. channel/list gives a channel's sub-channels; task/create logs in to the stand-in
 * site with the seeded accounts and opens a task whose steps are the site's pages (crawl/<page>, data.json
 * octopus.pages); log/upload keeps the SDK's request log; task/finish succeeds once every page was
 * collected. Replies are {result_code (0 = success), result_message, message, ...}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class OctopusApi {
    /** Task id to {channel_code, account, pages {name: data}, log, done}. */
    private final Map<String, JsonObject> mTasks = new ConcurrentHashMap<>();
    private final AtomicInteger mNextTask = new AtomicInteger(1);
    private final StubServer mServer;
    private final JsonObject mSeed;

    OctopusApi(StubServer server) {
        mServer = server;
        mSeed = server.seed.getAsJsonObject("octopus");
        server.http.createContext("/octopus/", this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/octopus/".length());
        JsonObject reply;
        try {
            Req req = new Req(mServer, exchange, StubServer.readAll(exchange.getRequestBody()));
            StubServer.LOG.info("<- " + exchange.getRequestMethod() + " octopus/" + path + " " + req.query + " " + req.body);
            reply = answer(path, req);
        } catch (Exception e) {
            reply = result(1100, String.valueOf(e));
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Req req) {
        if (!mSeed.getAsJsonArray("partners").contains(new JsonPrimitive(String.valueOf(req.query.get("partner_code"))))) {
            return result(1100, "partner_code 无效");
        }
        if ("channel/list".equals(path)) {
            JsonElement channels = mSeed.getAsJsonObject("channels").get(req.str("channel_code"));
            if (channels == null) return result(1101, "渠道不存在");
            JsonObject reply = result(0, "ok");
            reply.add("data", channels);
            return reply;
        }
        if ("task/create".equals(path)) {
            return create(req);
        }
        JsonObject task = mTasks.get(String.valueOf(req.str("task_id")));
        if (task == null) return result(1102, "任务不存在");
        JsonObject pages = mSeed.getAsJsonObject("pages").getAsJsonObject(task.get("channel_code").getAsString());
        if (path.startsWith("crawl/") && pages.has(path.substring(6))) {
            task.getAsJsonObject("pages").add(path.substring(6), pages.get(path.substring(6)));
            JsonObject reply = result(0, "ok");
            reply.add("data", pages.get(path.substring(6)));
            return reply;
        }
        if ("log/upload".equals(path)) {
            task.add("log", req.body);
            return result(0, "ok");
        }
        if ("task/finish".equals(path)) {
            if (task.getAsJsonObject("pages").size() < pages.size()) return result(40, "采集未完成");
            task.addProperty("done", true);
            return result(0, "ok");
        }
        return result(1103, "no such path: " + path);
    }

    /** The stand-in third-party site's login, then a new task over the site's pages. */
    private JsonObject create(Req req) {
        String channel = String.valueOf(req.str("channel_code"));
        for (JsonElement e : mSeed.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("channel_code").getAsString().equals(channel)
                    && account.get("account").getAsString().equals(req.str("account"))
                    && account.get("password").getAsString().equals(req.str("password"))) {
                String id = "T" + System.currentTimeMillis() + mNextTask.getAndIncrement();
                JsonObject task = new JsonObject();
                task.addProperty("channel_code", channel);
                task.addProperty("account", req.str("account"));
                task.add("pages", new JsonObject());
                mTasks.put(id, task);
                JsonArray steps = new JsonArray();
                for (String page : mSeed.getAsJsonObject("pages").getAsJsonObject(channel).keySet()) {
                    steps.add("crawl/" + page);
                }
                JsonObject reply = result(0, "ok");
                reply.addProperty("task_id", id);
                reply.add("steps", steps);
                return reply;
            }
        }
        return result(1001, "账号或密码错误");
    }

    private static JsonObject result(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", code);
        reply.addProperty("result_message", message);
        reply.addProperty("message", message);
        return reply;
    }
}
