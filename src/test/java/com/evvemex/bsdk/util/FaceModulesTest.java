/*
 * Runs ModuleSmile on one synthetic NV21 frame and checks that it reports the face rectangle, the
 * left-eye point and the smile score, then checks that LivingRecord writes the same frame bytes to
 * a file on external storage. The callback appends everything to one list, so a single
 * assertEquals checks both the values and the order in which they arrive.
 */
package com.evvemex.bsdk.util;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;

import com.hotvision.utility.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * ModuleSmile scores a camera frame holding a face, LivingRecord records the frames.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceModulesTest {

    @Test
    public void smileOfOneFrameIsScoredAndRecorded() throws Exception {
        // A 40x40 NV21 frame: dark ground, a bright face at 10..30 with dark eyes and a striped (smiling) mouth.
        byte[] nv21 = new byte[40 * 40 * 3 / 2];
        // NV21 is a full-size luma plane followed by a half-size chroma plane, so 40*40*3/2 = 2400
        // bytes; the loops fill only the first 1600 luma bytes and chroma stays 0.
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                boolean face = x >= 10 && x < 30 && y >= 10 && y < 30;
                boolean mouth = y >= 23 && y < 26 && x >= 15 && x < 25;
                // For example (12,12) gets 200, (16,23) in the mouth gets 0, and (15,23) gets 255,
                // stored as -1 after the byte cast.
                nv21[y * 40 + x] = (byte) (!face ? 30 : mouth ? (x % 2 == 0 ? 255 : 0) : 200);
            }
        }
        // Index y*40+x, so these darken single pixels at (16,18) and (24,18); the expected left
        // eye is (16,18).
        nv21[18 * 40 + 16] = 0;
        nv21[18 * 40 + 24] = 0;
        Size size = new Size();
        size.width = 40;
        size.height = 40;
        List<Object> seen = new ArrayList<>();
        ModuleSmile smile = new ModuleSmile(new ModuleSmile.FVSmileCallback() {
            @Override
            public void onSmileScore(int score) {
                seen.add(score);
            }

            @Override
            public void onFaceLocation(Rect facert, Point lefteye, Point righteye) {
                seen.add(new Rect(facert));
                seen.add(new Point(lefteye));
            }
        });
        smile.execute(nv21, size, 1, 270);
        smile.release();
        assertEquals(Arrays.asList(new Rect(10, 10, 30, 30), new Point(16, 18), 100), seen);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LivingRecord.getInstance().createFile(true, "/living", "smile", ".nv21");
        LivingRecord.getInstance().writeFile(nv21);
        LivingRecord.getInstance().closeFile();
        // The expected path joins the external storage root with the directory, name and extension
        // passed to createFile.
        File file = new File(Environment.getExternalStorageDirectory(), "living/smile.nv21");
        assertArrayEquals(nv21, Files.readAllBytes(file.toPath()));
    }
}
