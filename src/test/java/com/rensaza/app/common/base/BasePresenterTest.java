/*
 * Checks three things under Robolectric: a task that fails reaches the view's onNetworkError, and
 * a task still pending at detach never reaches its consumer. It also checks that
 * Global.generateJsonData builds the request envelope with an empty token and plain data before
 * login, but with data encrypted under the session's key and iv after it. The last test parses a
 * JSON array into BannerBean objects.
 */
package com.rensaza.app.common.base;

import com.rensaza.app.AppTestSupport;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.BannerBean;
import com.rensaza.app.work.ui.Global;

import io.reactivex.Observable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Crypto;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules every screen rests on: how BasePresenter hands replies and errors on, and the request envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    /**
     * Counts onNetworkError calls; it is an array so that the anonymous view below can change it.
     */
    private final int[] mErrors = {0};
    private final BaseView mView = new BaseView() {
        @Override
        public void onNetworkError() {
            mErrors[0]++;
        }

        @Override
        public void showLoadingView() {
        }

        @Override
        public void hideLoadingView() {
        }
    };

    @Test
    public void failuresReachTheViewAndDetachDropsPendingReplies() {
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        presenter.attach(mView);
        // The IOException from the source is expected to reach onNetworkError, not the empty
        // consumer.
        presenter.addTask(Observable.error(new IOException("down")), o -> {
        });
        AppTestSupport.idle(() -> mErrors[0] == 1);

        boolean[] delivered = {false};
        // The 200 ms delay keeps this reply pending when detach runs on the next line.
        presenter.addTask(Observable.just(1).delay(200, TimeUnit.MILLISECONDS), o -> delivered[0] = true);
        presenter.detach();
        // Waits 500 ms of wall time while running the looper, so a reply that survived detach
        // would have been delivered by the assert.
        long end = System.currentTimeMillis() + 500;
        AppTestSupport.idle(() -> System.currentTimeMillis() > end);
        assertFalse(delivered[0]);
    }

    @Test
    public void envelopeCarriesTokenAndEncryptsDataWithTheSessionKey() throws Exception {
        JSONObject plain = Global.generateJsonData(Collections.singletonMap("id", 5), false);
        // Before login the token is empty, isaes is 0 and data stays a plain JSON object.
        assertEquals("", plain.getString("token"));
        assertEquals(0, plain.getInt("isaes"));
        assertEquals(5, plain.getJSONObject("data").getInt("id"));

        AppTestSupport.login();
        JSONObject secret = Global.generateJsonData(Collections.singletonMap("id", 5), true);
        // The session the server made at login holds the key and iv that the app's encryption must
        // match.
        Store.Session session = AppTestSupport.server().store.sessions.get(UserManager.getInstance().getToken());
        assertEquals(1, secret.getInt("isaes"));
        String data = Crypto.decrypt(secret.getString("data"), session.key, session.iv);
        assertEquals(5, new JSONObject(data).getInt("id"));
        // The reverse direction: a reply that the server's Crypto encrypts with the same key and
        // iv reads back through SafeUtils.decrypt.
        assertEquals("{\"ok\":1}", SafeUtils.decrypt(Crypto.encrypt("{\"ok\":1}", session.key, session.iv)));
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void aJsonArrayParsesIntoItsBeans() {
        // The bean passed in gives the element type; the JSON key Pic fills getPic.
        List<BannerBean> banners = Global.convertTextToList("[{\"Pic\":\"1.png\"}]", new BannerBean());
        assertEquals("1.png", banners.get(0).getPic());
    }
}
