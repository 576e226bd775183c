/*
 * Shrinks a bitmap so its longer side is at most 480 pixels, keeping the aspect ratio; smaller
 * images come back as the same object.
 */
package com.rensaza.app.common.utils;

import android.graphics.Bitmap;

/**
 * 头像压缩：长边超过 MAX_SIDE 像素时等比缩小
 */
public class BitmapHelper {
    private static final int MAX_SIDE = 480;

    public static Bitmap compressImage(Bitmap image) {
        int side = Math.max(image.getWidth(), image.getHeight());
        if (side <= MAX_SIDE) {
            return image;
        }
        // Example: 960x640 gives a scale of 0.5 and a 480x320 result, while Math.max(1, …) stops a
        // 1 px side scaled by 0.1 from rounding to zero.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }
}
