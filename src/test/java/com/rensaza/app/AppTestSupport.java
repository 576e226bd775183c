package com.rensaza.app;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.lorreren.octopus.aspirit.main.OctopusManager;

import com.lorritor.api.AuthBuilder;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.user.presenter.LoginPresenter;
import com.rensaza.app.work.ui.user.view.LoginView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.OpenHashSet;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Crypto;
import stubserver.StubServer;

/**
 * Starts the stand-in server once per test JVM, keeps its log (the SMS and captcha codes are only written
 * there) and points the app's server settings (its own and the octopus and face SDKs') at it.
 */
public class AppTestSupport {
    private static final List<String> LOGGED = new ArrayList<>();
    private static StubServer sServer;
    private static int sUsers;

    public static synchronized StubServer server() {
        if (sServer == null) {
            StubServer.LOG.addHandler(new Handler() {
                @Override
                public void publish(LogRecord record) {
                    synchronized (LOGGED) {
                        LOGGED.add(record.getMessage());
                    }
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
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

    /**
     * Selects the main screen's tab and returns its page. The pages share some ids (rv_home_goods,
     * iv_poster, sr_refresh) and stay in the activity once opened, so lookups go through the shown page.
     */
    public static Fragment openTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(index).select();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** A finger drag by dy pixels on the view (positive: pull down to refresh; negative: pull up to load more). */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    /** Points the app's and the SDKs' server settings at a closed port: requests fail as with no network, until {@link #server()}. */
    public static void offline() {
        try (ServerSocket closed = new ServerSocket(0)) {
            RetrofitHelper.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            OctopusManager.URL_HEAD = RetrofitHelper.BASE_URL + "octopus/";
            AuthBuilder.SERVER_URL = RetrofitHelper.BASE_URL + "face/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pulls the layout by dy until the condition holds (a pull is ignored while the layout still refreshes or loads). */
    public static void pullUntil(View layout, float dy, BooleanSupplier until) {
        idle(() -> {
            pull(layout, dy);
            return until.getAsBoolean();
        });
    }

    /** Pulls once while {@link #offline()} (that request fails), then back online pulls until the condition holds. */
    public static void pullAgainAfterAFailure(View layout, float dy, BooleanSupplier until) {
        pull(layout, dy);
        server();
        pullUntil(layout, dy, until);
    }

    /**
     * Whether the screen's presenter has handled the replies to all its requests (handled tasks end
     * disposed), for replies that show nothing to wait for.
     */
    public static boolean replied(BaseMvpActivity<?, ?> screen) {
        try {
            Field presenter = BaseMvpActivity.class.getDeclaredField("mPresenter");
            Field tasks = BasePresenter.class.getDeclaredField("mCompositeDisposable");
            Field resources = CompositeDisposable.class.getDeclaredField("resources");
            presenter.setAccessible(true);
            tasks.setAccessible(true);
            resources.setAccessible(true);
            for (Object task : ((OpenHashSet<?>) resources.get(tasks.get(presenter.get(screen)))).keys()) {
                if (task != null && !((Disposable) task).isDisposed()) return false;
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Group 1 of the last match of the regex in the stand-in server's log messages; null when none. */
    public static String logged(String regex) {
        Pattern pattern = Pattern.compile(regex);
        synchronized (LOGGED) {
            for (int i = LOGGED.size() - 1; i >= 0; i--) {
                Matcher m = pattern.matcher(LOGGED.get(i));
                String last = null;
                while (m.find()) {
                    last = m.group(1);
                }
                if (last != null) {
                    return last;
                }
            }
        }
        return null;
    }

    /** Posts plain data with the session token, as the app's other screens and SDKs do; returns the reply. */
    public static JSONObject post(String path, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RetrofitHelper.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"token\":\"" + UserManager.getInstance().getToken() + "\",\"data\":" + data + "}").getBytes("UTF-8"));
        }
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Logs the seeded user in. */
    public static void login() {
        login("13800138000");
    }

    /** Adds a new user to the stand-in server, logs it in and returns its id (for tests whose data lasts on the server). */
    public static String newUser() {
        String mobile = "1360000" + (1000 + ++sUsers);
        String id = server().store.addUser(mobile, Crypto.md5("123456")).id;
        login(mobile);
        return id;
    }

    /** Logs the user in through the app's own LoginPresenter (timestamp, token, key and iv). */
    private static void login(String mobile) {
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
        presenter.doLogin(mobile, "123456");
        idle(() -> done[0] && UserManager.getInstance().isLogin());
        presenter.detach();
    }
}
