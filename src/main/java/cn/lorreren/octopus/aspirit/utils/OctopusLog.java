/*
 * Error-level logcat output under a fixed tag, silenced when the static DEBUG switch is off; a
 * null message logs as "null".
 */
package cn.lorreren.octopus.aspirit.utils;

import android.util.Log;

/**
 * 日志
 */
public class OctopusLog {
    public static boolean DEBUG = true;
    private static final String TAG = "octopus";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
