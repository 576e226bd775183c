/*
 * Covers the certification paths that run through two SDKs, plus some of those SDKs' helper
 * classes. setUp logs in and points both SDKs' static server addresses at the face/ and octopus/
 * paths of the server from AppTestSupport. The ID tests submit from the ID screen and watch the
 * list row. The octopus tests open the SDK's login screen through OctopusManager and read the
 * result code that reaches a callback. Three tests call SDK utilities directly: signature checking
 * on decryption, file round trips, and batch reads of stored records.
 */
package com.rensaza.app.work.ui.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.main.OctopusActivity;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.utils.DataManager;
import cn.lorreren.octopus.aspirit.utils.EncryptUtils;

import com.lorritor.api.AuthBuilder;
import com.lorritor.crypto.SignedAesDecryptor;
import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.work.common.DataSPUtils;
import com.rensaza.app.work.ui.user.activities.IDCardCertActivity;
import com.rensaza.app.work.ui.user.activities.MyCertActivity;
import com.rensaza.app.work.ui.user.model.CertBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.util.Random;

import static com.rensaza.app.AppTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * ID card and face through the face SDK, Alipay through the octopus SDK, against
 * the stand-in server's /face/ and /octopus/ services.
 */
@RunWith(RobolectricTestRunner.class)
public class CertSdkJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.login();
        // These are static fields, so a value stays set for later tests in the same process.
        // Setting them before each test keeps every test independent of the others' order.
        AuthBuilder.SERVER_URL = AppTestSupport.server().baseUrl() + "face/";
        OctopusManager.URL_HEAD = AppTestSupport.server().baseUrl() + "octopus/";
    }

    /**
     * Waits until the list has more children than row, so getChildAt(row) is never null here.
     * Unlike the helper in CertJobsTest, this one does not return an empty string.
     */
    private static String state(RecyclerView list, int row) {
        idle(() -> list.getChildCount() > row);
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_cert_state)).getText().toString();
    }

    @Test
    public void idCardAndFace() {
        ActivityController<MyCertActivity> controller = Robolectric.buildActivity(MyCertActivity.class).setup();
        RecyclerView must = controller.get().findViewById(R.id.recyclerView_bibei);
        assertEquals("未认证", state(must, 0));
        must.getChildAt(0).performClick();
        // Building the ID screen from the intent the list started gives it whatever extras the
        // list put in.
        IDCardCertActivity idCard = Robolectric.buildActivity(IDCardCertActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        // Submitting runs the face check against the face/ service. Two things mark a pass: the
        // screen finishing with the success toast, and then row 0 showing done after the list is
        // paused and resumed.
        idCard.findViewById(R.id.btn_submit).performClick();
        idle(idCard::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        idle(() -> "已认证".equals(state(must, 0)));
    }

    @Test
    public void faceFailsWithUnknownKey() {
        // With a key that the face service does not know, the check must fail with the retry
        // toast, and the screen must stay open for another try.
        DataSPUtils.saveIdCerKey("not-a-merchant-key");
        IDCardCertActivity idCard = Robolectric.buildActivity(IDCardCertActivity.class).setup().get();
        idCard.findViewById(R.id.btn_submit).performClick();
        idle(() -> "验证失败，你可以点击按钮重新验证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(idCard.isFinishing());
    }

    @Test
    public void signatureMismatchIsRefused() {
        byte[] key = new byte[16];
        // A refused signature must come back as an empty result rather than as an exception, so
        // callers have to check the result.
        assertEquals("", SignedAesDecryptor.verifyAndDecrypt("AAAA$QUJDRA==", key, key, key));
    }

    @Test
    public void filesComeBackWholeAndKeyFaultsReachTheCaller() throws Exception {
        // A Random with seed 7 yields the same 1500 bytes on every run, so any failure reproduces.
        // 1500 is 93 blocks of 16 plus 12, so a partial last block must also come back whole.
        File plain = File.createTempFile("plain", null), coded = File.createTempFile("coded", null), back = File.createTempFile("back", null);
        byte[] data = new byte[1500];
        new Random(7).nextBytes(data);
        Files.write(plain.toPath(), data);
        EncryptUtils utils = new EncryptUtils();
        utils.BASE64EncoderFile("12345678", plain.getPath(), coded.getPath());
        utils.BASE64DecoderFile("12345678", coded.getPath(), back.getPath());
        assertArrayEquals(data, Files.readAllBytes(back.toPath()));
        // encryptFile and decryptFile given the five-character key must throw InvalidKeyException
        // out to the caller. The empty catch blocks are the passing path.
        try {
            utils.encryptFile("short", plain.getPath(), coded.getPath());
            fail("encrypt with a short key");
        } catch (InvalidKeyException expected) {
        }
        try {
            utils.decryptFile("short", coded.getPath(), back.getPath());
            fail("decrypt with a short key");
        } catch (InvalidKeyException expected) {
        }
    }

    @Test
    public void aBatchLargerThanTheStoredRecordsTakesThemAll() {
        // One record is saved, then two reads of up to five are made. The first read gets the
        // single record and the second gets none, so each record must be handed out only once.
        DataManager records = new DataManager();
        records.saveData(new CrawledInfoBean(), null);
        assertEquals(1, records.getData(5).size());
        assertEquals(0, records.getData(5).size());
    }

    /** Opens the octopus screen from the host and, when it holds the channel list, returns it. */
    private static OctopusActivity octopus(Activity host, String channel, int[] code, String[] msg) {
        // The callback stores the result code and message into the one-element arrays, which is
        // how a lambda here hands values back to the test.
        OctopusManager.getInstance().getChannel(host, channel, null, (c, m) -> {
            code[0] = c;
            msg[0] = m;
        });
        return Robolectric.buildActivity(OctopusActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void login(OctopusActivity octopus, String password) {
        // An enabled login button is the sign that the screen holds the channel list, so the
        // fields are filled only after that.
        idle(() -> octopus.findViewById(R.id.octopus_login).isEnabled());
        ((EditText) octopus.findViewById(R.id.octopus_account)).setText("13800138000");
        ((EditText) octopus.findViewById(R.id.octopus_password)).setText(password);
        octopus.findViewById(R.id.octopus_login).performClick();
    }

    @Test
    public void alipayThroughOctopus() throws Exception {
        ActivityController<MyCertActivity> controller = Robolectric.buildActivity(MyCertActivity.class).setup();
        RecyclerView optional = controller.get().findViewById(R.id.recyclerView_kexuan);
        assertEquals("未认证", state(optional, 1));
        // The list lets optional items through once the required ones are done; enter where a tap lands.
        CertBean alipay = new CertBean();
        // The bean carries the code string and an isTiJiao of -1. It is passed by reflection to
        // the private startCertActivityByCode, the method that a row tap reaches once the list
        // lets the tap through.
        alipay.setCodes("alipay");
        alipay.setIsTiJiao(-1);
        Method start = MyCertActivity.class.getDeclaredMethod("startCertActivityByCode", CertBean.class);
        start.setAccessible(true);
        start.invoke(controller.get(), alipay);
        OctopusActivity octopus = Robolectric.buildActivity(OctopusActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        login(octopus, "alipay123");
        // The SDK must fetch the channel list with GET; logged returns the method captured from
        // the server's log line.
        assertEquals("GET", AppTestSupport.logged("<- (\\w+) octopus/channel/list"));
        idle(octopus::isFinishing);
        idle(() -> "已认证".equals(state(optional, 1)));
    }

    @Test
    public void octopusFailureCodes() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // -99 marks that no outcome has arrived yet. Each case resets it and waits for a change: a
        // wrong password gives 20, an unknown channel code gives 1100, and no network gives 10.
        int[] code = {-99};
        String[] msg = new String[1];

        login(octopus(host, "005003", code, msg), "wrong");
        idle(() -> code[0] != -99);
        assertEquals(20, code[0]);

        code[0] = -99;
        OctopusActivity octopus = octopus(host, "005003", code, msg);
        idle(() -> octopus.findViewById(R.id.octopus_login).isEnabled());
        // Backing out once the login button is ready reports 50 at once, with no wait.
        octopus.onBackPressed();
        assertEquals(50, code[0]);

        code[0] = -99;
        octopus(host, "009999", code, msg);
        idle(() -> code[0] != -99);
        assertEquals(1100, code[0]);

        AppTestSupport.offline();
        code[0] = -99;
        octopus(host, "005003", code, msg);
        idle(() -> code[0] != -99);
        assertEquals(10, code[0]);
    }
}
