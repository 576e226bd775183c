/*
 * Robolectric tests drive the address, coupon, order-list, order-detail, resale and renewal
 * screens against the server set up by AppTestSupport.server(). Robolectric records a started
 * activity instead of launching it, so each next screen is built by hand with
 * Robolectric.buildActivity from the Intent its predecessor started. setUp runs server() and then
 * newUser() before every test, so each flow begins online with a user of its own. mUserId lets the
 * order test reach that user's entries in ShopApi.orders. Several flows switch to offline()
 * partway through and count on a failed refresh ending, so that a later pull can load again.
 */
package com.rensaza.app.work.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.ui.loan.activities.RenewApplyActivity;
import com.rensaza.app.work.ui.loan.activities.RongBaoPayActivity;
import com.rensaza.app.work.ui.loan.activities.SaleToExchangeMoneyActivity;
import com.rensaza.app.work.ui.user.activities.AddAddressActivity;
import com.rensaza.app.work.ui.user.activities.AddressActivity;
import com.rensaza.app.work.ui.user.activities.MyCouponActivity;
import com.rensaza.app.work.ui.user.activities.MyOrderActivity;
import com.rensaza.app.work.ui.user.activities.OrderDetailsActivity;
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

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import stubserver.ShopApi;

import static com.rensaza.app.AppTestSupport.idle;
import static com.rensaza.app.AppTestSupport.newUser;
import static com.rensaza.app.work.ui.loan.ShopJobsTest.addAddress;
import static com.rensaza.app.work.ui.loan.ShopJobsTest.click;
import static com.rensaza.app.work.ui.loan.ShopJobsTest.next;
import static com.rensaza.app.work.ui.loan.ShopJobsTest.order;
import static com.rensaza.app.work.ui.loan.ShopJobsTest.text;
import static com.rensaza.app.work.ui.loan.ShopJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Addresses, my coupons, my orders, order details, resale and renewal, each with a
 * user of its own (AppTestSupport.newUser).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Key of this test's user in ShopApi.orders; the order test looks its orders up there to mark
     * one paid.
     */
    private String mUserId;

    /**
     * Runs before each test with server() first, so every test starts with server() in effect
     * whatever an earlier test switched to, and the new user is made after it.
     */
    @Before
    public void setUp() {
        AppTestSupport.server();
        mUserId = newUser();
    }

    /**
     * Reads the text of a view inside one recycler row; the id must name a TextView in that row,
     * or the lookup or cast fails.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the whole text of an EditText found by id on the activity in one step.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Confirms the latest confirm/cancel dialog. */
    private static void confirmDialog() {
        // Must run right after the click that opens the dialog, since it takes whichever dialog is
        // latest; that dialog must hold a btn_confirm view.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    /**
     * Address form first: each save with a required field empty gives that field's toast, then the
     * list's default, edit, delete and paging flows.
     */
    @Test
    public void addressesAddWithEachFieldCheckedThenDefaultEditDeleteAndPage() throws Exception {
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        click(list.findViewById(R.id.tv_addAddress));
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, next(list, AddAddressActivity.class)).setup().get();
        assertEquals("新增地址", text(add, R.id.tv_title));
        // Each row holds the toast expected, the field id as a string (parsed back in the loop)
        // and the value to type. Order matters: save names only the first empty field, so pass one
        // with all fields empty gives the name toast, pass two gives the phone toast once the name
        // is typed, and pass three gives the zip toast.
        String[][] steps = {{"请输入收件人姓名", "" + R.id.edt_name, "张三"}, {"请输入电话号码", "" + R.id.edt_phone, "13800000000"},
                {"请输入邮政编码", "" + R.id.edt_zip, "100020"}};
        for (String[] step : steps) {
            click(add.findViewById(R.id.btn_save));
            assertEquals(step[0], toast());
            type(add, Integer.parseInt(step[1]), step[2]);
        }
        // With name, phone and zip filled, the region is the next field the save asks for.
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择省市区", toast());
        add.findViewById(R.id.tv_address).performClick();
        // The region picker is waited for until its dialog is showing, before any of its views are
        // looked up.
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // In OptionsPickerView the content root is a vertical layout whose child 0 is the button
        // row and whose child 1 in that row is submit; submitting with every column at its first
        // item picks the first province, city and district, the text checked next.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("北京北京市朝阳区", text(add, R.id.tv_address));
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入详细地址", toast());
        type(add, R.id.edt_address_info, "建国路1号");
        click(add.findViewById(R.id.btn_save));
        // With every field filled, the save ends by finishing the form.
        idle(add::isFinishing);

        addAddress("赵六");
        // Pausing and resuming the list is what the wait below relies on to show both the form's
        // address and the one added by addAddress.
        controller.pause().resume();
        idle(() -> rows.getChildCount() == 2);
        // Row 0 is the address saved through the form: region, then detail, then a space before
        // the zip. As the first address it is the default.
        assertEquals("北京北京市朝阳区建国路1号 100020", rowText(rows.getChildAt(0), R.id.item_address));
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.item_check)).isChecked());
        click(rows.getChildAt(1).findViewById(R.id.item_check));
        // Both the toast and the unchecking of row 0 are waited for, since only one address stays
        // checked once the change lands.
        idle(() -> "已设为默认地址".equals(toast()) && !((CheckBox) rows.getChildAt(0).findViewById(R.id.item_check)).isChecked());
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.item_check)).isChecked());

        click(rows.getChildAt(0).findViewById(R.id.item_ll_edit));
        // The edit button starts the same AddAddressActivity, now titled for editing and filled
        // with the row's values.
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, next(list, AddAddressActivity.class)).setup().get();
        assertEquals("编辑地址", text(edit, R.id.tv_title));
        assertEquals("张三", text(edit, R.id.edt_name));
        type(edit, R.id.edt_name, "张三丰");
        click(edit.findViewById(R.id.btn_save));
        idle(edit::isFinishing);
        controller.pause().resume();
        // After the edit the list still holds two rows, with the new name in row 0, so the edit
        // replaced the address instead of adding one.
        idle(() -> rows.getChildCount() == 2 && "张三丰".equals(rowText(rows.getChildAt(0), R.id.item_name)));

        // Deleting row 1, the current default, leaves one row, which the check after it shows as
        // the default again.
        click(rows.getChildAt(1).findViewById(R.id.item_ll_delete));
        idle(() -> rows.getChildCount() == 1 && "删除成功".equals(toast()));
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.item_check)).isChecked());

        // A reload from page 0 starts the paging again: after 21 addresses, load-more brings the 21st.
        for (int i = 0; i < 20; i++) {
            addAddress("收件人" + i);
        }
        controller.pause().resume();
        // One address left plus 20 added makes 21, yet the reload shows 20, one page; the 21st
        // comes only with load-more.
        idle(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        // The list is scrolled to its last row and waited on until it cannot scroll further down,
        // so the pull that follows is made at the bottom.
        idle(() -> !rows.canScrollVertically(1));
        // A distance of -400, against +400 for the refreshes in the other tests, is the pull that
        // loads more here.
        AppTestSupport.pull(list.findViewById(R.id.refreshLayout), -400);
        idle(() -> rows.getAdapter().getItemCount() == 21);
    }

    /**
     * Coupon counts sit in the tab titles of the first top fragment; each tab has its own child
     * fragment with a list.
     */
    @Test
    public void myCouponsCountListDeleteAndUseAVoucher() {
        MyCouponActivity coupons = Robolectric.setupActivity(MyCouponActivity.class);
        Fragment father = coupons.getSupportFragmentManager().getFragments().get(0);
        TabLayout tabs = father.getView().findViewById(R.id.tb_type);
        // The tab titles hold counts filled in after loading, so the first one is waited for;
        // unused 3, used 0 and expired 1 are what this new user starts with.
        idle(() -> "未使用(3)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("已使用(0)", tabs.getTabAt(1).getText());
        assertEquals("已过期(1)", tabs.getTabAt(2).getText());
        RecyclerView unused = father.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        idle(() -> unused.getChildCount() == 3);
        assertEquals("满100.0元可用", rowText(unused.getChildAt(0), R.id.item_start_money));

        // Swipe menu "删除" of the first coupon.
        SwipeMenuLayout row = (SwipeMenuLayout) unused.getChildAt(0);
        row.smoothOpenRightMenu(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        row.computeScroll();
        assertTrue(row.isRightMenuOpen());
        // The first view in the right menu container is the 删除 item.
        click(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0));
        // Deleting drops both the row count and the tab title by one, from 3 to 2.
        idle(() -> unused.getChildCount() == 2 && "未使用(2)".equals(String.valueOf(tabs.getTabAt(0).getText())));

        ((TabLayout) coupons.findViewById(R.id.tb_type)).getTabAt(1).select();
        Fragment vouchers = coupons.getSupportFragmentManager().getFragments().get(1);
        TabLayout voucherTabs = vouchers.getView().findViewById(R.id.tb_type);
        RecyclerView list = vouchers.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        idle(() -> list.getChildCount() == 2 && "未使用(2)".equals(String.valueOf(voucherTabs.getTabAt(0).getText())));
        // Using a voucher first asks in a dialog naming the 500 raise; confirming moves it from
        // unused (2 rows to 1) to used, whose title then reads 1.
        click(list.getChildAt(0).findViewById(R.id.item_use));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您将增加500提额", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        confirmDialog();
        idle(() -> list.getChildCount() == 1 && "已使用(1)".equals(String.valueOf(voucherTabs.getTabAt(1).getText())));
        assertEquals("提额成功，额度增加500元", toast());
        // A refresh that fails for want of the network keeps no rows of the emptied list.
        View refresh = vouchers.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.refreshLayout);
        // The failed refresh empties the list, and it fills again only once server() is back, by
        // pulling until the one remaining voucher returns.
        AppTestSupport.offline();
        AppTestSupport.pull(refresh, 400);
        idle(() -> list.getChildCount() == 0);
        AppTestSupport.server();
        AppTestSupport.pullUntil(refresh, 400, () -> list.getChildCount() == 1);
    }

    /**
     * Two orders, one plain and one delay, exercise each row button; a third order, marked paid
     * through ShopApi, is then received.
     */
    @Test
    public void myOrdersListCancelPaySellDetailsAndConfirmReceipt() throws Exception {
        addAddress("钱七");
        // As the row checks below show, order("1", 1) gives the delay order and order("2", 2) the
        // plain one.
        JSONObject plain = order("2", 2);
        JSONObject delay = order("1", 1);
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity orders = controller.get();
        RecyclerView rows = orders.findViewById(R.id.rv_order);
        idle(() -> rows.getChildCount() == 2);
        // Rows list the order made second first: row 0 is the delay order and row 1 the plain one.
        View delayRow = rows.getChildAt(0), plainRow = rows.getChildAt(1);
        assertEquals("订单号：" + delay.getString("ordersn"), rowText(delayRow, R.id.tv_order_serial_num));
        // A delay row shows its tag and the sell button but no pay button; the plain row waits for
        // payment.
        assertEquals(View.VISIBLE, delayRow.findViewById(R.id.tv_delay_tag).getVisibility());
        assertEquals(View.VISIBLE, delayRow.findViewById(R.id.tv_sale_exchange_money).getVisibility());
        assertEquals(View.GONE, delayRow.findViewById(R.id.tv_pay_now).getVisibility());
        assertEquals("待支付", rowText(plainRow, R.id.tv_state_text));

        plainRow.findViewById(R.id.tv_pay_now).performClick();
        // The pay button passes the order's oid under "id" to RongBaoPayActivity.
        assertEquals(plain.getString("oid"), next(orders, RongBaoPayActivity.class).getStringExtra("id"));
        delayRow.findViewById(R.id.tv_sale_exchange_money).performClick();
        next(orders, SaleToExchangeMoneyActivity.class);
        delayRow.performClick();
        // Tapping the row itself opens the details screen, keyed by ordersn.
        assertEquals(delay.getString("ordersn"), next(orders, OrderDetailsActivity.class).getStringExtra("extra_order_sn"));

        plainRow.findViewById(R.id.tv_cancel_order).performClick();
        confirmDialog();
        // After the cancel is confirmed, row 1 turns cancelled and loses its whole button bar.
        idle(() -> "已取消".equals(rowText(rows.getChildAt(1), R.id.tv_state_text)));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.ll_btn_container).getVisibility());

        // A paid plain order is shipped; its receipt is then confirmed.
        JSONObject shipped = order("3", 2);
        // Finds the new order among this user's entries by matching ID against its oid, and marks
        // it paid through ShopApi.
        for (com.google.gson.JsonObject o : ShopApi.orders.get(mUserId)) {
            if (o.get("ID").getAsString().equals(shipped.getString("oid"))) ShopApi.paid(o);
        }
        // A refresh that fails for want of the network ends, so the next pull brings the shipped order.
        AppTestSupport.offline();
        // Three rows are expected, with the new order on top in the awaiting-receipt state.
        AppTestSupport.pullAgainAfterAFailure(orders.findViewById(R.id.sr_refresh), 400,
                () -> rows.getAdapter().getItemCount() == 3 && "待收货".equals(rowText(rows.getChildAt(0), R.id.tv_state_text)));
        rows.getChildAt(0).findViewById(R.id.tv_confirm_receive).performClick();
        // Confirming receipt turns that row completed and shows the 已确认收货 toast.
        confirmDialog();
        idle(() -> "已完成".equals(rowText(rows.getChildAt(0), R.id.tv_state_text)));
        assertEquals("已确认收货", toast());
    }

    /**
     * One delay order goes through details, resale with its agreement, repayment and the renewal
     * terms, after a details screen for an order that does not exist.
     */
    @Test
    public void orderDetailsResellWithContractThenRenewalTerms() throws Exception {
        addAddress("孙八");
        JSONObject delay = order("1", 1);
        // A refresh that fails, on the server or for want of the network, ends: the next pull asks again.
        OrderDetailsActivity missing = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent()
                .putExtra("extra_order_id", "0").putExtra("extra_order_sn", "0")).setup().get();
        // Ids of "0" name no order, so loading gives the 订单不存在 toast.
        idle(() -> "订单不存在".equals(toast()));
        // The count is taken after the first toast, so reaching at least two more means at least
        // two further loads each asked again.
        int toasts = ShadowToast.shownToastCount();
        AppTestSupport.pullUntil(missing.findViewById(R.id.sr_refresh), 400, () -> ShadowToast.shownToastCount() >= toasts + 2);

        Intent intent = new Intent().putExtra("extra_order_id", delay.getString("oid")).putExtra("extra_order_sn", delay.getString("ordersn"));
        // Going offline before setup makes the first load of the details fail, which
        // pullAgainAfterAFailure then has to recover from.
        AppTestSupport.offline();
        ActivityController<OrderDetailsActivity> controller = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
        OrderDetailsActivity details = controller.get();
        AppTestSupport.pullAgainAfterAFailure(details.findViewById(R.id.sr_refresh), 400, () -> "待转卖".equals(text(details, R.id.tv_status_name)));
        // In the to-resell state the main button reads 卖了换钱 and no contract row is shown; clicking
        // it starts the resale screen.
        assertEquals("卖了换钱", text(details, R.id.tv_pay_now));
        assertEquals(View.GONE, details.findViewById(R.id.ll_browse_contract).getVisibility());
        click(details.findViewById(R.id.tv_pay_now));

        // Opened and pulled with no network: the failed refresh ends, so a later pull loads the offer.
        AppTestSupport.offline();
        SaleToExchangeMoneyActivity sale = Robolectric.buildActivity(SaleToExchangeMoneyActivity.class,
                next(details, SaleToExchangeMoneyActivity.class)).setup().get();
        AppTestSupport.pullAgainAfterAFailure(sale.findViewById(R.id.sr_refresh), 400, () -> "￥89.10".equals(text(sale, R.id.tv_sale_price)));
        assertEquals("转卖服务由任萨回收服务有限公司提供", text(sale, R.id.tv_company_name));
        // Confirming without the agreement switch on gives the agreement toast. The protocol link
        // opens the agreement in MyWebViewActivity, and only with sw_agree checked does confirm
        // finish the screen.
        click(sale.findViewById(R.id.tv_confirm_order));
        assertEquals("须得同意协议", toast());
        click(sale.findViewById(R.id.tv_protocol));
        idle(() -> shadowOf(sale).peekNextStartedActivity() != null);
        assertTrue(next(sale, MyWebViewActivity.class).getStringExtra("extra_content").contains("商品转卖协议"));
        ((CompoundButton) sale.findViewById(R.id.sw_agree)).setChecked(true);
        click(sale.findViewById(R.id.tv_confirm_order));
        idle(sale::isFinishing);

        // Resuming reloads the details: after the sale, the order waits for repayment of 99.00,
        // with a contract link and the renew button.
        controller.pause().resume();
        idle(() -> "待还款".equals(text(details, R.id.tv_status_name)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_renew_apply).getVisibility());
        assertEquals("99.00", text(details, R.id.tv_total_money));
        click(details.findViewById(R.id.ll_browse_contract));
        idle(() -> shadowOf(details).peekNextStartedActivity() != null);
        next(details, MyWebViewActivity.class);
        click(details.findViewById(R.id.tv_pay_now));
        // The pay button passes the same 99.00 as extra_order_back_money to PaymentActivity.
        assertEquals("99.00", next(details, PaymentActivity.class).getStringExtra("extra_order_back_money"));
        click(details.findViewById(R.id.tv_renew_apply));

        RenewApplyActivity renew = Robolectric.buildActivity(RenewApplyActivity.class, next(details, RenewApplyActivity.class)).setup().get();
        idle(() -> "7".equals(text(renew, R.id.tv_renew_days)));
        assertEquals("30.00", text(renew, R.id.tv_renew_pack_price));
        // 39.00 is 9.00 above the 30.00 pack price; with the 30-day term chosen below, the total
        // becomes 109.00.
        assertEquals("39.00", text(renew, R.id.tv_total_price));
        // Both times are parsed in the default time zone; the expiry must be the renew date plus 7
        // days, 7 × 86,400,000 = 604,800,000 ms.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long due = format.parse(text(renew, R.id.tv_renew_date)).getTime();
        assertEquals(due + 7 * 86400000L, format.parse(text(renew, R.id.tv_expire_time)).getTime());
        click(renew.findViewById(R.id.ll_tequan_time));
        RecyclerView terms = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // The dialog's list gets an exact 480×800 measure and layout so that RecyclerView makes
        // its child rows; without it, getChildAt(2) would find no row.
        terms.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        terms.layout(0, 0, 480, 800);
        // The third term row sets 30 days and term id 3, which submit passes as extra_term_id (the
        // read gives 0 if the extra is absent).
        click(terms.getChildAt(2));
        assertEquals("30", text(renew, R.id.tv_renew_days));
        assertEquals("109.00", text(renew, R.id.tv_total_price));
        click(renew.findViewById(R.id.btn_submit));
        // Submitting without cb_protocol checked stops at the completeness toast.
        assertEquals("请检查选项是否选择完整并且已同意协议", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) renew.findViewById(R.id.cb_protocol)).setChecked(true);
        click(renew.findViewById(R.id.btn_submit));
        assertEquals(3, next(renew, PaymentActivity.class).getIntExtra("extra_term_id", 0));
    }
}
