/*
 * Stand-in for the phone camera used by the face SDK (com.lorritor.api.AuthBuilder): no camera is here,
 * so each shot (ID card front, back, living face) is a small solid JPEG in its own colour.
 */
package com.lorritor.camera;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class FaceCamera {
    public static final int CARD_FRONT = 0xFF3366CC;
    public static final int CARD_BACK = 0xFF66AA33;
    public static final int FACE = 0xFFEECC99;

    /** Takes one shot; {@code shot} is one of the constants above. */
    public static byte[] capture(int shot) {
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(shot);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
