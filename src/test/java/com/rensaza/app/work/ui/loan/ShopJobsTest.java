/*
 * Robolectric tests that drive the shop flow from the home goods grid through goods details and
 * order confirmation to coupon choice and payment, against the server that AppTestSupport.server()
 * starts in setUp. The static helpers post addresses and orders straight to the endpoints the
 * screens use, so a test can give its account a saved address or an open order before opening a
 * screen. Robolectric records activity launches without running them, so each step reads the
 * recorded intent (next, getNextStartedActivityForResult), builds the target activity from it and
 * hands any result back with receiveResult. Server replies arrive asynchronously, so checks wait
 * with idle(condition) instead of asserting straight after a click.
 */
package com.rensaza.app.work.ui.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.ui.home.activities.GoodsDetailsActivity;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.loan.activities.ChooseCouponActivity;
import com.rensaza.app.work.ui.loan.activities.ConfirmOrderActivity;
import com.rensaza.app.work.ui.loan.activities.RongBaoPayActivity;
import com.rensaza.app.work.ui.user.activities.AddressActivity;
import com.rensaza.app.work.ui.user.activities.LoginActivity;
import com.rensaza.app.work.ui.user.activities.MyOrderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.rensaza.app.AppTestSupport.idle;
import static com.rensaza.app.AppTestSupport.newUser;
import static com.rensaza.app.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods details, confirm and submit an order, choose a coupon. Each test logs in a user
 * of its own, as orders, coupons and addresses last on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    @Before
    public void setUp() {
        // The server is set up first and the login data cleared after it, so every test starts
        // logged out; tests that need a session call newUser themselves.
        AppTestSupport.server();
        UserManager.getInstance().clearLoginData();
    }

    /** Saves an address as the add-address screen does. */
    public static void addAddress(String name) throws Exception {
        // The name is spliced into the JSON without escaping, so it must not contain quotes or
        // backslashes; the empty id makes the request add a new address.
        post("center/member/editaddress", "{\"id\":\"\",\"Uname\":\"" + name + "\",\"Mobile\":\"13900000000\",\"Zip\":\"510000\","
                + "\"province\":20,\"city\":21,\"county\":22,\"Address\":\"体育西路1号\"}");
    }

    /** Submits an order of the goods with the default address as the confirm screen does; returns {oid, ordersn}. */
    public static JSONObject order(String gid, int stype) throws Exception {
        // checkaddress returns the default address, so addAddress must have run for this user
        // first, or the data object has no ID to read.
        String address = post("center/member/checkaddress", "{}").getJSONObject("data").getString("ID");
        // coupanid "0" submits the order without a coupon; stype 1 is the delay kind, as the
        // fast-buy-check test shows.
        JSONObject reply = post("center/Order/downorder", "{\"gid\":\"" + gid + "\",\"addressid\":\"" + address
                + "\",\"stype\":" + stype + ",\"coupanid\":\"0\"}");
        // The reply's data field is encrypted; it is decrypted with SafeUtils and parsed to get
        // the order's fields.
        return new JSONObject(SafeUtils.decrypt(reply.getString("data")));
    }

    /** Clicks the view and lets the main looper run (ButterKnife ignores a second click until then). */
    public static void click(View view) {
        view.performClick();
        // Idling runs the tasks the click posted, which re-enables ButterKnife's click handling
        // before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown; a custom toast whose view is a TextView is read from
        // that view, and any other toast falls back to the text Robolectric recorded.
        return toast == null ? null : toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static Intent next(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so calling next twice checks
        // two launches in the order they were made; it throws NullPointerException when nothing
        // was started.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ConfirmOrderActivity openConfirm(String gid, int stype) {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent()
                .putExtra("extra_goods_id", gid).putExtra("extra_s_type", stype)).setup().get();
        // Both the title and the total are filled from the order details reply, so once both are
        // set the screen has its data.
        idle(() -> text(confirm, R.id.tv_goods_title).length() > 0 && !text(confirm, R.id.tv_total_money).isEmpty());
        return confirm;
    }

    @Test
    public void goodsRowOpensDetailsThatGateBuyingThenConfirm() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Tab 1 holds the goods grid; its rows appear only after the goods list reply arrives.
        RecyclerView grid = AppTestSupport.openTab(main, 1).getView().findViewById(R.id.rv_home_goods);
        idle(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Intent intent = next(main, GoodsDetailsActivity.class);
        // The controller is kept so that this logged-out screen can be destroyed before the login
        // below.
        ActivityController<GoodsDetailsActivity> loggedOut = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup();
        GoodsDetailsActivity details = loggedOut.get();
        idle(() -> "无线蓝牙耳机".equals(text(details, R.id.tv_title))
                && details.findViewById(R.id.ll_delay_service).getVisibility() == View.VISIBLE);
        assertEquals("￥99", text(details, R.id.tv_price));
        assertEquals("黑色 标准版", text(details, R.id.tv_specification));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.vp_goods)).getAdapter().getCount());
        // While logged out the buy button shows the login text, and a click starts LoginActivity
        // instead of the order.
        assertEquals("尚未登录", text(details, R.id.tv_buy_now));
        click(details.findViewById(R.id.tv_buy_now));
        next(details, LoginActivity.class);

        // The logged-out screen is closed before the login: its fastbuycheck reply (-1, which clears the
        // login data) may still be on its way and would otherwise wipe the new session's key mid-login.
        loggedOut.pause().stop().destroy();
        newUser();
        // The same intent reopens the same goods, now with the new user's session.
        GoodsDetailsActivity again = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        CompoundButton delay = again.findViewById(R.id.sw_delay_service);
        idle(() -> again.findViewById(R.id.ll_delay_service).getVisibility() == View.VISIBLE && "立即购买".equals(text(again, R.id.tv_buy_now)));
        click(again.findViewById(R.id.tv_buy_now));
        // Buying before a specification is picked only shows a toast; clicking the specification
        // row then picks it.
        assertEquals("请选择规格", toast());
        click(again.findViewById(R.id.tv_specification));
        delay.setChecked(true);
        // The click is repeated inside the wait until a launch is recorded;
        // peekNextStartedActivity leaves the intent queued, so next can still check it.
        idle(() -> {
            click(again.findViewById(R.id.tv_buy_now));
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        Intent confirm = next(again, ConfirmOrderActivity.class);
        // The delay switch turned on above gives stype 1, and the first grid row is goods "1".
        assertEquals(1, confirm.getIntExtra("extra_s_type", 0));
        assertEquals("1", confirm.getStringExtra("extra_goods_id"));
    }

    @Test
    public void fastBuyCheckBlocksDelayBuyingWhileADelayOrderIsOpen() throws Exception {
        newUser();
        addAddress("周九");
        // Goods "1" is ordered with stype 1, which leaves this user a delay order still open.
        order("1", 1);
        // Other goods ("2") are opened; turning on the delay switch makes the screen check for
        // open delay orders and relabel the buy button.
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("extra_goods_id", "2")).setup().get();
        ((CompoundButton) details.findViewById(R.id.sw_delay_service)).setChecked(true);
        idle(() -> "您有未完成的延时订单".equals(text(details, R.id.tv_buy_now)));
        click(details.findViewById(R.id.tv_buy_now));
        assertEquals("您有未完成的延时订单", toast());
        // The blocked buy starts MyOrderActivity and then MainActivity, checked in that order.
        next(details, MyOrderActivity.class);
        next(details, MainActivity.class);
    }

    @Test
    public void confirmOrderChecksAgreementAndAddressThenSubmitsTheDelayOrder() throws Exception {
        newUser();
        ConfirmOrderActivity confirm = openConfirm("1", 1);
        // No coupon fits the 99 yuan goods: the coupon row is hidden and the total still shows.
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_choose_coupon).getVisibility());
        assertEquals("99.0元", text(confirm, R.id.tv_total_money));
        assertEquals("30天", text(confirm, R.id.tv_delay_time));
        // The first click is rejected for the unchecked agreement switch; once it is checked, the
        // second click is rejected for the missing address.
        click(confirm.findViewById(R.id.tv_confirm_order));
        assertEquals("须得同意协议", toast());
        ((CompoundButton) confirm.findViewById(R.id.sw_agree)).setChecked(true);
        click(confirm.findViewById(R.id.tv_confirm_order));
        assertEquals("请选择收货地址", toast());

        // The address is added only after the chooser is requested, so the list built from the
        // recorded intent holds exactly this one row.
        click(confirm.findViewById(R.id.ll_add_receiver));
        Intent choose = shadowOf(confirm).getNextStartedActivityForResult().intent;
        addAddress("李四");
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, choose).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        idle(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        // Picking a row finishes AddressActivity with a result; receiveResult delivers it to the
        // confirm screen, since Robolectric does not do so itself.
        assertTrue(addresses.isFinishing());
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("收件人：李四", text(confirm, R.id.tv_receiver_name));

        click(confirm.findViewById(R.id.tv_confirm_order));
        // The screen finishes once the submit reply arrives, then the success toast and the two
        // launches are checked.
        idle(confirm::isFinishing);
        assertEquals("下单成功", toast());
        next(confirm, MyOrderActivity.class);
        next(confirm, MainActivity.class);
    }

    @Test
    public void aChosenAddressOutlastsRefreshesAndTheCouponRowWaitsForTheOrder() throws Exception {
        newUser();
        // With the server offline, the coupon row starts nothing, because the coupon choice waits
        // for the order reply.
        AppTestSupport.offline();
        ConfirmOrderActivity offline = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent()
                .putExtra("extra_goods_id", "2").putExtra("extra_s_type", 2)).setup().get();
        click(offline.findViewById(R.id.ll_choose_coupon));
        assertNull(shadowOf(offline).getNextStartedActivityForResult());
        AppTestSupport.server();

        addAddress("王五");
        addAddress("赵六");
        ConfirmOrderActivity confirm = openConfirm("2", 2);
        idle(() -> text(confirm, R.id.tv_receiver_name).startsWith("收件人："));
        // Which of the two addresses is the default is not fixed, so the other one is chosen: if
        // the shown receiver ends with the first name, the second name is chosen, and the reverse.
        String chosen = text(confirm, R.id.tv_receiver_name).endsWith("王五") ? "赵六" : "王五";
        click(confirm.findViewById(R.id.ll_choose_receiver));
        Intent choose = shadowOf(confirm).getNextStartedActivityForResult().intent;
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, choose).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        idle(() -> list.getChildCount() == 2);
        // Only the row whose name matches the chosen one is clicked.
        for (int i = 0; i < 2; i++) {
            if (chosen.equals(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString())) {
                click(list.getChildAt(i));
            }
        }
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // Each pull asks for the default address again; the chosen one stays.
        for (int i = 0; i < 2; i++) {
            // Each pull waits for its reply before the next pull starts, so both refreshes
            // complete before the receiver is checked.
            AppTestSupport.pull(confirm.findViewById(R.id.sr_refresh), 400);
            idle(() -> AppTestSupport.replied(confirm));
        }
        assertEquals("收件人：" + chosen, text(confirm, R.id.tv_receiver_name));
    }

    @Test
    public void chooseCouponChecksValidityAndMinimumThenLowersTheTotal() throws Exception {
        newUser();
        addAddress("王五");
        ConfirmOrderActivity confirm = openConfirm("2", 2);
        // stype 2 is not the delay kind, so the delay-time row is hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_delay_time).getVisibility());
        // The default address comes in its own reply (checkaddress), in either order with sureorders.
        idle(() -> "收件人：王五".equals(text(confirm, R.id.tv_receiver_name)));
        click(confirm.findViewById(R.id.ll_choose_coupon));
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        // The chooser gets the goods amount, 199.0, to check each coupon's minimum against it.
        assertEquals(199.0, pick.getDoubleExtra("money", 0), 0);
        ChooseCouponActivity coupons = Robolectric.buildActivity(ChooseCouponActivity.class, pick).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // The three unused coupons; the expired one is not offered.
        idle(() -> list.getChildCount() == 3);
        // Rows are tried from the last one up; each coupon that is not the 20 one is rejected with
        // a toast, and the 20 one is taken and ends the loop.
        for (int i = 2; i >= 0; i--) {
            String money = ((TextView) list.getChildAt(i).findViewById(R.id.item_money)).getText().toString();
            click(list.getChildAt(i));
            if ("20".equals(money)) break;
            // 50 needs 500 yuan; 10 is not valid yet.
            assertEquals("此优惠券不符合使用条件", toast());
        }
        // Taking a coupon finishes the chooser with a result, which is passed back to the confirm
        // screen by hand.
        assertTrue(coupons.isFinishing());
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("20元", text(confirm, R.id.tv_coupon_money_text));
        // The total is 199 minus the 20 coupon: 179.0.
        assertEquals("179.0元", text(confirm, R.id.tv_total_money));

        ((CompoundButton) confirm.findViewById(R.id.sw_agree)).setChecked(true);
        click(confirm.findViewById(R.id.tv_confirm_order));
        idle(confirm::isFinishing);
        // This order goes to the payment screen instead of the order list, carrying the new
        // order's id.
        Intent pay = next(confirm, RongBaoPayActivity.class);
        JSONObject order = post("center/Order/orderlist", "{\"page\":0,\"rows\":10}");
        // The user is new, so the first entry of the decrypted order list is the order just made,
        // and the server saved the discounted amount.
        JSONObject bean = new org.json.JSONArray(SafeUtils.decrypt(order.getString("data"))).getJSONObject(0);
        assertEquals(bean.getString("ID"), pay.getStringExtra("id"));
        assertEquals("179.00", bean.getString("OrderAmount"));
    }
}
