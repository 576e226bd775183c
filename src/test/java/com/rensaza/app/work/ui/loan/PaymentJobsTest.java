/*
 * Runs payments through the app's payment screens against the test server: repayment by transfer,
 * renewal by bank card, binding a card with its field and SMS checks, paying with an SMS code
 * after empty, wrong and stale codes, the loading dialog on a network error, and the bank card
 * list. Orders are placed and resold directly through ApiService, and each screen is started from
 * a plain host and then built from the intent it started. mCurrent is the screen that the helpers
 * read views and starts from, and mStarted records every start in order, so the last two starts
 * can be checked as MainActivity then MyOrderActivity.
 */
package com.rensaza.app.work.ui.loan;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.common.config.network.ApiService;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.OrderResultBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.loan.activities.RongBaoBindActivity;
import com.rensaza.app.work.ui.loan.activities.RongBaoCodeActivity;
import com.rensaza.app.work.ui.loan.activities.RongBaoPayActivity;
import com.rensaza.app.work.ui.user.activities.MyBankCardActivity;
import com.rensaza.app.work.ui.user.activities.MyOrderActivity;
import com.rensaza.app.work.ui.user.activities.PaymentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.PayApi;
import stubserver.ShopApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * The screen the helpers act on; host, open and bindCard reassign it.
     */
    private Activity mCurrent;
    /**
     * Class names of every started activity, across screens, in start order.
     */
    private final List<String> mStarted = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test logs in the seeded user and clears the server's static order and card maps,
        // which would otherwise carry over between tests.
        AppTestSupport.login();
        ShopApi.orders.clear();
        PayApi.cards.clear();
    }

    // ---- helpers ----

    /** The last SMS code that the stand-in server wrote to its log (it does so before it replies). */
    private static String code() {
        // (?s) lets . cross lines, the lookahead requires "SMS code for" in the message, and the
        // greedy .* before the space leaves group 1 as the text after the last space; logged scans
        // from the newest message, so the latest code wins.
        return AppTestSupport.logged("(?s)^(?=.*SMS code for).* (.*)");
    }

    private static RequestBody body(Map<String, Object> params, boolean aes) {
        // aes chooses whether generateJsonData encrypts the data with the session key.
        return RequestBody.create(MediaType.parse("application/json"), Global.generateJsonData(params, aes).toString());
    }

    /** Places an order of goods 1 through downorder, as ConfirmOrderActivity does; stype 1 delay, 2 plain. */
    private static OrderResultBean order(int stype) throws Exception {
        ApiService api = RetrofitHelper.getInstance().getService();
        Map<String, Object> params = new HashMap<>();
        params.put("gid", "1");
        // The address id comes from the user's default address, fetched with a plain envelope.
        params.put("addressid", api.getDefaultAddress(body(new HashMap<>(), false)).blockingFirst().data.getID());
        params.put("stype", stype);
        params.put("coupanid", "0");
        // The reply's data field comes back encrypted; SafeUtils.decrypt turns it into the JSON
        // for OrderResultBean.
        JSONObject reply = new JSONObject(api.commitOrder(body(params, true)).blockingFirst());
        return new Gson().fromJson(SafeUtils.decrypt(reply.getString("data")), OrderResultBean.class);
    }

    /** A delay order resold (sellaction), so that it waits for repayment. */
    private static OrderResultBean dueOrder() throws Exception {
        OrderResultBean order = order(1);
        Map<String, Object> params = new HashMap<>();
        params.put("oid", order.oid);
        params.put("ordersn", order.ordersn);
        params.put("companid", "1");
        // A result of 1 means the resale was accepted.
        assertEquals(1, RetrofitHelper.getInstance().getService().confirmSale(body(params, false)).blockingFirst().result);
        return order;
    }

    private static JsonObject serverOrder(OrderResultBean order) {
        // Orders are kept per user id; the seeded user is the one logged in by setUp, and a
        // missing ordersn fails the test.
        for (JsonObject o : ShopApi.orders.get(AppTestSupport.server().store.users.get("13800138000").id)) {
            if (o.get("OrderSn").getAsString().equals(order.ordersn)) return o;
        }
        throw new AssertionError("no order " + order.ordersn);
    }

    /** A plain screen to start the payment screens from, as their callers do. */
    private Activity host() {
        // A bare Activity is enough to receive the start calls and record their intents.
        return mCurrent = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Waits until the current screen started the given activity and returns its intent; keeps the order of all starts. */
    private Intent awaitStarted(Class<?> screen) {
        Intent[] found = {null};
        AppTestSupport.idle(() -> {
            List<Intent> batch = new ArrayList<>();
            // getNextStartedActivity hands out the most recent start first, so inserting at index
            // 0 puts the batch back in start order before it is recorded.
            for (Intent next; (next = shadowOf(mCurrent).getNextStartedActivity()) != null; ) batch.add(0, next);
            for (Intent next : batch) {
                mStarted.add(next.getComponent().getClassName());
                // If the screen was started more than once, the last matching intent is kept.
                if (next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Main, then My orders on top of it: where a finished payment leads. */
    private void awaitMainThenMyOrders() {
        awaitStarted(MyOrderActivity.class);
        // Checks the last two starts, so earlier starts in mStarted do not matter.
        assertEquals(Arrays.asList(MainActivity.class.getName(), MyOrderActivity.class.getName()), mStarted.subList(mStarted.size() - 2, mStarted.size()));
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mCurrent = controller.get();
        return controller;
    }

    private String text(int id) {
        return ((TextView) mCurrent.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) mCurrent.findViewById(id)).setText(value);
    }

    /** Clicks and lets the main looper run, which also lets the bindings' debounced clicks through again. */
    private void click(int id) {
        mCurrent.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static void awaitToast(String message) {
        AppTestSupport.idle(() -> ShadowToast.getLatestToast() != null && message.equals(toast()));
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080x1920 creates the rows; getChildAt counts children,
        // which match adapter positions only while the list is at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** Binds a card from the payment screen: the sign button, the four fields, the SMS code, back to the list. */
    private void bindCard(ActivityController<RongBaoPayActivity> pay, boolean checkFields) {
        click(R.id.btn_qianyue);
        open(RongBaoBindActivity.class, awaitStarted(RongBaoBindActivity.class));
        int[] fields = {R.id.bankcode_et, R.id.turename_et, R.id.persioncode_et, R.id.bankphone_et};
        String[] values = {"6222020200112233445", "张三", "110101199001011234", "13800138000"};
        // With field i empty and the earlier fields filled, clicking the code button is expected
        // to toast messages[i].
        String[] messages = {"请输入您的银行卡号", "请输入您的真实姓名", "请输入您的身份证号", "请输入您的预留手机号"};
        for (int i = 0; i < fields.length; i++) {
            if (checkFields) {
                click(R.id.cdt_countdown);
                assertEquals(messages[i], toast());
            }
            type(fields[i], values[i]);
        }
        click(R.id.cdt_countdown);
        // The countdown button disables once the code request is accepted, so the code is in the
        // log before code() reads it.
        AppTestSupport.idle(() -> !mCurrent.findViewById(R.id.cdt_countdown).isEnabled());
        if (checkFields) {
            type(R.id.phonecode_et, "wrong");
            click(R.id.btn_next);
            awaitToast("验证码错误");
            assertFalse(mCurrent.isFinishing());
        }
        // code() returns the newest logged code, which is the one this request made.
        type(R.id.phonecode_et, code());
        click(R.id.btn_next);
        // The bind screen finishes on success; pausing and resuming the payment screen reloads its
        // card list, which then holds the one card.
        AppTestSupport.idle(() -> mCurrent.isFinishing());
        mCurrent = pay.get();
        pay.pause().resume();
        AppTestSupport.idle(() -> ((RecyclerView) mCurrent.findViewById(R.id.banklist_rv)).getAdapter().getItemCount() == 1);
    }

    /** Chooses the first card and opens the SMS screen, which sends the payment code on open. */
    private void chooseCardAndOpenCodeScreen() {
        row(mCurrent.findViewById(R.id.banklist_rv), 0).performClick();
        click(R.id.btn_done);
        open(RongBaoCodeActivity.class, awaitStarted(RongBaoCodeActivity.class));
        // The code screen sends the payment SMS on open; waiting for the disabled countdown means
        // that code is already logged.
        AppTestSupport.idle(() -> !mCurrent.findViewById(R.id.cdt_countdown).isEnabled());
    }

    // ---- jobs ----

    @Test
    public void repaymentByTransferShowsAccountAndMarksOrderRepaid() throws Exception {
        OrderResultBean order = dueOrder();
        // As OrderDetailsActivity's "pay" does for a due delay order.
        String due = serverOrder(order).get("showtotalmoney").getAsString();
        PaymentActivity.start(host(), String.valueOf(order.oid), order.ordersn, due);
        // start was called on host, so its intent is read from host's record.
        Intent pay = awaitStarted(PaymentActivity.class);
        // With no network the pay types never come: the chooser and confirm wait for them.
        AppTestSupport.offline();
        open(PaymentActivity.class, pay);
        // Clicking the chooser and confirm before the pay types arrive is expected to start
        // nothing.
        click(R.id.ll_choose_pay_type);
        click(R.id.btn_confirm);
        AppTestSupport.server();
        // Back online, the screen is built again from the same intent and loads its pay types.
        open(PaymentActivity.class, pay);
        // The first pay type is selected once the types arrive.
        AppTestSupport.idle(() -> "支付宝".equals(text(R.id.tv_pay_type)));
        assertEquals(due + "元", text(R.id.tv_need_pay_money));
        assertEquals("pay@rensaza.example", text(R.id.tv_official_account));
        click(R.id.ll_copy_account);
        ClipboardManager clipboard = (ClipboardManager) mCurrent.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pay@rensaza.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(R.id.btn_confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("支付宝还款确认", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_input)).setText("13800138000 转账");
        dialog.findViewById(R.id.btn_confirm).performClick();
        awaitMainThenMyOrders();
        assertTrue(AppTestSupport.logged("(?s)^(transfer of.*)").endsWith(order.ordersn + ": 13800138000 转账"));
        // Compares the exact status that the server sets after a transfer repayment.
        assertEquals(12, serverOrder(order).get("Status").getAsInt());
    }

    @Test
    public void renewalByBankCardUsesLoanModeAndMovesDueDate() throws Exception {
        OrderResultBean order = dueOrder();
        String due = serverOrder(order).get("lastpaytime").getAsString();
        // The fee is computed by the server's own code for term 2, so the screen is expected to
        // show it as fee + "元" here and formatted to two decimals on the bank card screen.
        double fee = ShopApi.renewFee(serverOrder(order), 2);
        // As RenewApplyActivity does with the chosen term.
        PaymentActivity.start(host(), String.valueOf(order.oid), order.ordersn, 2);
        open(PaymentActivity.class, awaitStarted(PaymentActivity.class));
        AppTestSupport.idle(() -> (fee + "元").equals(text(R.id.tv_pay_money)) && !text(R.id.tv_pay_type).isEmpty());
        click(R.id.ll_choose_pay_type);
        // Row 2 of the chooser list is the bank card type.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 2).performClick();
        assertEquals("银联支付", text(R.id.tv_pay_type));
        click(R.id.btn_confirm);
        Intent intent = awaitStarted(RongBaoPayActivity.class);
        // s_type 2 on the intent is the renewal mode the bank card screen receives.
        assertEquals(2, intent.getIntExtra("s_type", -1));

        ActivityController<RongBaoPayActivity> pay = open(RongBaoPayActivity.class, intent);
        AppTestSupport.idle(() -> String.format("%.2f", fee).equals(text(R.id.ordermoney_tv)));
        // false skips the per-field checks; the binding itself still runs.
        bindCard(pay, false);
        chooseCardAndOpenCodeScreen();
        type(R.id.phonecode_et, code());
        click(R.id.btn_next);
        awaitMainThenMyOrders();
        assertEquals(7, serverOrder(order).get("Status").getAsInt());
        // A renewal is expected to move the due date away from its value before payment.
        assertNotEquals(due, serverOrder(order).get("lastpaytime").getAsString());
    }

    @Test
    public void bindCardChecksEachFieldAndTheSmsCodeThenListsTheCard() throws Exception {
        OrderResultBean order = order(2);
        // As ConfirmOrderActivity does for a plain order.
        RongBaoPayActivity.start(host(), String.valueOf(order.oid), order.ordersn);
        ActivityController<RongBaoPayActivity> pay = open(RongBaoPayActivity.class, awaitStarted(RongBaoPayActivity.class));
        AppTestSupport.idle(() -> mCurrent.findViewById(R.id.message_tv).getVisibility() == View.VISIBLE);
        // The amount on the bank card screen is the order amount as the server stores it.
        assertEquals(serverOrder(order).get("OrderAmount").getAsString(), text(R.id.ordermoney_tv));
        assertEquals("您还没有绑定银行卡，请先签约", text(R.id.message_tv));
        assertEquals("立即签约", text(R.id.btn_qianyue));

        bindCard(pay, true);
        assertEquals("继续签约", text(R.id.btn_qianyue));
        assertEquals("6222020200112233445", ((TextView) row(mCurrent.findViewById(R.id.banklist_rv), 0).findViewById(R.id.bankcode_tv)).getText().toString());
        // With no card chosen, done only toasts and starts nothing.
        click(R.id.btn_done);
        assertEquals("请先选择一张银行卡", toast());
    }

    @Test
    public void orderPaidWithSmsCodeAfterEmptyWrongAndResentCode() throws Exception {
        OrderResultBean order = order(2);
        RongBaoPayActivity.start(host(), String.valueOf(order.oid), order.ordersn);
        ActivityController<RongBaoPayActivity> pay = open(RongBaoPayActivity.class, awaitStarted(RongBaoPayActivity.class));
        AppTestSupport.idle(() -> mCurrent.findViewById(R.id.message_tv).getVisibility() == View.VISIBLE);
        bindCard(pay, false);
        chooseCardAndOpenCodeScreen();
        assertEquals(serverOrder(order).get("OrderAmount").getAsString(), text(R.id.ordermoney_tv));

        // An empty code is refused on the screen with a toast, before any request.
        click(R.id.btn_next);
        assertEquals("请输入短信验证码", toast());
        type(R.id.phonecode_et, "wrong");
        click(R.id.btn_next);
        awaitToast("验证码错误");

        // Keeps the first code, then runs 61 s of looper time so the countdown ends and the button
        // enables again.
        String first = code();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(mCurrent.findViewById(R.id.cdt_countdown).isEnabled());
        // Resending makes a new code; the first one is then expected to be rejected.
        click(R.id.cdt_countdown);
        AppTestSupport.idle(() -> !mCurrent.findViewById(R.id.cdt_countdown).isEnabled());
        type(R.id.phonecode_et, first);
        click(R.id.btn_next);
        awaitToast("验证码错误");

        type(R.id.phonecode_et, code());
        click(R.id.btn_next);
        awaitMainThenMyOrders();
        // Compares the exact status that the server sets after this payment.
        assertEquals(3, serverOrder(order).get("Status").getAsInt());
    }

    @Test
    public void networkErrorHidesTheLoadingDialog() throws Exception {
        OrderResultBean order = order(2);
        RongBaoPayActivity.start(host(), String.valueOf(order.oid), order.ordersn);
        Intent intent = awaitStarted(RongBaoPayActivity.class);
        // Goes offline only after the start intent is read, so just the screen's own loading
        // fails; finally restores the server even if the assert fails.
        AppTestSupport.offline();
        try {
            open(RongBaoPayActivity.class, intent);
            // The loading dialog shows on open; the failed request is expected to dismiss it.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog);
            AppTestSupport.idle(() -> !loading.isShowing());
        } finally {
            AppTestSupport.server();
        }
    }

    @Test
    public void myBankCardsOpensFromTheMeTab() {
        // A null intent builds MainActivity as a launch would.
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        View me = AppTestSupport.openTab(main.get(), 3).getView();
        me.findViewById(R.id.ll_my_bank_card).performClick();
        open(MyBankCardActivity.class, shadowOf(main.get()).getNextStartedActivity());
        RecyclerView list = mCurrent.findViewById(R.id.rv_bank_card);
        // The card count is checked right after setup, with no wait for a reply.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(row(list, 1));
    }
}
