package com.rensaza.app;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.lorreren.octopus.aspirit.main.OctopusManager;

import com.lorritor.api.AuthBuilder;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.ui.user.presenter.LoginPresenter;
import com.rensaza.app.work.ui.user.view.LoginView;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in server once per test JVM and points the app's server settings (its own and the
 * octopus and face SDKs') at it.
 */
public class AppTestSupport {
    private static StubServer sServer;

    public static synchronized StubServer server() {
        if (sServer == null) {
            try {
                sServer = new StubServer(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        RetrofitHelper.BASE_URL = sServer.baseUrl();
        OctopusManager.URL_HEAD = sServer.baseUrl() + "octopus/";
        AuthBuilder.SERVER_URL = sServer.baseUrl() + "face/";
        try {
            // ButterKnife's click debounce is one static flag, re-armed by a post that an earlier
            // test's looper may have dropped: arm it for each test.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return sServer;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads); fails after 10 s. */
    public static void idle(BooleanSupplier until) {
        long end = System.currentTimeMillis() + 10000;
        while (!until.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** A finger drag by dy pixels on the view (positive: pull down to refresh; negative: pull up to load more). */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    /** Logs the seeded user in through the app's own LoginPresenter (timestamp, token, key and iv). */
    public static void login() {
        server();
        boolean[] done = {false};
        LoginPresenter presenter = new LoginPresenter();
        presenter.attach(new LoginView() {
            @Override
            public void onLoginSucceed(String msg) {
                done[0] = true;
            }

            @Override
            public void onRequestFailed(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onNetworkError() {
                throw new AssertionError("network error");
            }

            @Override
            public void showLoadingView() {
            }

            @Override
            public void hideLoadingView() {
            }
        });
        presenter.doLogin("13800138000", "123456");
        idle(() -> done[0] && UserManager.getInstance().isLogin());
        presenter.detach();
    }
}
