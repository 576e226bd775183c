/*
 * Shows a short, centred toast whose view is a white-text TextView on a coloured background, with
 * one colour each for warning, success and normal messages. All three public methods go through
 * show, which builds a new TextView and Toast from the application context on every call.
 */
package com.rensaza.app.common.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.rensaza.app.work.MyApplication;

/**
 * 全局提示：警告、成功、普通三种样式
 */
public class ToastHelper {
    private static ToastHelper sInstance;

    /**
     * Lazily creates the shared instance; synchronized so two threads calling at once cannot both
     * create one.
     */
    public static synchronized ToastHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ToastHelper();
        }
        return sInstance;
    }

    public void showWarn(String message) {
        show(message, Color.parseColor("#E53935"));
    }

    public void showSucceed(String message) {
        show(message, Color.parseColor("#43A047"));
    }

    public void showNormal(String message) {
        show(message, Color.parseColor("#616161"));
    }

    private void show(String message, int color) {
        // Null or empty messages are dropped silently, so callers can pass a server message
        // without checking it.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Relies on MyApplication's static context, which is set only once MyApplication.onCreate
        // has run.
        TextView text = new TextView(MyApplication.getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(color);
        text.setPadding(32, 16, 32, 16);
        Toast toast = new Toast(MyApplication.getContext());
        toast.setView(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
