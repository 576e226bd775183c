/*
 * Writes one error-level logcat line under a fixed tag, with no on/off switch.
 */
package com.lorritor.util;

import android.util.Log;

/**
 * SDK 日志
 */
public class SignLogger {
    public static void log(String msg) {
        Log.e("lorritor", msg);
    }
}
