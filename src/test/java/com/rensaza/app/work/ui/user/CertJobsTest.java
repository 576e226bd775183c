/*
 * Walks the certification screens end to end under Robolectric: each test opens the certification
 * list, taps its rows to start the detail screens, fills fields, and checks toasts and the state
 * text of each row. The helpers share mCert, the list controller that openCert sets, so openCert
 * must run before open, before state lookups on its list and before assertDoneAfterReturn. Steps
 * that a test does not exercise through the UI are posted straight to the server first, so the
 * list opens already in the state the test needs. A finished screen is confirmed by pausing and
 * resuming the list and then polling its row until it shows the done text.
 */
package com.rensaza.app.work.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.user.activities.BankCardCertActivity;
import com.rensaza.app.work.ui.user.activities.MemberInfoActivity;
import com.rensaza.app.work.ui.user.activities.MyCertActivity;
import com.rensaza.app.work.ui.user.activities.SocialCertActivity;
import com.rensaza.app.work.common.MyWebViewActivity;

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

import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static com.rensaza.app.AppTestSupport.idle;
import static com.rensaza.app.AppTestSupport.newUser;
import static com.rensaza.app.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member info, the certification centre, bank card, phone operator and
 * social security certification. Each test logs in a user of its own, as certification states last.
 */
@RunWith(RobolectricTestRunner.class)
public class CertJobsTest {
    /**
     * Controller of the most recently opened certification list. Only openCert writes it; open and
     * assertDoneAfterReturn read it.
     */
    private ActivityController<MyCertActivity> mCert;

    @Before
    public void setUp() {
        // Runs before every test. The first test asserts that every required row shows the
        // not-done text, so each test depends on starting from a fresh user.
        newUser();
    }

    /**
     * The pattern's only group captures the digits after the colon. For a log line "SMS code for
     * 13700001234: 482913", that group is 482913.
     */
    private static String lastSmsCode() {
        return AppTestSupport.logged("SMS code for \\d+: (\\d+)");
    }

    /**
     * Reads the latest toast's text from its view when that view is a TextView, and otherwise uses
     * Robolectric's recorded toast text. A toast must already have been shown, because a null
     * latest toast throws here.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds and sets up the list screen and stores its controller in mCert. It then waits for the
     * chosen list to lay out at least one child, because before that getChildAt returns null.
     */
    private RecyclerView openCert(int list) {
        mCert = Robolectric.buildActivity(MyCertActivity.class).setup();
        RecyclerView rv = mCert.get().findViewById(list);
        idle(() -> rv.getChildCount() > 0);
        return rv;
    }

    /**
     * Looks a row up among laid-out children only. A missing child gives an empty string rather
     * than an exception, so conditions that poll it can keep retrying while the list is still
     * empty.
     */
    private String state(RecyclerView rv, int row) {
        View item = rv.getChildAt(row);
        return item == null ? "" : ((TextView) item.findViewById(R.id.item_cert_state)).getText().toString();
    }

    /** Taps a row of the list (again while what it opens is still loading) and builds the screen it starts. */
    private <T extends Activity> T open(RecyclerView rv, int row, Class<T> screen) {
        // The condition both taps the row and reports whether a start is queued. peek leaves the
        // intent in place, so getNextStartedActivity below can consume it to build the screen.
        idle(() -> {
            rv.getChildAt(row).performClick();
            return shadowOf(mCert.get()).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity removes the intent it returns, so a later open on the same list
        // sees only new starts.
        return Robolectric.buildActivity(screen, shadowOf(mCert.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * Pausing and then resuming the list runs its resume path. The row is then polled until it
     * shows the done text.
     */
    private void assertDoneAfterReturn(RecyclerView rv, int row) {
        mCert.pause().resume();
        idle(() -> "已认证".equals(state(rv, row)));
    }

    /** A click on a bound view; ButterKnife ignores a click until the looper has run after the last one. */
    private static void click(Activity a, int id) {
        // The looper is drained before each click rather than after it. This way consecutive
        // clicks, such as a refused submit followed by a corrected one, both reach the handler.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Clicks the row that opens a bottom list dialog, then its first item. */
    private static void chooseFirst(Activity a, int row) {
        click(a, row);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // Measuring and laying out the dialog's list at a fixed 480 by 800 creates its child
        // views, so getChildAt(0) below is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
    }

    /** Clicks the row that opens the area picker, turns the province column to the given one and confirms. */
    private static NumberPicker pickArea(Activity a, int row, int province) {
        click(a, row);
        // Walks the dialog's content by position. Child 0 of root is a group whose second view is
        // clicked as confirm, and child 1 is a group whose first view is the province
        // NumberPicker. Any change to that dialog's layout breaks these indexes.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker provinces = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // setValue does not call the picker's value-change listener, so this step turns only the
        // province column.
        provinces.setValue(province);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        return provinces;
    }

    /**
     * Reads the private provinceBeans list by reflection to learn whether the area data has
     * arrived. A renamed or removed field surfaces as an IllegalStateException rather than as a
     * false result.
     */
    private static boolean areasLoaded(Activity a) {
        try {
            Field provinces = a.getClass().getDeclaredField("provinceBeans");
            provinces.setAccessible(true);
            return !((List<?>) provinces.get(a)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks the four required rows in order, all not done, and a count of three optional items.
     * It then checks three refusals, each with a toast: taps before the ID step, a second ID tap
     * once that step is posted, and an optional tap while other required steps are still open.
     */
    @Test
    public void certCentreOrdersItemsAndGatesThem() throws Exception {
        RecyclerView must = openCert(R.id.recyclerView_bibei);
        RecyclerView optional = mCert.get().findViewById(R.id.recyclerView_kexuan);
        String[] names = {"身份证认证", "个人信息", "银行卡认证", "手机运营商认证"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) must.getChildAt(i).findViewById(R.id.item_cert_name)).getText().toString());
            assertEquals("未认证", state(must, i));
        }
        // getItemCount counts the adapter's data, however many of those rows are laid out as
        // children.
        assertEquals(3, optional.getAdapter().getItemCount());

        must.getChildAt(1).performClick();
        assertEquals("必须先身份证认证", toast());
        optional.getChildAt(0).performClick();
        assertEquals("必须先身份证认证", toast());

        // The ID step is posted straight to the server. The face flow that does it inside the app
        // is exercised in CertSdkJobsTest.
        post("center/Renzen/cardsrz", "{\"id_name\":\"张三\",\"id_no\":\"110101199001011234\"}");
        assertDoneAfterReturn(must, 0);
        must.getChildAt(0).performClick();
        assertEquals("已经申请过，无需重复申请", toast());
        optional.getChildAt(0).performClick();
        assertEquals("必备认证必须先通过", toast());

        // A token-invalid reply (-1) is no success: it shows the message and reloads nothing.
        mCert.get().onPostAliPaySuccess(new JSONObject("{\"result\":-1,\"message\":\"登录已失效\"}"));
        assertEquals("登录已失效", toast());
    }

    @Test
    public void memberInfoChecksSubmitsAndRetries() throws Exception {
        // Every later test first posts the ID step and waits for row 0 to show done, because the
        // list refuses the other rows until then, as the first test checks.
        post("center/Renzen/cardsrz", "{\"id_name\":\"张三\",\"id_no\":\"110101199001011234\"}");
        RecyclerView must = openCert(R.id.recyclerView_bibei);
        idle(() -> "已认证".equals(state(must, 0)));
        MemberInfoActivity info = open(must, 1, MemberInfoActivity.class);
        // The income row is clicked on each poll until some dialog is shown. That dialog is kept
        // as income so the dialog after the retry can be told apart from it.
        idle(() -> {
            click(info, R.id.ll_choose_income);
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog income = ShadowDialog.getLatestDialog();
        income.dismiss();

        // A submit with every field empty must be refused with a toast.
        click(info, R.id.btn_submit);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        // The retry after a network error loads the lists again without doubling the provinces.
        info.onNetworkError();
        Dialog error = ShadowDialog.getLatestDialog();
        error.findViewById(R.id.btn_confirm).performClick();
        idle(() -> {
            click(info, R.id.ll_choose_income);
            // Only a dialog that is neither the error dialog nor the first income dialog shows
            // that the reloaded lists are in place.
            return ShadowDialog.getLatestDialog() != error && ShadowDialog.getLatestDialog() != income;
        });
        ShadowDialog.getLatestDialog().dismiss();
        // With the picker starting at 0, a maximum of 1 means two provinces. If the retry had
        // appended the lists a second time, it would read 3.
        assertEquals(1, pickArea(info, R.id.ll_choose_live_area, 1).getMaxValue());
        assertEquals("广东省广州市天河区", ((TextView) info.findViewById(R.id.tv_live_area)).getText().toString());

        // Each chooser takes the first entry of its list. The income check that follows confirms
        // that the first entry's label lands in the field.
        chooseFirst(info, R.id.ll_choose_education);
        chooseFirst(info, R.id.ll_choose_profession);
        chooseFirst(info, R.id.ll_choose_income);
        assertEquals("3000元以下", ((TextView) info.findViewById(R.id.tv_income)).getText().toString());
        pickArea(info, R.id.ll_choose_company_area, 0);
        text(info, R.id.et_live_address, "朝阳路1号");
        text(info, R.id.et_live_time, "3年");
        text(info, R.id.et_company_name, "某公司");
        text(info, R.id.et_company_address, "海淀路2号");
        text(info, R.id.et_company_phone, "01012345678");
        click(info, R.id.btn_submit);
        // Success is seen as the screen finishing itself; after that, the list must show row 1 as
        // done.
        idle(info::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertDoneAfterReturn(must, 1);
    }

    @Test
    public void bankCardWithSmsCode() throws Exception {
        post("center/Renzen/cardsrz", "{\"id_name\":\"张三\",\"id_no\":\"110101199001011234\"}");
        RecyclerView must = openCert(R.id.recyclerView_bibei);
        idle(() -> "已认证".equals(state(must, 0)));
        // With no network the areas never come: the area row shows no picker.
        AppTestSupport.offline();
        BankCardCertActivity early = open(must, 2, BankCardCertActivity.class);
        // The number of shown dialogs must be the same before and after the tap, so the area row
        // opened nothing while offline.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(early, R.id.ll_kaihu_shengshi);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        AppTestSupport.server();

        // The offline screen is left behind. A fresh tap on row 2 builds a new screen whose area
        // lists can arrive.
        BankCardCertActivity bank = open(must, 2, BankCardCertActivity.class);
        text(bank, R.id.et_name, "张三");
        text(bank, R.id.et_bank_name, "工商银行");
        text(bank, R.id.et_bank_card_num, "6222020200112233445");
        text(bank, R.id.et_phone_num, "13700001234");
        // Submitting with name, bank, card and phone filled is still refused while no area is
        // picked.
        click(bank, R.id.btn_submit);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        // The picker is opened only once the province list is non-empty, because with an empty
        // list the row shows no picker, as the offline step showed.
        idle(() -> areasLoaded(bank));
        pickArea(bank, R.id.ll_kaihu_shengshi, 0);

        // Tapping the countdown asks for a code. The view turning disabled is awaited before the
        // logged code is read.
        click(bank, R.id.tv_count_down);
        idle(() -> !bank.findViewById(R.id.tv_count_down).isEnabled());
        String code = lastSmsCode();
        // A wrong code is made by entering whichever of two fixed codes differs from the real one.
        // If the server sent 000000 the test enters 111111, and otherwise it enters 000000.
        text(bank, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(bank, R.id.btn_submit);
        // A wrong code must leave the screen open with an error toast; entering the real code then
        // finishes it.
        idle(() -> "验证码错误".equals(toast()));
        assertFalse(bank.isFinishing());

        text(bank, R.id.et_code, code);
        click(bank, R.id.btn_submit);
        idle(bank::isFinishing);
        assertDoneAfterReturn(must, 2);
    }

    @Test
    public void phoneOperatorInWebPage() throws Exception {
        post("center/Renzen/cardsrz", "{\"id_name\":\"张三\",\"id_no\":\"110101199001011234\"}");
        RecyclerView must = openCert(R.id.recyclerView_bibei);
        idle(() -> "已认证".equals(state(must, 0)));
        MyWebViewActivity web = open(must, 3, MyWebViewActivity.class);
        // The web screen gets its page address in the extra_content extra. That address must lie
        // under RetrofitHelper.BASE_URL at the mobile page path.
        String url = web.getIntent().getStringExtra("extra_content");
        assertTrue(url, url.startsWith(RetrofitHelper.BASE_URL + "center/Renzen/mobilepage"));
        // The web view of the test host does not fetch; load the operator page as the screen would.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("运营商认证"));
        // Leaving with back is the only user step after the page is fetched; after it, row 3 must
        // show done.
        web.onBackPressed();
        idle(web::isFinishing);
        assertDoneAfterReturn(must, 3);
    }

    @Test
    public void socialSecurityAfterRequiredItems() throws Exception {
        post("center/Renzen/cardsrz", "{\"id_name\":\"张三\",\"id_no\":\"110101199001011234\"}");
        JSONObject member = new JSONObject();
        // The member form is posted with each of its thirteen fields set to "1".
        for (String f : new String[]{"Education", "ZhiYe", "JTProvinceID", "JTCityID", "JTDisID", "JAddress", "JZTime",
                "CompanyName", "CompanyMobile", "CompanyAddress", "GZProvinceID", "GZCityID", "GZDisID"}) {
            member.put(f, "1");
        }
        post("center/Renzen/memberinforz", member.toString());
        // The bank step takes two posts. The data object of the first reply is sent back in the
        // second, with the logged SMS code added as msgcode.
        JSONObject sms = post("center/Renzen/bankrz1", "{\"BankNo\":\"6222020200112233445\",\"YMobile\":\"13700001234\",\"CountyID\":\"13\"}")
                .getJSONObject("data");
        post("center/Renzen/bankrz2", sms.put("msgcode", lastSmsCode()).toString());
        // The operator step also takes two posts: the address from the first reply is opened and
        // closed so the page is requested once, and then the second post is sent.
        new URL(post("center/Renzen/mobilezr", "{}").getJSONObject("data").getString("urls")).openStream().close();
        post("center/Renzen/mobilezr2", "{}");

        // With the required steps posted, the list is opened on its optional list, and row 0 there
        // starts the social security screen.
        RecyclerView optional = openCert(R.id.recyclerView_kexuan);
        SocialCertActivity social = open(optional, 0, SocialCertActivity.class);
        text(social, R.id.et_social_city, "北京");
        text(social, R.id.et_social_account, "110000123456");
        // Submitting with the password still empty must be refused. Filling it in then lets the
        // screen finish.
        click(social, R.id.btn_submit);
        assertEquals("请将信息填写完整", toast());
        text(social, R.id.et_social_pwd, "pwd123");
        click(social, R.id.btn_submit);
        idle(social::isFinishing);
        assertDoneAfterReturn(optional, 0);
    }
}
