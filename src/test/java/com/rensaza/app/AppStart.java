/*
 * Advances Robolectric's main looper by hand instead of waiting in real time, takes the Intent
 * that SplashActivity fired and builds MainActivity from it, then walks the view tree for text and
 * draws it offscreen. The screen text goes to standard output and the picture to a file.
 */
package com.rensaza.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensaza.app.work.ui.SplashActivity;
import com.rensaza.app.work.ui.home.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the stand-in server, the launcher SplashActivity, its 3 s, then MainActivity;
 * prints the visible text of the screen and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Runs the tasks the splash posted within 3000 ms of simulated time, so its start of
        // MainActivity is recorded without a real wait.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 200 rounds of a 10 ms real sleep followed by an idle, about 2 s, let work from
        // background threads post back to the main looper before the screen is read.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        View root = main.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println(text);
        // Measuring and laying out at exactly 480x800 matches the bitmap size, so draw fills the
        // whole picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk that skips any view not shown, together with its children, and appends each
     * non-empty TextView text on its own line; Buttons and EditTexts count too, as they extend
     * TextView.
     */
    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
