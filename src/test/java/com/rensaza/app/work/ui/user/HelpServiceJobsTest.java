/*
 * Checks the help, feedback, customer service and invite screens. openFromMeTab builds the main
 * screen, selects tab index 3, clicks a row and builds the screen that click started through next.
 * next also handles every later screen change, failing when the started intent names another
 * class. setUp leaves each test logged out, and tests that need a user call login before opening.
 * Outcomes are observed through toasts, started intents, the clipboard, a private field and log
 * output.
 */
package com.rensaza.app.work.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.user.activities.AddFeedBackActivity;
import com.rensaza.app.work.ui.user.activities.HelpFeedBackActivity;
import com.rensaza.app.work.ui.user.activities.InviteFriendActivity;
import com.rensaza.app.work.ui.user.activities.LoginActivity;
import com.rensaza.app.work.ui.user.activities.ServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help articles, feedback, customer service and invite friends, each reached from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpServiceJobsTest {
    /**
     * The most recent main screen; only openFromMeTab writes it.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Clearing the login data makes the help test see the logged-out path, where the
        // add-feedback button leads to login.
        UserManager.getInstance().clearLoginData();
    }

    /** Taps the Me tab's menu row and returns the screen it opens, created and resumed. */
    private <T extends Activity> T openFromMeTab(int rowId, Class<T> type) {
        mMain = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) mMain.findViewById(R.id.tab_main)).getTabAt(3).select();
        mMain.findViewById(rowId).performClick();
        return next(mMain, type);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent and checks its target class before building that screen
        // from it, so the new screen sees the intent's extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String toastText() {
        // Returns an empty string while no toast exists, so conditions can poll it. The cast
        // expects every toast here to carry a TextView.
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void helpTabsListTheirArticlesAndARowOpensItsPage() {
        HelpFeedBackActivity help = openFromMeTab(R.id.ll_help_and_feedback, HelpFeedBackActivity.class);
        RecyclerView rows = help.findViewById(R.id.recyclerView);
        // The first tab's list must hold two articles.
        AppTestSupport.idle(() -> rows.getAdapter().getItemCount() == 2);

        // A tab whose list fails to come keeps no rows of the other tab.
        AppTestSupport.offline();
        // While offline, clicking the question tab must end with the reply handled and no children
        // left, so the earlier tab's rows are cleared rather than kept.
        help.findViewById(R.id.ll_question).performClick();
        AppTestSupport.idle(() -> AppTestSupport.replied(help) && rows.getChildCount() == 0);
        AppTestSupport.server();
        // Back online, the same tab is clicked again, and its view_question indicator must become
        // visible.
        help.findViewById(R.id.ll_question).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.view_question).getVisibility());
        // The holder at position 0 can be null while the count already reads 2, so the condition
        // checks the count, the holder and its title.
        AppTestSupport.idle(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null
                && "忘记密码怎么办".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title)).getText().toString()));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyWebViewActivity page = next(help, MyWebViewActivity.class);
        TextView title = page.findViewById(R.id.tv_title);
        // The page title is polled rather than read once, because it is only required to show the
        // article's title eventually.
        AppTestSupport.idle(() -> "忘记密码怎么办".equals(title.getText().toString()));

        // While logged out, add feedback must start the login screen instead of the feedback form.
        help.findViewById(R.id.tv_add_feedback).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackNeedsTextAndIsKeptByTheServer() {
        AppTestSupport.login();
        HelpFeedBackActivity help = openFromMeTab(R.id.ll_help_and_feedback, HelpFeedBackActivity.class);
        help.findViewById(R.id.tv_add_feedback).performClick();
        AddFeedBackActivity feedback = next(help, AddFeedBackActivity.class);
        EditText content = feedback.findViewById(R.id.edt_content);
        Button commit = feedback.findViewById(R.id.tv_commit);
        // The commit button starts disabled and enables on any text, even blank text. Blank input
        // is refused only on submit, with a toast, and the screen stays open.
        assertFalse(commit.isEnabled());

        content.setText("   ");
        assertTrue(commit.isEnabled());
        commit.performClick();
        AppTestSupport.idle(() -> "请输入反馈内容".equals(toastText()));
        assertFalse(feedback.isFinishing());

        content.setText("希望增加夜间模式");
        commit.performClick();
        AppTestSupport.idle(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toastText());
    }

    @Test
    public void serviceDialsChatsOnQqAndCopiesTheWeChatId() {
        AppTestSupport.login();
        ServiceActivity service = openFromMeTab(R.id.ll_service, ServiceActivity.class);
        TextView tel = service.findViewById(R.id.tv_tel);
        // The number comes from the server, so the dial step waits until the number is shown.
        AppTestSupport.idle(() -> "400-800-1234".equals(tel.getText().toString()));

        service.findViewById(R.id.ll_dial).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        // The intent must dial rather than call: ACTION_DIAL with a tel: URI built from the shown
        // number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        service.findViewById(R.id.tv_qq).performClick();
        // Without the QQ package installed, the tap only shows a toast. After installPackage, the
        // same tap starts an intent whose data is the chat URI carrying the service number.
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(service.getPackageManager()).installPackage(qq);
        service.findViewById(R.id.tv_qq).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1",
                shadowOf(service).getNextStartedActivity().getDataString());

        ((View) service.findViewById(R.id.tv_weixin_id).getParent()).performClick();
        // The click goes to the parent of the id text view, and the id must land as the first item
        // of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("rensaza_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteSharesTheServersLinkAndHearsThePlatformsResult() throws Exception {
        AppTestSupport.login();
        InviteFriendActivity invite = openFromMeTab(R.id.ll_invite_friend, InviteFriendActivity.class);
        Field shareUrl = InviteFriendActivity.class.getDeclaredField("shareUrl");
        shareUrl.setAccessible(true);
        AppTestSupport.idle(() -> {
            try {
                // shareUrl is private and must end with the share path plus the id that the
                // server's store holds for the logged-in phone number.
                return String.valueOf(shareUrl.get(invite)).endsWith("share/reg?uid="
                        + AppTestSupport.server().store.users.get("13800138000").id);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        invite.findViewById(R.id.iv_invite).performClick();
        // The share sheet is picked from all shown dialogs by its wechat option view, not taken as
        // the latest dialog.
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.ll_wechat) != null).findFirst().get();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_wechat).performClick();
        // Picking an option closes the sheet. The platform's result is then observed as an
        // error-level log line under the app's tag.
        assertFalse(sheet.isShowing());
        AppTestSupport.idle(() -> ShadowLog.getLogsForTag("rensaza").stream().anyMatch(l -> l.type == Log.ERROR && "分享成功".equals(l.msg)));
    }
}
