// Plain stand-in for the HotVision face SDK (com.hotvision), a native vendor library that no registry
// here serves: a camera frame attached for detection (NV21: the luma plane first).
package com.hotvision.utility;

public class ImageBuffer {

    public static int HVII_NV21 = 17;

    private byte[] mData;
    private int mWidth;
    private int mHeight;

    public void AttachByteArray(byte[] data, int format, int width, int height, int stride) {
        if (format != HVII_NV21 || data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            throw new IllegalArgumentException("not an NV21 frame of " + width + "x" + height);
        }
        mData = data;
        mWidth = width;
        mHeight = height;
    }

    public void DetachByteArray(byte[] data) {
        if (mData == data) {
            Release();
        }
    }

    public void Release() {
        mData = null;
        mWidth = 0;
        mHeight = 0;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /** Brightness 0..255 of the pixel at x, y. */
    public int getLuma(int x, int y) {
        return mData[y * mWidth + x] & 0xff;
    }
}
