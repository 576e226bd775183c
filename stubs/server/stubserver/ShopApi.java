/*
 * Stand-in server endpoints of the shopping area: goods details, the delay switch and the fast-buy check
 * (Home/Items/*, center/Order/fastbuycheck), order confirm and submit, orders with their life cycle
 * (list, details, cancel, confirm receipt, resell with its contract, renewal terms), coupons and
 * limit-raise vouchers, and delivery addresses, all kept per user and seeded from data.json ("goods",
 * "shop"). A delay order (stype 1) starts unpaid (1); the stand-in finds the resale buyer at once, so a
 * confirmed resale pays the user out and the order waits for repayment (7) until PayApi marks it repaid
 * (12) or renewed (due date moved). A plain order (stype 2) waits for payment (1); once PayApi marks it
 * paid the stand-in ships it at once (3), and confirming receipt completes it (4).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopApi {
    /** Per user id: the orders, newest last. PayApi marks them paid, repaid or renewed through the statics below. */
    public static final Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>();
    /** Per user id: the coupons (kind 1) and limit-raise vouchers (kind 2). */
    public static final Map<String, List<JsonObject>> coupons = new ConcurrentHashMap<>();
    /** Per user id: the delivery addresses; one of them has Icheck "1" (the default). */
    public static final Map<String, List<JsonObject>> addresses = new ConcurrentHashMap<>();
    private static final AtomicInteger sNextId = new AtomicInteger(100);
    private static JsonArray sTerms;
    private final StubServer mServer;
    private final JsonObject mSeed;

    ShopApi(StubServer server) {
        mServer = server;
        mSeed = server.seed.getAsJsonObject("shop");
        sTerms = mSeed.getAsJsonArray("terms");
        orders.clear();
        coupons.clear();
        addresses.clear();
        server.route("Home/Items/gooddetails", req -> StubServer.ok("", goods(req.str("gid"))));
        server.route("Home/Items/isyanshi", req -> {
            JsonObject data = new JsonObject();
            data.add("Isyansi", mSeed.get("isyanshi"));
            return StubServer.ok("", data);
        });
        server.route("center/Order/fastbuycheck", req -> StubServer.okEnc(req, "", fastBuy(req)));
        server.route("center/Order/sureorders", this::sureOrders);
        server.route("center/Order/downorder", this::downOrder);
        server.route("center/Order/orderlist", req -> StubServer.okEnc(req, "", page(req, orderList(req))));
        server.route("center/Order/orderdetails", req -> StubServer.okEnc(req, "", shown(order(req, req.str("oid"), req.str("ordersn")))));
        server.route("center/Order/cancelorder", this::cancel);
        server.route("center/Order/confirmorder", this::confirmReceipt);
        server.route("center/Order/sellgoods", req -> StubServer.okEnc(req, "", saleInfo(sellable(req))));
        server.route("center/Order/hetong", req -> StubServer.okEnc(req, "", contract(sellable(req))));
        server.route("center/Order/hetong2", req -> {
            JsonObject order = order(req, req.str("oid"), req.str("ordersn"));
            return order.has("accounttime") ? StubServer.okEnc(req, "", contract(order)) : StubServer.fail("该订单尚未转卖");
        });
        server.route("center/Order/sellaction", this::sell);
        server.route("center/Order/xjdetails", this::renewDetails);
        server.route("center/member/coupanlist", req -> couponList(req, 1));
        server.route("center/member/coupanlist2", req -> couponList(req, 2));
        server.route("center/member/coupancounts", req -> couponCounts(req, 1));
        server.route("center/member/coupancounts2", req -> couponCounts(req, 2));
        server.route("center/member/deltcoupan", req -> deleteCoupon(req, 1));
        server.route("center/member/deltcoupan2", req -> deleteCoupon(req, 2));
        server.route("center/member/usecoupan2", this::useVoucher);
        server.route("center/member/addresslist", req -> StubServer.ok("", page(req, new ArrayList<>(addresses(req)))));
        server.route("center/member/checkaddress", req -> {
            JsonObject address = defaultAddress(req);
            return address == null ? StubServer.fail("请添加收货地址") : StubServer.ok("", address);
        });
        server.route("center/member/setaddress", this::setDefault);
        server.route("center/member/deltaddress", this::deleteAddress);
        server.route("center/member/editaddress", this::saveAddress);
    }

    // ---- for PayApi ----

    /** The user's order with this id and order number; IllegalArgumentException when there is none. */
    public static JsonObject order(Req req, String id, String orderSn) {
        for (JsonObject order : orders(req)) {
            if (order.get("ID").getAsString().equals(id) && order.get("OrderSn").getAsString().equals(orderSn)) {
                return order;
            }
        }
        throw new IllegalArgumentException("订单不存在");
    }

    /** The user's order with this order number. */
    public static JsonObject order(Req req, String orderSn) {
        for (JsonObject order : orders(req)) {
            if (order.get("OrderSn").getAsString().equals(orderSn)) return order;
        }
        throw new IllegalArgumentException("订单不存在");
    }

    /** What the user has to pay: the order amount (for a resold delay order, its repayment). */
    public static String due(JsonObject order) {
        return order.get("showtotalmoney").getAsString();
    }

    /** The renewal fee for a term: the order's delay service fee plus the term's fee. */
    public static double renewFee(JsonObject order, int termId) {
        return order.get("ChPrice").getAsDouble() + term(termId).get("Applyfee").getAsDouble();
    }

    /** A plain order paid: the stand-in ships it at once. */
    public static synchronized void paid(JsonObject order) {
        requireStatus(order, 2, 1);
        status(order, 3, "待收货");
        order.addProperty("Express", "已发货，运单号 SF" + order.get("ID").getAsString() + "0001");
    }

    /** A resold delay order repaid. */
    public static synchronized void repaid(JsonObject order) {
        requireStatus(order, 1, 7);
        status(order, 12, "已还款");
    }

    /** A resold delay order renewed: its due date moves by the term's days. */
    public static synchronized void renewed(JsonObject order, int termId) {
        requireStatus(order, 1, 7);
        order.addProperty("lastpaytime", time(parse(order.get("lastpaytime").getAsString())
                + TimeUnit.DAYS.toMillis(term(termId).get("NumDays").getAsInt())));
    }

    // ---- goods and ordering ----

    private JsonObject goods(String gid) {
        for (JsonElement e : mServer.seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(gid)) {
                return JsonParser.parseString(HomeApi.url(mServer, e.toString())).getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("商品不存在或已下架");
    }

    /** Delay ordering is open while the user has no delay order unfinished (unpaid, resold or due). */
    private JsonObject fastBuy(Req req) {
        JsonObject state = new JsonObject();
        boolean busy = false;
        for (JsonObject order : orders(req)) {
            int status = order.get("Status").getAsInt();
            busy |= order.get("otypes").getAsInt() == 1 && (status == 1 || status == 5 || status == 7);
        }
        state.addProperty("status", busy ? 0 : 1);
        state.addProperty("msg", busy ? "您有未完成的延时订单" : "可以购买");
        state.addProperty("ForbidTime", 0);
        state.addProperty("jumps", busy ? 1 : 0);
        return state;
    }

    private JsonObject sureOrders(Req req) {
        JsonObject goods = goods(req.str("gid"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"ID", "Name", "MainPic", "ChPrice", "NumDays", "Guige"}) {
            data.add(key, goods.get(key));
        }
        data.addProperty("SalePrice", goods.get("SalePrice").getAsDouble());
        boolean hasCoupon = false;
        for (JsonObject coupon : coupons(req)) {
            hasCoupon |= coupon.get("kind").getAsInt() == 1 && usable(coupon, goods.get("SalePrice").getAsDouble());
        }
        data.addProperty("CashCoupon", hasCoupon ? 1 : 0);
        return StubServer.ok("", data);
    }

    private synchronized JsonObject downOrder(Req req) {
        JsonObject goods = goods(req.str("gid"));
        int stype = req.integer("stype", 0);
        if (stype != 1 && stype != 2) return StubServer.fail("下单类型不正确");
        JsonObject address = null;
        for (JsonObject a : addresses(req)) {
            if (a.get("ID").getAsString().equals(req.str("addressid"))) address = a;
        }
        if (address == null) return StubServer.fail("请选择收货地址");
        JsonObject check = fastBuy(req);
        if (stype == 1 && check.get("status").getAsInt() != 1) return StubServer.fail(check.get("msg").getAsString());
        double price = goods.get("SalePrice").getAsDouble();
        double discount = 0;
        JsonObject coupon = null;
        if (!"0".equals(req.str("coupanid"))) {
            coupon = coupon(req, 1, req.str("coupanid"));
            if (coupon == null || !usable(coupon, price)) {
                return StubServer.fail("此优惠券不符合使用条件");
            }
            coupon.addProperty("used", true);
            discount = coupon.get("Money").getAsDouble();
        }
        int id = sNextId.incrementAndGet();
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("ID", String.valueOf(id));
        order.addProperty("OrderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
        order.add("ProName", goods.get("Name"));
        order.add("Guige", goods.get("Guige"));
        order.add("MainPic", goods.get("MainPic"));
        order.add("mainpic", goods.get("MainPic"));
        order.add("SalePrice", goods.get("SalePrice"));
        order.add("ChPrice", goods.get("ChPrice"));
        order.add("NumDays", goods.get("NumDays"));
        order.addProperty("Num", 1);
        order.addProperty("Discount", money(discount));
        order.addProperty("OrderAmount", money(price - discount));
        order.addProperty("showtotalmoney", money(price - discount));
        order.addProperty("Interest", "0.00");
        order.addProperty("otypes", stype);
        order.addProperty("PayType", stype == 1 ? 3 : 2);
        order.addProperty("IsYQ", 0);
        order.add("FullName", address.get("Uname"));
        order.add("Mobile", address.get("Mobile"));
        order.addProperty("Address", address.get("Pname").getAsString() + address.get("Cname").getAsString()
                + address.get("Xname").getAsString() + address.get("Address").getAsString());
        order.addProperty("OrderTime", time(now));
        order.addProperty("lastpaytime", "");
        order.addProperty("Express", "");
        order.add("companid", mSeed.getAsJsonObject("company").get("companid"));
        order.add("CompanyName", mSeed.getAsJsonObject("company").get("CompanyName"));
        order.addProperty("SgPrice", money(price * mSeed.getAsJsonObject("company").get("SaleRate").getAsDouble()));
        if (coupon != null) order.add("coupon", coupon.get("ID"));
        status(order, 1, stype == 1 ? "待转卖" : "待支付");
        orders(req).add(order);
        JsonObject result = new JsonObject();
        result.add("ordersn", order.get("OrderSn"));
        result.addProperty("oid", id);
        result.addProperty("stype", stype);
        return StubServer.okEnc(req, stype == 1 ? "下单成功" : "下单成功，请支付", result);
    }

    private List<JsonObject> orderList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders(req)) list.add(shown(order));
        Collections.reverse(list);
        return list;
    }

    /** The order as the app reads it, with IsYQ set when a due order is past its date. */
    static JsonObject shown(JsonObject order) {
        JsonObject copy = order.deepCopy();
        boolean overdue = order.get("Status").getAsInt() == 7 && parse(order.get("lastpaytime").getAsString()) < System.currentTimeMillis();
        copy.addProperty("IsYQ", overdue ? 1 : 0);
        return copy;
    }

    private synchronized JsonObject cancel(Req req) {
        JsonObject order = order(req, req.str("oid"), req.str("ordersn"));
        int status = order.get("Status").getAsInt();
        if (status != 1 && !(status == 5 && order.get("otypes").getAsInt() == 1)) return StubServer.fail("该订单不能取消");
        status(order, 0, "已取消");
        if (order.has("coupon")) coupon(req, 1, order.get("coupon").getAsString()).addProperty("used", false);
        return StubServer.ok("订单已取消", null);
    }

    private synchronized JsonObject confirmReceipt(Req req) {
        JsonObject order = order(req, req.str("oid"), req.str("ordersn"));
        if (order.get("Status").getAsInt() != 3) return StubServer.fail("该订单不能确认收货");
        status(order, 4, "已完成");
        return StubServer.ok("已确认收货", null);
    }

    /** The delay order waiting for its resale named by the request. */
    private JsonObject sellable(Req req) {
        JsonObject order = order(req, req.str("oid"), req.str("ordersn"));
        if (order.get("otypes").getAsInt() != 1 || order.get("Status").getAsInt() != 1) {
            throw new IllegalArgumentException("该订单不能转卖");
        }
        String companid = req.str("companid");
        if (companid != null && !companid.equals(order.get("companid").getAsString())) throw new IllegalArgumentException("转卖公司不存在");
        return order;
    }

    private static JsonObject saleInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"ID", "OrderSn", "ProName", "Guige", "MainPic", "SalePrice", "SgPrice", "Num", "companid", "CompanyName"}) {
            info.add(key, order.get(key));
        }
        info.add("ApplyDay", order.get("NumDays"));
        return info;
    }

    private static JsonObject contract(JsonObject order) {
        JsonObject contract = new JsonObject();
        contract.addProperty("Contents", "<h3>商品转卖协议</h3><p>甲方（卖方）：" + order.get("FullName").getAsString()
                + "</p><p>乙方（买方）：" + order.get("CompanyName").getAsString() + "</p><p>甲方将订单 "
                + order.get("OrderSn").getAsString() + " 中的商品“" + order.get("ProName").getAsString()
                + "”以人民币 " + order.get("SgPrice").getAsString() + " 元转卖给乙方，乙方在转卖成交后将款项转入甲方银行卡。</p>");
        return contract;
    }

    private synchronized JsonObject sell(Req req) {
        JsonObject order = sellable(req);
        long now = System.currentTimeMillis();
        order.add("BankNo", mSeed.getAsJsonObject("company").get("BankNo"));
        order.addProperty("accounttime", time(now));
        order.addProperty("lastpaytime", time(now + TimeUnit.DAYS.toMillis(order.get("NumDays").getAsInt())));
        status(order, 7, "待还款");
        return StubServer.ok("转卖成功，款项已转入您的银行卡", null);
    }

    private JsonObject renewDetails(Req req) {
        JsonObject order = order(req, req.str("oid"), req.str("ordersn"));
        if (order.get("otypes").getAsInt() != 1 || order.get("Status").getAsInt() != 7) return StubServer.fail("该订单不能申请延期");
        JsonObject data = new JsonObject();
        data.add("arrivetime", order.get("lastpaytime"));
        data.addProperty("xjfee", order.get("ChPrice").getAsDouble());
        data.add("termlist", sTerms);
        return StubServer.okEnc(req, "", data);
    }

    // ---- coupons ----

    private List<JsonObject> coupons(Req req) {
        return coupons.computeIfAbsent(req.user().id, k -> {
            List<JsonObject> list = new CopyOnWriteArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : mSeed.getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                long start = now + TimeUnit.DAYS.toSeconds(coupon.get("from").getAsInt());
                long end = start + TimeUnit.DAYS.toSeconds(coupon.get("days").getAsInt());
                coupon.addProperty("ID", String.valueOf(sNextId.incrementAndGet()));
                coupon.addProperty("StartTime2", start);
                coupon.addProperty("EndTime2", end);
                coupon.addProperty("StartTime", day.format(new Date(start * 1000)));
                coupon.addProperty("EndTime", day.format(new Date(end * 1000)));
                coupon.addProperty("used", false);
                list.add(coupon);
            }
            return list;
        });
    }

    /** 1 unused, 2 used, 3 expired: the app's stype of the coupon lists. */
    private static int couponStatus(JsonObject coupon) {
        if (coupon.get("used").getAsBoolean()) return 2;
        return coupon.get("EndTime2").getAsLong() < System.currentTimeMillis() / 1000 ? 3 : 1;
    }

    /** Unused, within its validity and its minimum amount reached by the price. */
    private static boolean usable(JsonObject coupon, double price) {
        return couponStatus(coupon) == 1 && coupon.get("StartTime2").getAsLong() <= System.currentTimeMillis() / 1000
                && coupon.get("StartMoney").getAsDouble() <= price;
    }

    private JsonObject coupon(Req req, int kind, String id) {
        for (JsonObject coupon : coupons(req)) {
            if (coupon.get("kind").getAsInt() == kind && coupon.get("ID").getAsString().equals(id)) return coupon;
        }
        return null;
    }

    private JsonObject couponList(Req req, int kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject coupon : coupons(req)) {
            if (coupon.get("kind").getAsInt() == kind && couponStatus(coupon) == req.integer("stype", 1)) list.add(coupon);
        }
        return StubServer.okEnc(req, "", page(req, list));
    }

    private JsonObject couponCounts(Req req, int kind) {
        int[] counts = new int[4];
        for (JsonObject coupon : coupons(req)) {
            if (coupon.get("kind").getAsInt() == kind) counts[couponStatus(coupon)]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("nouse", String.valueOf(counts[1]));
        data.addProperty("uses", String.valueOf(counts[2]));
        data.addProperty("isover", String.valueOf(counts[3]));
        return StubServer.okEnc(req, "", data);
    }

    private JsonObject deleteCoupon(Req req, int kind) {
        JsonObject coupon = coupon(req, kind, req.str("id"));
        if (coupon == null) return StubServer.fail("卡券不存在");
        coupons(req).remove(coupon);
        return StubServer.ok("删除成功", null);
    }

    private synchronized JsonObject useVoucher(Req req) {
        JsonObject coupon = coupon(req, 2, req.str("id"));
        if (coupon == null || !usable(coupon, 0)) {
            return StubServer.fail("该提额券不可使用");
        }
        coupon.addProperty("used", true);
        StubServer.LOG.info("credit line of user " + req.user().id + " raised by " + coupon.get("Money").getAsString());
        return StubServer.ok("提额成功，额度增加" + coupon.get("Money").getAsString() + "元", null);
    }

    // ---- addresses ----

    private List<JsonObject> addresses(Req req) {
        Store.User user = req.user();
        return addresses.computeIfAbsent(user.id, k -> {
            List<JsonObject> list = new CopyOnWriteArrayList<>();
            JsonArray seeds = mSeed.getAsJsonObject("addresses").getAsJsonArray(user.mobile);
            for (int i = 0; seeds != null && i < seeds.size(); i++) {
                JsonObject address = seeds.get(i).getAsJsonObject().deepCopy();
                address.addProperty("ID", String.valueOf(sNextId.incrementAndGet()));
                address.addProperty("Icheck", i == 0 ? "1" : "0");
                name(address);
                list.add(address);
            }
            return list;
        });
    }

    private JsonObject defaultAddress(Req req) {
        for (JsonObject address : addresses(req)) {
            if ("1".equals(address.get("Icheck").getAsString())) return address;
        }
        return null;
    }

    private JsonObject address(Req req, String id) {
        for (JsonObject address : addresses(req)) {
            if (address.get("ID").getAsString().equals(id)) return address;
        }
        return null;
    }

    private synchronized JsonObject setDefault(Req req) {
        JsonObject chosen = address(req, req.str("id"));
        if (chosen == null) return StubServer.fail("地址不存在");
        for (JsonObject address : addresses(req)) address.addProperty("Icheck", address == chosen ? "1" : "0");
        return StubServer.ok("已设为默认地址", null);
    }

    private synchronized JsonObject deleteAddress(Req req) {
        List<JsonObject> list = addresses(req);
        boolean removed = false;
        for (String id : String.valueOf(req.str("ids")).split(",")) {
            JsonObject address = address(req, id.trim());
            removed |= address != null && list.remove(address);
        }
        if (!removed) return StubServer.fail("地址不存在");
        if (defaultAddress(req) == null && !list.isEmpty()) list.get(0).addProperty("Icheck", "1");
        return StubServer.ok("删除成功", null);
    }

    private synchronized JsonObject saveAddress(Req req) {
        JsonObject address = new JsonObject();
        for (String key : new String[]{"Uname", "Mobile", "Zip", "province", "city", "county", "Address"}) {
            String value = req.str(key);
            if (value == null || value.trim().isEmpty()) return StubServer.fail("请填写完整的收货信息");
            address.addProperty(key, value.trim());
        }
        if (!name(address)) return StubServer.fail("请选择省市区");
        String id = req.str("id");
        JsonObject old = id == null || id.isEmpty() ? null : address(req, id);
        if (old != null) {
            address.add("ID", old.get("ID"));
            address.add("Icheck", old.get("Icheck"));
            old.entrySet().clear();
            address.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
        } else if (id == null || id.isEmpty()) {
            address.addProperty("ID", String.valueOf(sNextId.incrementAndGet()));
            address.addProperty("Icheck", addresses(req).isEmpty() ? "1" : "0");
            addresses(req).add(address);
        } else {
            return StubServer.fail("地址不存在");
        }
        return StubServer.ok("保存成功", null);
    }

    /** Sets Pname/Cname/Xname from the province, city and county ids; false when they are not one area. */
    private boolean name(JsonObject address) {
        String[] keys = {"province", "city", "county"}, names = {"Pname", "Cname", "Xname"};
        JsonArray level = mServer.seed.getAsJsonObject("cert").getAsJsonArray("areas");
        for (int i = 0; i < 3; i++) {
            JsonObject found = null;
            for (int j = 0; level != null && j < level.size(); j++) {
                JsonObject area = level.get(j).getAsJsonObject();
                if (area.get("id").getAsString().equals(address.get(keys[i]).getAsString())) found = area;
            }
            if (found == null) return false;
            address.add(names[i], found.get("text"));
            level = found.getAsJsonArray("children");
        }
        return true;
    }

    // ---- helpers ----

    private static List<JsonObject> orders(Req req) {
        return orders.computeIfAbsent(req.user().id, k -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject term(int termId) {
        for (JsonElement e : sTerms) {
            if (e.getAsJsonObject().get("ID").getAsInt() == termId) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("请选择延期期限");
    }

    private static void requireStatus(JsonObject order, int otypes, int status) {
        if (order.get("otypes").getAsInt() != otypes || order.get("Status").getAsInt() != status) {
            throw new IllegalArgumentException("订单状态不允许此操作");
        }
    }

    private static void status(JsonObject order, int status, String name) {
        order.addProperty("Status", status);
        order.addProperty("StatusName", name);
        order.addProperty("Statusname", name);
    }

    private static JsonArray page(Req req, List<JsonObject> all) {
        int page = req.integer("page", 0), rows = req.integer("rows", 20);
        JsonArray out = new JsonArray();
        for (int i = page * rows; i < Math.min(all.size(), (page + 1) * rows); i++) out.add(all.get(i));
        return out;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}
