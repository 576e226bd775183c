/*
 * Stand-in server endpoints of the certification area: the certification items with each user's state
 * (center/Renzen/*), the option lists (itemlist), the province tree (Home/home/areas) and plain icons.
 * The operator check is a stand-in page; the stand-in approves each certification once its data is
 * complete (no manual review), so the item shows done at once. Bank-card SMS codes go to the log.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class CertApi {
    private static final String[] MEMBER_FIELDS = {"Education", "ZhiYe", "JTProvinceID", "JTCityID", "JTDisID",
            "JAddress", "JZTime", "CompanyName", "CompanyMobile", "CompanyAddress", "GZProvinceID", "GZCityID", "GZDisID"};
    /** Per user id: certification code (card, bank, memberinfo...) to IsTiJiao (-1 none, 1 done). */
    final Map<String, Map<String, Integer>> states = new ConcurrentHashMap<>();
    private final Set<String> mMobilePageSeen = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> mBankChecks = new ConcurrentHashMap<>();
    private final AtomicInteger mNextCheck = new AtomicInteger(1);
    private final Random mRandom = new Random();
    private final StubServer mServer;
    private final JsonObject mSeed;

    CertApi(StubServer server) {
        mServer = server;
        mSeed = server.seed.getAsJsonObject("cert");
        server.route("center/Renzen/getlists", this::certList);
        server.route("center/Renzen/itemlist", this::terms);
        server.route("Home/home/areas", req -> StubServer.ok("", mSeed.get("areas")));
        server.route("center/Renzen/memberinforz", req -> accept(req, "memberinfo", MEMBER_FIELDS));
        server.route("center/Renzen/cardsrz", req -> accept(req, "card", "id_name", "id_no"));
        server.route("center/Renzen/alipayrz", req -> accept(req, "alipay", "taskid"));
        server.route("center/Renzen/taobaorz", req -> accept(req, "taobao", "taskid"));
        server.route("center/Renzen/socialtx", req -> accept(req, "social", "City", "Account", "Password"));
        server.route("center/Renzen/bankrz1", this::bankSms);
        server.route("center/Renzen/bankrz2", this::bankCommit);
        server.route("center/Renzen/mobilezr", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("urls", mServer.baseUrl() + "center/Renzen/mobilepage?token=" + req.session().token);
            return StubServer.ok("", data);
        });
        // Stand-in of the operator's verification page: opening it is the check.
        server.route("center/Renzen/mobilepage", req -> {
            mMobilePageSeen.add(req.user().id);
            return "<html><body><h3>运营商认证</h3><p>手机号 " + req.user().mobile + " 验证完成，请返回。</p></body></html>";
        });
        // Called by the web page screen when the user leaves the operator page.
        server.route("center/Renzen/mobilezr2", req -> mMobilePageSeen.contains(req.user().id)
                ? accept(req, "mobile") : StubServer.fail("运营商认证未完成"));
        server.route("img/cert", req -> Png.image(32, 32, Integer.parseInt(req.str("c"), 16), null));
    }

    private int state(String userId, String code) {
        return states.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).getOrDefault(code, -1);
    }

    private JsonObject certList(Req req) {
        String userId = req.user().id;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("IsTiJiao", state(userId, item.get("Codes").getAsString()));
            item.addProperty("ImgUrl", mServer.baseUrl() + "img/cert?c=FF5100");
            item.addProperty("ImgUrl1", mServer.baseUrl() + "img/cert?c=9E9E9E");
            items.add(item);
        }
        items.sort(Comparator.comparingInt(o -> o.get("Sort").getAsInt()));
        JsonObject reply = StubServer.ok("", StubServer.GSON.toJsonTree(items));
        reply.addProperty("idCerKey", mSeed.get("idCerKey").getAsString());
        return reply;
    }

    private JsonObject terms(Req req) {
        JsonArray names = mSeed.getAsJsonObject("terms").getAsJsonArray(req.str("propertyid"));
        if (names == null) return StubServer.fail("参数错误");
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject term = new JsonObject();
            term.addProperty("ID", Integer.parseInt(req.str("propertyid")) * 100 + i + 1);
            term.addProperty("PropertyID", req.integer("propertyid", 0));
            term.addProperty("Name", names.get(i).getAsString());
            term.addProperty("Sort", i);
            term.addProperty("Status", 1);
            list.add(term);
        }
        return StubServer.ok("", list);
    }

    /** Marks the user's item done when every named data field is filled in. */
    private JsonObject accept(Req req, String code, String... fields) {
        Store.User user = req.user();
        for (String field : fields) {
            String value = req.data.has(field) && !req.data.get(field).isJsonNull() ? req.data.get(field).getAsString() : "";
            if (value.trim().isEmpty()) return StubServer.fail("请将信息填写完整");
        }
        states.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>()).put(code, 1);
        return StubServer.ok("认证成功", null);
    }

    private JsonObject bankSms(Req req) {
        Store.User user = req.user();
        String bankNo = req.str("BankNo");
        String mobile = req.str("YMobile");
        if (bankNo == null || !bankNo.matches("\\d{12,19}")) return StubServer.fail("银行卡号不正确");
        if (mobile == null || !mobile.matches("1\\d{10}")) return StubServer.fail("手机号码不正确");
        if (req.str("CountyID") == null) return StubServer.fail("请选择开户省市");
        JsonObject check = req.data.deepCopy();
        check.addProperty("id", String.valueOf(mNextCheck.getAndIncrement()));
        check.addProperty("ordersn", "BK" + System.currentTimeMillis() + check.get("id").getAsString());
        check.addProperty("user", user.id);
        check.addProperty("code", String.format("%06d", mRandom.nextInt(1000000)));
        mBankChecks.put(check.get("id").getAsString(), check);
        StubServer.LOG.info("bank card SMS code for " + mobile + ": " + check.get("code").getAsString());
        JsonObject data = new JsonObject();
        data.add("id", check.get("id"));
        data.add("ordersn", check.get("ordersn"));
        return StubServer.ok("验证码已发送", data);
    }

    private JsonObject bankCommit(Req req) {
        Store.User user = req.user();
        JsonObject check = mBankChecks.get(String.valueOf(req.str("id")));
        if (check == null || !check.get("user").getAsString().equals(user.id)
                || !check.get("ordersn").getAsString().equals(req.str("ordersn"))) {
            return StubServer.fail("请重新获取验证码");
        }
        if (!check.get("code").getAsString().equals(req.str("msgcode"))) return StubServer.fail("验证码错误");
        mBankChecks.remove(check.get("id").getAsString());
        states.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>()).put("bank", 1);
        return StubServer.ok("银行卡认证成功", null);
    }
}
