/*
 * Follows four user paths through MainActivity against the test server: the news ticker into the
 * list and an article, reading each message until the bell dot hides, setting the avatar from the
 * camera and then from the gallery, and the update check. Each screen that a click starts is taken
 * from Robolectric's record of started activities and built from that intent, so screens chain as
 * the app starts them. The avatar test answers the camera, gallery and crop intents itself by
 * writing a JPEG wherever each intent asks. The update test edits the server's version seed and
 * restores it in finally.
 */
package com.rensaza.app.work.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rensaza.app.AppTestSupport;
import com.rensaza.app.R;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.home.activities.MessageActivity;
import com.rensaza.app.work.ui.home.activities.MessageDetailsActivity;
import com.rensaza.app.work.ui.home.activities.NewsDetailsActivity;
import com.rensaza.app.work.ui.home.activities.NewsListActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import com.google.gson.JsonObject;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * News, messages, the avatar upload and the update check, each from where the user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsMessageJobsTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        UserManager.getInstance().clearLoginData();
    }

    /** The activity that the given one started last, created and resumed. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent it returns; a wrong screen fails the assert
        // before anything is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void clickRow(RecyclerView list, int position) {
        // A row's holder exists only once the data has arrived and the list has laid it out.
        AppTestSupport.idle(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void newsTickerOpensTheListAndAnArticle() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ll_news_list).performClick();
        NewsListActivity list = next(main, NewsListActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.rv_news);
        // The list holds 3 rows once the news reply arrives; row 1's title and body are then
        // checked.
        AppTestSupport.idle(() -> rows.getAdapter().getItemCount() == 3);

        clickRow(rows, 1);
        NewsDetailsActivity details = next(list, NewsDetailsActivity.class).get();
        TextView title = details.findViewById(R.id.tv_title);
        AppTestSupport.idle(() -> "五一购物节活动预告".equals(title.getText().toString()));
        WebView content = details.findViewById(R.id.wv_content);
        // The article body reaches the WebView through loadDataWithBaseURL, so the shadow's record
        // of that call holds the text.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("限时优惠"));
    }

    @Test
    public void readingEveryMessageClearsTheBellDot() {
        AppTestSupport.login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View dot = main.get().findViewById(R.id.view_new_msg);
        // The dot turns visible once the logged-in main screen learns of unread messages.
        AppTestSupport.idle(() -> dot.getVisibility() == View.VISIBLE);

        main.get().findViewById(R.id.fl_msg).performClick();
        ActivityController<MessageActivity> messages = next(main.get(), MessageActivity.class);
        RecyclerView rows = messages.get().findViewById(R.id.rv_message);
        AppTestSupport.idle(() -> rows.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            clickRow(rows, i);
            MessageDetailsActivity details = next(messages.get(), MessageDetailsActivity.class).get();
            TextView title = details.findViewById(R.id.tv_title);
            AppTestSupport.idle(() -> title.getText().length() > 0);
            // Pausing and resuming the list makes it reload, after which the row just read is
            // expected to hide its own dot; read is a final copy of i for the lambda.
            messages.pause().resume();
            int read = i;
            AppTestSupport.idle(() -> rows.findViewHolderForAdapterPosition(read) != null
                    && rows.findViewHolderForAdapterPosition(read).itemView.findViewById(R.id.view_new_msg).getVisibility() == View.GONE);
        }

        // Resuming the main screen makes it check again; with every message read, the dot hides.
        main.pause().resume();
        AppTestSupport.idle(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromCameraIsUploadedAndAFailedGalleryUploadWarns() throws Exception {
        AppTestSupport.login();
        // Granting storage and camera up front lets the picker go straight to its intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(3).select();
        // The server's record for the seeded user, whose headImg the upload is expected to change.
        Store.User user = AppTestSupport.server().store.users.get("13800138000");
        // A solid 900x600 bitmap; the NATIVE graphics mode lets compress produce real JPEG bytes
        // from it.
        Bitmap photo = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);

        Intent camera = choosePicture(main, R.id.tv_capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture URI's first path segment names the root: camera_external maps to the
        // external cache dir, anything else to the internal one, and the last segment is the file
        // name.
        File dir = "camera_external".equals(target.getPathSegments().get(0)) ? main.getExternalCacheDir() : main.getCacheDir();
        write(photo, new File(dir, target.getLastPathSegment()));
        // Delivers the camera result as onActivityResult would; the app then starts the crop
        // screen, which crop answers.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        crop(main, photo);
        // A headImg holding upload/head/ shows that the server stored the upload.
        AppTestSupport.idle(() -> user.headImg.contains("upload/head/"));

        // Removing the session makes the server reject the token, so the gallery upload fails and
        // the app shows the session-expired toast.
        AppTestSupport.server().store.sessions.remove(UserManager.getInstance().getToken());
        Intent gallery = choosePicture(main, R.id.tv_gallery);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(main.getCacheDir(), "picked.jpg");
        write(photo, picked);
        // The gallery result carries the picked file's URI as its data, as a picker returns it.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(main, photo);
        AppTestSupport.idle(() -> ShadowToast.getLatestToast() != null
                && "登录已失效，请重新登录".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
    }

    /** Avatar, then the sheet's row: the picture source it starts. */
    private static Intent choosePicture(MainActivity main, int rowId) {
        main.findViewById(R.id.iv_avatar).performClick();
        // The picture sheet is a dialog; waits until a showing one holds the row.
        AppTestSupport.idle(() -> shown(rowId) != null);
        shown(rowId).findViewById(rowId).performClick();
        Intent[] started = {null};
        AppTestSupport.idle(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The crop screen that was started writes its output and returns it. */
    private static void crop(MainActivity main, Bitmap photo) throws Exception {
        // The crop intent names the output URI; writing the JPEG there and returning RESULT_OK
        // with that URI finishes the crop as the crop screen would.
        Intent crop = shadowOf(main).getNextStartedActivity();
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        write(photo, new File(output.getPath()));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    private static void write(Bitmap photo, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The showing dialog that holds the given view, or null. */
    private static Dialog shown(int viewId) {
        // The recorded list also keeps dismissed dialogs, so isShowing filters them out.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(viewId) != null)
                .findFirst().orElse(null);
    }

    /** The update dialog shown, or null (the pop-up picture dialog has no title). */
    private static AlertDialog updateDialog() {
        // The pop-up picture dialog is also an AlertDialog, so the title prefix picks the update
        // one; String.valueOf turns a null title into "null", which fails startsWith.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) d).getTitle()).startsWith("发现新版本")).findFirst().orElse(null);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndAnOlderOneNothing() throws Exception {
        // Edits made to this seed object change what the server returns for the version check;
        // finally restores 1.0.0 and isForced 0 for later tests.
        JsonObject version = AppTestSupport.server().seed.getAsJsonObject("version");
        try {
            version.addProperty("Ver", "1.1");
            // isForced 1 is expected to make the update dialog not cancelable.
            version.addProperty("isForced", 1);
            Robolectric.setupActivity(MainActivity.class);
            AppTestSupport.idle(() -> updateDialog() != null);
            assertEquals("发现新版本 1.1", shadowOf(updateDialog()).getTitle().toString());
            assertFalse(shadowOf(updateDialog()).isCancelable());

            // Clears the recorded dialogs so that the first activity's dialog is not found again.
            ShadowDialog.reset();
            version.addProperty("Ver", "0.9.9");
            MainActivity older = Robolectric.setupActivity(MainActivity.class);
            // With no dialog to wait for, replied waits until all the presenter's requests are
            // handled, so a null dialog means the older version was judged, not that the reply is
            // still pending.
            AppTestSupport.idle(() -> AppTestSupport.replied(older));
            assertNull(updateDialog());
        } finally {
            version.addProperty("Ver", "1.0.0");
            version.addProperty("isForced", 0);
        }
    }
}
