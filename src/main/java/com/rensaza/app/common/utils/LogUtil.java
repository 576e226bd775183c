/*
 * Writes error and info logs under one fixed tag; String.valueOf turns a null message into the
 * text "null".
 */
package com.rensaza.app.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "rensaza";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
