/*
 * Stand-in server endpoints of the payment area: the repayment pay types and the official account
 * (center/Order/hkpaystype, center/member/gfaccount), repayment and renewal commits (hkpay, xjpay,
 * getxjfee), and a plain stand-in of the bank card payment gateway behind the app's server
 * (center/rongbao/* for orders, center/rongbao2/* for repayments and renewals). Cards are bound per user
 * once the SMS code of the bind checks out; each payment gets its own SMS code; both codes go to the log.
 * The order is marked paid, repaid or renewed through ShopApi when the payment's code checks out; a
 * manual transfer (pay types 1 and 2) is taken as made and marks the order at once.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PayApi {
    /** Per user id: the bound cards, each as the app's agreeList entry. */
    public static final Map<String, List<JsonObject>> cards = new ConcurrentHashMap<>();
    /** Cards waiting for their SMS code, by aid. */
    private final Map<String, JsonObject> mBinds = new ConcurrentHashMap<>();
    /** Repayments and renewals that wait for a bank card payment (rongbao2), by id. */
    private final Map<String, JsonObject> mLoans = new ConcurrentHashMap<>();
    /** Started payments by user id + group + id: the card (aid) and the SMS code. */
    private final Map<String, JsonObject> mPayments = new ConcurrentHashMap<>();
    private final AtomicInteger mNextId = new AtomicInteger(1);
    private final Random mRandom = new Random();
    private final JsonObject mSeed;

    PayApi(StubServer server) {
        mSeed = server.seed.getAsJsonObject("pay");
        server.route("center/Order/hkpaystype", req -> StubServer.okEnc(req, "", mSeed.get("paytypes")));
        server.route("center/member/gfaccount", req -> StubServer.ok("", mSeed.get("account")));
        server.route("center/Order/getxjfee", req -> {
            JsonObject fee = new JsonObject();
            fee.addProperty("xjtotalmoney", ShopApi.renewFee(order(req), req.integer("termid", 0)));
            return StubServer.okEnc(req, "", fee);
        });
        server.route("center/Order/hkpay", req -> commit(req, 1));
        server.route("center/Order/xjpay", req -> commit(req, 2));
        for (String group : new String[]{"rongbao", "rongbao2"}) {
            boolean loan = group.endsWith("2");
            server.route("center/" + group + "/index", req -> index(req, loan));
            server.route("center/" + group + "/banksave", this::bindCard);
            server.route("center/" + group + "/verifymsg", this::verifyCard);
            server.route("center/" + group + "/payment", req -> startPayment(req, loan));
            server.route("center/" + group + "/sendmsg", req -> resend(req, loan));
            server.route("center/" + group + "/verifypaymsg", req -> pay(req, loan));
        }
    }

    private String code(String what, String mobile) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        StubServer.LOG.info(what + " SMS code for " + mobile + ": " + code);
        return code;
    }

    /** hkpay (stype 1, repay) and xjpay (stype 2, renew): pay types 1/2 are done; 3 waits for rongbao2. */
    private JsonObject commit(Req req, int stype) {
        JsonObject order = order(req);
        if (order.get("Status").getAsInt() != 7) return StubServer.fail("该订单不在还款期");
        int termId = req.integer("termid", 0);
        String money = stype == 1 ? ShopApi.due(order) : String.format("%.2f", ShopApi.renewFee(order, termId));
        int payType = req.integer("paytype", 0);
        if (payType == 3) {
            JsonObject loan = new JsonObject();
            loan.addProperty("id", "L" + mNextId.getAndIncrement());
            loan.addProperty("ordersn", order.get("OrderSn").getAsString());
            loan.addProperty("user", req.user().id);
            loan.addProperty("stype", stype);
            loan.addProperty("termid", termId);
            loan.addProperty("TotalMoney", money);
            mLoans.put(loan.get("id").getAsString(), loan);
            JsonObject data = new JsonObject();
            data.add("id", loan.get("id"));
            data.add("ordersn", loan.get("ordersn"));
            return StubServer.ok("请使用银行卡支付", data);
        }
        if (payType != 1 && payType != 2) return StubServer.fail("请选择支付方式");
        StubServer.LOG.info("transfer of " + money + " for order " + order.get("OrderSn").getAsString() + ": " + req.str("traderemark"));
        settle(order, stype, termId);
        return StubServer.ok(stype == 1 ? "还款已提交" : "续借已提交", null);
    }

    /** The payment's target: the order (rongbao) or the waiting repayment/renewal (rongbao2) of this user. */
    private JsonObject loan(Req req, boolean loan) {
        if (!loan) return null;
        JsonObject l = mLoans.get(String.valueOf(req.str("id")));
        if (l == null || !l.get("user").getAsString().equals(req.user().id)) throw new IllegalArgumentException("支付单不存在");
        return l;
    }

    private JsonObject index(Req req, boolean loan) {
        JsonObject l = loan(req, loan);
        JsonObject order = l != null ? ShopApi.order(req, l.get("ordersn").getAsString()) : order(req);
        JsonObject shown = new JsonObject();
        shown.add("ID", order.get("ID"));
        shown.add("OrderSn", order.get("OrderSn"));
        shown.add("OrderAmount", order.get("OrderAmount"));
        if (l != null) shown.add("TotalMoney", l.get("TotalMoney"));
        JsonObject data = new JsonObject();
        data.add("order", shown);
        JsonArray agreeList = new JsonArray();
        cards(req).forEach(agreeList::add);
        data.add("agreeList", agreeList);
        return StubServer.ok(agreeList.size() == 0 ? "您还没有绑定银行卡，请先签约" : "", data);
    }

    private List<JsonObject> cards(Req req) {
        return cards.computeIfAbsent(req.user().id, k -> new CopyOnWriteArrayList<>());
    }

    private JsonObject bindCard(Req req) {
        String bankCode = req.str("bankcode"), mobile = req.str("mobile");
        if (bankCode == null || !bankCode.matches("\\d{12,19}")) return StubServer.fail("银行卡号格式不正确");
        if (mobile == null || !mobile.matches("1\\d{10}")) return StubServer.fail("预留手机号格式不正确");
        if (req.str("realname") == null || req.str("card") == null) return StubServer.fail("请填写完整信息");
        JsonObject card = new JsonObject();
        card.addProperty("ID", String.valueOf(mNextId.getAndIncrement()));
        card.addProperty("UserID", req.user().id);
        card.addProperty("RealName", req.str("realname"));
        card.addProperty("CardID", req.str("card"));
        card.addProperty("BankCode", bankCode);
        card.addProperty("Mobile", mobile);
        card.addProperty("AgreeNo", "AG" + System.nanoTime());
        card.addProperty("Status", "1");
        JsonObject bind = new JsonObject();
        bind.add("card", card);
        bind.addProperty("code", code("bind card", mobile));
        mBinds.put(card.get("ID").getAsString(), bind);
        JsonObject data = new JsonObject();
        data.add("aid", card.get("ID"));
        return StubServer.ok("验证码已发送", data);
    }

    private JsonObject verifyCard(Req req) {
        JsonObject bind = mBinds.get(String.valueOf(req.str("aid")));
        if (bind == null || !bind.getAsJsonObject("card").get("UserID").getAsString().equals(req.user().id)) {
            return StubServer.fail("请先获取验证码");
        }
        if (!bind.get("code").getAsString().equals(req.str("msgcode"))) return StubServer.fail("验证码错误");
        mBinds.remove(req.str("aid"));
        JsonObject card = bind.getAsJsonObject("card");
        cards(req).add(card);
        JsonObject data = new JsonObject();
        data.add("AgreeNo", card.get("AgreeNo"));
        return StubServer.ok("绑卡成功", data);
    }

    private JsonObject card(Req req, String aid) {
        for (JsonObject card : cards(req)) {
            if (card.get("ID").getAsString().equals(aid)) return card;
        }
        throw new IllegalArgumentException("银行卡不存在");
    }

    private String paymentKey(Req req, boolean loan) {
        return req.user().id + (loan ? "/loan/" : "/order/") + req.str("id");
    }

    private JsonObject startPayment(Req req, boolean loan) {
        if (loan(req, loan) == null) order(req);
        JsonObject payment = new JsonObject();
        JsonObject card = card(req, req.str("aid"));
        payment.add("aid", card.get("ID"));
        payment.addProperty("code", code("payment", card.get("Mobile").getAsString()));
        mPayments.put(paymentKey(req, loan), payment);
        return StubServer.ok("验证码已发送", null);
    }

    private JsonObject resend(Req req, boolean loan) {
        JsonObject payment = mPayments.get(paymentKey(req, loan));
        if (payment == null) return StubServer.fail("请先发起支付");
        payment.addProperty("code", code("payment", card(req, payment.get("aid").getAsString()).get("Mobile").getAsString()));
        return StubServer.ok("验证码已发送", null);
    }

    private JsonObject pay(Req req, boolean loan) {
        String key = paymentKey(req, loan);
        JsonObject payment = mPayments.get(key);
        if (payment == null || !payment.get("aid").getAsString().equals(req.str("aid"))) return StubServer.fail("请先发起支付");
        if (!payment.get("code").getAsString().equals(req.str("msgcode"))) return StubServer.fail("验证码错误");
        mPayments.remove(key);
        JsonObject l = loan(req, loan);
        if (l == null) {
            ShopApi.paid(order(req));
        } else {
            mLoans.remove(l.get("id").getAsString());
            settle(ShopApi.order(req, l.get("ordersn").getAsString()), l.get("stype").getAsInt(), l.get("termid").getAsInt());
        }
        return StubServer.ok("支付成功", null);
    }

    private void settle(JsonObject order, int stype, int termId) {
        if (stype == 1) ShopApi.repaid(order);
        else ShopApi.renewed(order, termId);
    }

    /** The user's order named by the request: oid + ordersn (hkpay, xjpay, getxjfee) or id (rongbao). */
    private JsonObject order(Req req) {
        if (req.str("ordersn") != null) return ShopApi.order(req, req.str("oid"), req.str("ordersn"));
        for (JsonObject order : ShopApi.orders.getOrDefault(req.user().id, new ArrayList<>())) {
            if (order.get("ID").getAsString().equals(req.str("id"))) return order;
        }
        throw new IllegalArgumentException("订单不存在");
    }
}
