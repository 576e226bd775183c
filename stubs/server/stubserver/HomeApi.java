/*
 * Stand-in server endpoints of the home tabs: banners and single adverts, goods lists, the logged-out
 * credit line and the Me tab's head info (status 1 to certify, 2 with a resold order to repay, 3 when
 * certified); plus the pictures (GET img/NAME.png) and article pages (GET html/ID.html, from the
 * "guides" that MiscApi lists) that those items link to.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class HomeApi {
    private final StubServer mServer;

    HomeApi(StubServer server) {
        mServer = server;
        server.route("Home/home/ListAds", req -> StubServer.ok("", list("banners", req, "aid", 0, req.integer("num", 10))));
        server.route("Home/home/SingleAds", req -> {
            JsonArray ads = list("ads", req, "aid", 0, 1);
            return ads.size() == 0 ? StubServer.fail("暂无广告") : StubServer.ok("", ads.get(0));
        });
        server.route("Home/Items/itemlist", req -> {
            int isrec = req.integer("isrec", 2);
            JsonArray goods = new JsonArray();
            for (JsonElement e : seed("goods")) {
                if (isrec != 1 || e.getAsJsonObject().get("IsRec").getAsInt() == 1) goods.add(e);
            }
            return StubServer.ok("", page(goods, req.integer("page", 0), req.integer("rows", 10)));
        });
        server.route("Home/home/getedunolog", req -> StubServer.ok("", server.seed.get("edu")));
        server.route("center/member/getmeminfo", req -> {
            Store.User user = req.user();
            JsonObject head = new JsonObject();
            head.addProperty("Mobile", user.mobile);
            head.addProperty("HeadImg", user.headImg);
            head.addProperty("status", certified(user) ? 3 : 1);
            head.addProperty("showmoney", server.seed.getAsJsonObject("edu").get("ShowEduNolog").getAsString());
            for (JsonObject order : ShopApi.orders.getOrDefault(user.id, Collections.emptyList())) {
                if (order.get("otypes").getAsInt() == 1 && order.get("Status").getAsInt() == 7) {
                    head.addProperty("status", 2);
                    head.addProperty("showmoney", ShopApi.due(order));
                    head.addProperty("YyFkTime", order.get("lastpaytime").getAsString());
                    head.add("IsYQ", ShopApi.shown(order).get("IsYQ"));
                }
            }
            return StubServer.okEnc(req, "", head);
        });
        server.http.createContext("/img/", exchange -> send(exchange, "image/png",
                Png.image(120, 120, 0x808080 | (exchange.getRequestURI().getPath().hashCode() & 0x7f7f7f), null)));
        server.http.createContext("/html/", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceAll(".*/|\\.html$", "");
            String html = "";
            for (JsonElement e : seed("guides")) {
                if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                    html = e.getAsJsonObject().get("Contents").getAsString();
                }
            }
            send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Status 3 once every required certification item is done; the Me tab then offers shopping. */
    private boolean certified(Store.User user) {
        for (JsonElement e : mServer.seed.getAsJsonObject("cert").getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if ("1".equals(item.get("IsMust").getAsString())
                    && mServer.cert.states.getOrDefault(user.id, Collections.emptyMap()).getOrDefault(item.get("Codes").getAsString(), -1) != 1) {
                return false;
            }
        }
        return true;
    }

    /** The text with each "{base}" replaced by the stand-in server's base URL. */
    public static String url(StubServer server, String text) {
        return text.replace("{base}", server.baseUrl());
    }

    private JsonArray seed(String key) {
        return JsonParser.parseString(url(mServer, mServer.seed.getAsJsonArray(key).toString())).getAsJsonArray();
    }

    /** The seeded items whose field equals the request's field of the same name, one page of them. */
    private JsonArray list(String key, Req req, String field, int page, int rows) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : seed(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(req.str(field))) matching.add(e);
        }
        return page(matching, page, rows);
    }

    private static JsonArray page(JsonArray all, int page, int rows) {
        JsonArray out = new JsonArray();
        for (int i = page * rows; i < Math.min(all.size(), (page + 1) * rows); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
