/*
 * Stand-in server endpoints of the app's news, help, messages, feedback, customer service, invite,
 * avatar upload and update check (see StubServer). Articles (news stype 4, help stypes 14/15), single
 * pages, messages, service contacts and the version come from data.json; messages, feedback and
 * uploads are kept per user in memory. News/index/guidelist for every stype is served here from the
 * same "guides" seed that News/index/guidedetails reads, so list and details agree.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class MiscApi {
    private final StubServer mServer;
    /** Messages of each user (copied from the seed on first use), by user id. */
    private final Map<String, JsonArray> mMessages = new ConcurrentHashMap<>();
    /** Feedback texts by user id. */
    private final Map<String, List<String>> mFeedback = new ConcurrentHashMap<>();
    /** Uploaded files by path (served under GET /upload/). */
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    /** Paths this user has uploaded, by user id. */
    private final Map<String, List<String>> mUploads = new ConcurrentHashMap<>();

    MiscApi(StubServer server) {
        mServer = server;
        server.route("News/index/guidelist", this::guideList);
        server.route("News/index/guidedetails", req -> find(server.seed.getAsJsonArray("guides"), req.str("id"), "文章不存在"));
        server.route("News/index/single", req -> find(server.seed.getAsJsonArray("pages"), req.str("id"), "页面不存在"));
        server.route("Center/Message/index", req -> StubServer.okEnc(req, "", page(messages(req), req.integer("page", 0), req.integer("row", 20))));
        server.route("Center/Message/isnoread", this::isNoRead);
        server.route("Center/Message/msgdetail", this::messageDetail);
        server.route("Center/Message/create", this::createFeedback);
        server.route("center/member/getlianxi", req -> StubServer.ok("", seed("service")));
        server.route("center/member/share", req -> {
            JsonObject share = new JsonObject();
            share.addProperty("shareurl", server.baseUrl() + "share/reg?uid=" + req.user().id);
            return StubServer.ok("", share);
        });
        server.route("Upload/Upload/index", this::upload);
        server.route("center/member/updhead", this::updateHead);
        server.route("Home/home/version", req -> StubServer.ok("", seed("version")));
        server.route("Home/home/gettancinfo", req -> StubServer.ok("", seed("pop")));
        server.http.createContext("/upload/", exchange -> {
            byte[] file = mFiles.getOrDefault(exchange.getRequestURI().getPath().substring(1), new byte[0]);
            exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(file.length > 0 ? 200 : 404, file.length > 0 ? file.length : -1);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
    }

    /** The seed object under key with "{base}" made this server's base URL. */
    private JsonElement seed(String key) {
        return JsonParser.parseString(HomeApi.url(mServer, mServer.seed.get(key).toString()));
    }

    private Object guideList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : mServer.seed.getAsJsonArray("guides")) {
            if (e.getAsJsonObject().get("stype").getAsInt() == req.integer("stype", 0)) {
                list.add(e);
            }
        }
        return StubServer.ok("", page(list, req.integer("page", 0), req.integer("rows", 10)));
    }

    private static JsonArray page(JsonArray all, int page, int rows) {
        JsonArray out = new JsonArray();
        for (int i = page * rows; i < all.size() && i < (page + 1) * rows; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static Object find(JsonArray items, String id, String missing) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return StubServer.ok("", e);
            }
        }
        return StubServer.fail(missing);
    }

    private JsonArray messages(Req req) {
        return mMessages.computeIfAbsent(req.user().id, id -> {
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement e : mServer.seed.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("ID", String.valueOf(++n));
                m.addProperty("Status", 0);
                list.add(m);
            }
            return list;
        });
    }

    private Object isNoRead(Req req) {
        JsonObject read = new JsonObject();
        read.addProperty("isnoread", 0);
        for (JsonElement e : messages(req)) {
            if (e.getAsJsonObject().get("Status").getAsInt() == 0) {
                read.addProperty("isnoread", 1);
            }
        }
        return StubServer.okEnc(req, "", read);
    }

    private Object messageDetail(Req req) {
        for (JsonElement e : messages(req)) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("ID").getAsString().equals(req.str("id"))) {
                m.addProperty("Status", 1);
                return StubServer.okEnc(req, "", m);
            }
        }
        return StubServer.fail("消息不存在");
    }

    private Object createFeedback(Req req) {
        String lead = req.str("lead");
        if (lead == null || lead.trim().isEmpty()) {
            return StubServer.fail("请输入反馈内容");
        }
        mFeedback.computeIfAbsent(req.user().id, id -> new ArrayList<>()).add(lead);
        StubServer.LOG.info("feedback from " + req.user().mobile + ": " + lead);
        return StubServer.ok("提交成功，感谢您的反馈", null);
    }

    /** Multipart form: parts token, client and the image file "PicURL". */
    private Object upload(Req req) throws Exception {
        String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        Map<String, byte[]> parts = new HashMap<>();
        if (b.find()) {
            String raw = new String(req.raw, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split > 0 && name.find() && name.start() < split) {
                    String body = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                    parts.put(name.group(1), body.getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        }
        Store.Session session = mServer.store.sessions.get(parts.containsKey("token")
                ? new String(parts.get("token"), StandardCharsets.UTF_8) : "");
        if (session == null) {
            return StubServer.reply(-1, "登录已失效，请重新登录", null);
        }
        byte[] image = parts.get("PicURL");
        if (image == null || ImageIO.read(new ByteArrayInputStream(image)) == null) {
            return StubServer.fail("上传失败，文件不是图片");
        }
        String path = "upload/head/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        mFiles.put(path, image);
        mUploads.computeIfAbsent(session.user.id, id -> new ArrayList<>()).add("/" + path);
        JsonObject reply = StubServer.ok("上传成功", null);
        reply.addProperty("path", "/" + path);
        reply.addProperty("filepath", mServer.baseUrl() + path);
        return reply;
    }

    private Object updateHead(Req req) {
        Store.User user = req.user();
        String path = req.str("path");
        if (path == null || !mUploads.getOrDefault(user.id, new ArrayList<>()).contains(path)) {
            return StubServer.fail("图片不存在");
        }
        user.headImg = mServer.baseUrl() + path.substring(1);
        return StubServer.ok("头像修改成功", null);
    }
}
