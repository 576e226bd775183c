/*
 * Saves and reads the ID certification key in the private SharedPreferences file "data", opened
 * through the application context.
 */
package com.rensaza.app.work.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensaza.app.work.MyApplication;

/**
 * 业务数据的本地保存（SharedPreferences）
 */
public class DataSPUtils {
    private static final String KEY_ID_CER_KEY = "id_cer_key";

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * 保存服务器下发的身份证认证key
     */
    public static void saveIdCerKey(String idCerKey) {
        // apply writes to disk in the background, and the new value is readable at once.
        prefs().edit().putString(KEY_ID_CER_KEY, idCerKey).apply();
    }

    public static String getIdCerKey() {
        // An empty string means no key has been saved.
        return prefs().getString(KEY_ID_CER_KEY, "");
    }
}
