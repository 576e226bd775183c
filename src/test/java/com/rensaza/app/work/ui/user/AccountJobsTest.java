/*
 * Robolectric tests of the account screens (login, register, forgotten password, settings with
 * logout) against the StubServer that AppTestSupport.server() returns. The server logs each
 * captcha and SMS code it issues; lastCode reads them back from that log so a test can type a real
 * code or a deliberately wrong one. submit clicks a button and waits until the screen finishes or
 * shows a toast, returning null on success and the toast text otherwise. Each launched screen is
 * built from the recorded intent by startedFrom, which also checks the launch target.
 */
package com.rensaza.app.work.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.user.activities.ForgetPwdActivity;
import com.rensaza.app.work.ui.user.activities.LoginActivity;
import com.rensaza.app.work.ui.user.activities.RegisterActivity;
import com.rensaza.app.work.ui.user.activities.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.Crypto;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Kept so a test can add a user straight into the server's store.
     */
    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = AppTestSupport.server();
        UserManager.getInstance().clearLoginData();
    }

    /** What follows the last space of the last server log message that starts with the prefix. */
    private static String lastCode(String prefix) {
        // (?s) lets the pattern span line breaks, and the lookahead keeps only messages starting
        // with the prefix; the greedy .* then leaves the group whatever follows the last space,
        // e.g. "abcd" from "captcha for <phone>: abcd". Callers treat null as no such message yet.
        return AppTestSupport.logged("(?s)^(?=" + Pattern.quote(prefix) + ").* (.*)");
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Unlike a null check first, this falls back to the recorded toast text both for toasts
        // without a TextView and for no toast at all.
        return toast != null && toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws IndexOutOfBoundsException when no view shows the text.
        return found.get(0);
    }

    private static <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        // Consumes the recorded launch, checks its target class, and builds and sets up the
        // activity from the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and waits for the activity to finish or a toast to appear; the toast's text, or null when it finished. */
    private static String submit(Activity activity, int id) {
        // Clearing earlier toasts keeps a toast from a previous step from being taken as this
        // click's reply.
        ShadowToast.reset();
        ShadowLooper.idleMainLooper(); // ButterKnife's debounced clicks are let through again on the next looper pass
        activity.findViewById(id).performClick();
        AppTestSupport.idle(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity.isFinishing() ? null : lastToast();
    }

    private static String login(String user, String pwd) {
        // A fresh LoginActivity is used for each call, so earlier input does not carry over.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_user, user);
        type(login, R.id.et_pwd, pwd);
        return submit(login, R.id.btn_login);
    }

    /** Asks for an SMS code through the picture captcha dialog (a wrong captcha first), as the user does. */
    private static void requestSmsCode(Activity activity, int getCodeId, String phone) {
        String captchaLine = "captcha for " + phone + ":";
        activity.findViewById(getCodeId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.iv_code);
        // Waits until the server has logged a captcha and the dialog shows its picture.
        AppTestSupport.idle(() -> lastCode(captchaLine) != null && image.getDrawable() != null);
        String first = lastCode(captchaLine);
        // Tapping the picture asks for a new captcha; the wait ends when the logged code changes,
        // which makes the first code stale.
        image.performClick();
        AppTestSupport.idle(() -> !first.equals(lastCode(captchaLine)));

        EditText code = dialog.findViewById(R.id.et_code);
        // A two-character code is rejected at once without a request, so no wait is needed before
        // the check.
        code.setText("12");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("验证码长度不对", ShadowToast.getTextOfLatestToast());
        // "abcd" has the right length but the wrong value, so the rejection comes from the server
        // and the dialog stays open.
        code.setText("abcd");
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.idle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图形验证码错误", lastToast());
        assertTrue(dialog.isShowing());

        // The latest logged captcha closes the dialog and starts the 60-second countdown with the
        // button disabled.
        code.setText(lastCode(captchaLine));
        dialog.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.idle(() -> !dialog.isShowing());
        TextView getCode = activity.findViewById(getCodeId);
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
    }

    @Test
    public void logInFromTheMeTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.tab_main)).getTabAt(3).select();
        main.get().findViewById(R.id.ll_my_order_list).performClick();
        LoginActivity login = startedFrom(main.get(), LoginActivity.class);

        View button = login.findViewById(R.id.btn_login);
        // The button is enabled only in the second case: ten digits with six password characters
        // fail, eleven with six pass, and eleven with five fail again.
        type(login, R.id.et_user, "1380013800");
        type(login, R.id.et_pwd, "654321");
        assertFalse(button.isEnabled());
        type(login, R.id.et_user, "13800138000");
        assertTrue(button.isEnabled());
        type(login, R.id.et_pwd, "65432");
        assertFalse(button.isEnabled());
        // The toggle switches the password field to showing its text.
        login.findViewById(R.id.iv_toggle_pwd_display).performClick();
        assertTrue(((EditText) login.findViewById(R.id.et_pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);

        type(login, R.id.et_pwd, "654321");
        // A wrong password returns the server's toast and leaves the user logged out; the right
        // one finishes the screen.
        assertEquals("用户名或密码错误", submit(login, R.id.btn_login));
        assertFalse(UserManager.getInstance().isLogin());
        type(login, R.id.et_pwd, "123456");
        assertEquals(null, submit(login, R.id.btn_login));
        assertTrue(UserManager.getInstance().isLogin());

        // Pausing and resuming the main screen makes it reload the nickname, which arrives
        // asynchronously.
        main.pause().resume();
        TextView nickname = main.get().findViewById(R.id.tv_nickname);
        AppTestSupport.idle(() -> "13800138000".equals(nickname.getText().toString()));
    }

    @Test
    public void registerWithCaptchaAndSmsCodeThenLogIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        withText(login, "注册账号").performClick();
        RegisterActivity register = startedFrom(login, RegisterActivity.class);

        type(register, R.id.et_phone, "1390013900");
        // A ten-digit phone is rejected locally, before any captcha dialog opens.
        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("手机号长度不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13900139000");
        requestSmsCode(register, R.id.tv_get_code, "13900139000");
        // Running the clock 61 seconds ends the countdown and re-enables the button.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(register.findViewById(R.id.tv_get_code).isEnabled());

        String sms = lastCode("sms code for 13900139000 type 2:");
        // The first digit is raised by one modulo 10, so the code is always wrong: "4821" becomes
        // "5821" and "9821" becomes "0821".
        type(register, R.id.et_sms_code, (char) ('0' + (sms.charAt(0) - '0' + 1) % 10) + sms.substring(1));
        type(register, R.id.et_pwd, "abc123");
        // The register button stays disabled until the agreement switch is checked.
        assertFalse(register.findViewById(R.id.btn_reg).isEnabled());
        ((Switch) register.findViewById(R.id.sw_agree)).setChecked(true);
        assertEquals("短信验证码错误", submit(register, R.id.btn_reg));
        type(register, R.id.et_sms_code, sms);
        assertEquals(null, submit(register, R.id.btn_reg));

        assertEquals(null, login("13900139000", "abc123"));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        // The password is stored as its MD5 hash.
        mServer.store.addUser("13700137000", Crypto.md5("oldpwd1"));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        withText(login, "忘记密码").performClick();
        ForgetPwdActivity forget = startedFrom(login, ForgetPwdActivity.class);

        type(forget, R.id.et_phone, "13700137000");
        requestSmsCode(forget, R.id.tv_get_sms_code, "13700137000");
        // Password-reset codes are logged under type 1, register codes under type 2.
        type(forget, R.id.et_sms_code, lastCode("sms code for 13700137000 type 1:"));
        type(forget, R.id.et_new_pwd, "newpwd1");
        type(forget, R.id.et_new_pwd_confirm, "newpwd2");
        assertEquals("两次输入的密码不一致", submit(forget, R.id.btn_next));
        type(forget, R.id.et_new_pwd_confirm, "newpwd1");
        assertEquals(null, submit(forget, R.id.btn_next));

        // The old password no longer logs in; only the new one does.
        assertEquals("用户名或密码错误", login("13700137000", "oldpwd1"));
        assertEquals(null, login("13700137000", "newpwd1"));
    }

    @Test
    public void settingsShowTheLoginStateAndLogOutEndsTheSession() throws Exception {
        AppTestSupport.login();
        // The token is saved before logout so it can be tried again afterwards.
        String token = UserManager.getInstance().getToken();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.tab_main)).getTabAt(3).select();
        main.get().findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = startedFrom(main.get(), SettingActivity.class);

        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        assertFalse(((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_need_login).getVisibility());
        ((ViewGroup) setting.findViewById(R.id.ll_need_login2)).getChildAt(0).performClick();
        AppTestSupport.idle(setting::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"token\":\"" + token + "\"}");
        // The old token, sent straight to logOut, is expected to get result -1.
        assertEquals(-1, RetrofitHelper.getInstance().getService().logOut(body).blockingFirst().result);
        main.pause().resume();
        // After a resume the user tab shows the logged-out label again.
        assertEquals("登录/注册", ((TextView) main.get().findViewById(R.id.tv_nickname)).getText().toString());
        SettingActivity loggedOut = Robolectric.setupActivity(SettingActivity.class);
        // A settings screen opened while logged out hides the login-only row.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.ll_need_login).getVisibility());
    }
}
