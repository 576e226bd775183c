/*
 * Drives MainActivity's four tabs against the test server: the splash delay, the home and goods
 * lists with a load-more that first fails offline, the poster and banner links, and the me tab
 * with and without login. openTab builds MainActivity lazily into mMain and reuses it, so a test
 * sets mMain to null when it needs an activity that reads fresh state. Clicks whose target depends
 * on server data are repeated until an activity starts.
 */
package com.rensaza.app.work.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.widgets.LooperTextView;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.ui.SplashActivity;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.home.fragments.HomePage1Fragment;
import com.rensaza.app.work.ui.home.fragments.HomePage2Fragment;
import com.rensaza.app.work.ui.home.fragments.HomePage3Fragment;
import com.rensaza.app.work.ui.home.fragments.HomePage4Fragment;
import com.rensaza.app.work.ui.loan.ShopJobsTest;
import com.rensaza.app.work.ui.user.activities.LoginActivity;
import com.rensaza.app.work.ui.user.activities.MyOrderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Built on the first openTab and kept for the rest of the test.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Login state lives in the UserManager singleton and would otherwise carry over from an
        // earlier test.
        UserManager.getInstance().clearLoginData();
    }

    private Fragment openTab(int index) {
        if (mMain == null) {
            mMain = Robolectric.setupActivity(MainActivity.class);
        }
        return AppTestSupport.openTab(mMain, index);
    }

    /** Clicks the view until it starts an activity (its data arrives from the server first) and returns that intent. */
    private Intent clickUntilStarted(View view) {
        Intent[] started = {null};
        // The click is retried inside idle because it starts nothing until the data behind it has
        // arrived; getNextStartedActivity consumes the intent, so it is read once per try.
        AppTestSupport.idle(() -> {
            view.performClick();
            return (started[0] = shadowOf(mMain).getNextStartedActivity()) != null;
        });
        return started[0];
    }

    /** A load-more that fails for want of the network, then pulls up again until the list holds count goods. */
    private static void loadMoreAfterAFailure(View refresh, RecyclerView goods, int count) {
        // Going offline first makes the first pull up (-400 px, a load more) fail;
        // pullAgainAfterAFailure restores the server and pulls until the count is reached.
        AppTestSupport.offline();
        AppTestSupport.pullAgainAfterAFailure(refresh, -400, () -> goods.getAdapter().getItemCount() == count);
    }

    @Test
    public void splashOpensMainWithItsFourTabs() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Bounds the splash delay: nothing has started after 2900 ms, and MainActivity has after
        // another 100 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Class<?>[] pages = {HomePage1Fragment.class, HomePage2Fragment.class, HomePage3Fragment.class, HomePage4Fragment.class};
        for (int i = pages.length - 1; i >= 0; i--) {
            assertEquals(pages[i], openTab(i).getClass());
        }
        // Switches pages from code rather than through the tab; openTab(1) then confirms which
        // page is visible.
        mMain.checkMoudle(1);
        assertEquals(HomePage2Fragment.class, openTab(1).getClass());
    }

    @Test
    public void homeTabShowsBannerNewsPosterAndPagedGoods() {
        View page = openTab(0).getView();
        RecyclerView goods = page.findViewById(R.id.rv_home_goods);
        LooperTextView news = page.findViewById(R.id.loopv_show);
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.cb_banner)).getChildAt(0);
        // The banner adapter is set only once its data arrives, hence the null check before the
        // count.
        AppTestSupport.idle(() -> goods.getAdapter().getItemCount() == 4 && news.getChildCount() == 3
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 3);

        ViewGroup refresh = page.findViewById(R.id.sr_refresh);
        ScrollView scroll = (ScrollView) refresh.getChildAt(0);
        // Scrolling to the bottom of the content puts the page where a pull up is taken as load
        // more; the list then grows from 4 to 6.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        loadMoreAfterAFailure(refresh, goods, 6);

        Intent poster = clickUntilStarted(page.findViewById(R.id.iv_poster));
        assertEquals(MyWebViewActivity.class.getName(), poster.getComponent().getClassName());
        // The banner data is already loaded here, so one click starts the web page.
        banner.getChildAt(0).performClick();
        assertEquals(MyWebViewActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());

        // Runs the posted step that re-arms the click debounce, so the next click is not dropped.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.fl_msg).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodsTabShowsTheGridAndPosterTabOpensItsPage() {
        RecyclerView grid = openTab(1).getView().findViewById(R.id.rv_home_goods);
        // The goods grid shows 8 items on its first page; scrolling far past the end then lets the
        // pull up load more, up to 10.
        AppTestSupport.idle(() -> grid.getAdapter().getItemCount() == 8);
        grid.scrollBy(0, 10000);
        loadMoreAfterAFailure(openTab(1).getView().findViewById(R.id.sr_refresh), grid, 10);

        // openTab(2) selects the poster tab; its poster link opens html/3.html.
        Intent poster = clickUntilStarted(openTab(2).getView().findViewById(R.id.iv_poster));
        assertTrue(poster.getStringExtra("extra_content").endsWith("html/3.html"));
    }

    @Test
    public void meTabFollowsTheLoginState() {
        View page = openTab(3).getView();
        TextView nickname = page.findViewById(R.id.tv_nickname);
        // Logged out, the nickname shows the login prompt and the order list entry leads to
        // LoginActivity.
        assertEquals("登录/注册", nickname.getText().toString());
        page.findViewById(R.id.ll_my_order_list).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.login();
        // Dropping mMain makes openTab build a new MainActivity that reads the logged-in state;
        // the nickname then shows the user's mobile once the user reply arrives.
        mMain = null;
        TextView loggedIn = openTab(3).getView().findViewById(R.id.tv_nickname);
        AppTestSupport.idle(() -> "13800138000".equals(loggedIn.getText().toString()));
    }

    @Test
    public void meTabAsksToPayWhileAResoldOrderIsDue() throws Exception {
        // A fresh user keeps this order away from the seeded user's data; the order is then resold
        // through sellaction, which makes it due for payment.
        AppTestSupport.newUser();
        ShopJobsTest.addAddress("张三");
        JSONObject order = ShopJobsTest.order("1", 1);
        AppTestSupport.post("center/Order/sellaction", "{\"oid\":\"" + order.get("oid") + "\",\"ordersn\":\""
                + order.getString("ordersn") + "\",\"companid\":\"1\"}");
        View page = openTab(3).getView();
        TextView button = page.findViewById(R.id.tv_active_now);
        // The button text changes only after the due order is loaded; then the header tip and the
        // click target to MyOrderActivity are checked.
        AppTestSupport.idle(() -> "去支付".equals(button.getText().toString()));
        assertEquals("当前剩余应付(元)", ((TextView) page.findViewById(R.id.tv_header_tips)).getText().toString());
        button.performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }
}
