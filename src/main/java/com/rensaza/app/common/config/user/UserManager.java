/*
 * Stores the login name, token, user id, AES key and IV in the private preferences file "user",
 * opened afresh through the application context on each call. Missing values read as empty
 * strings. Writes use apply, so later reads see them at once and they reach disk in the
 * background.
 */
package com.rensaza.app.common.config.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensaza.app.work.MyApplication;

/**
 * 登录状态，保存在SharedPreferences中
 */
public class UserManager {
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_AES_KEY = "aes_key";
    private static final String KEY_AES_IV = "aes_iv";

    private static UserManager sInstance;

    public static synchronized UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void saveLoginData(String userName, String token, String userId) {
        prefs().edit().putString(KEY_USER_NAME, userName).putString(KEY_TOKEN, token)
                .putString(KEY_USER_ID, userId).apply();
    }

    public void saveKey(String key) {
        prefs().edit().putString(KEY_AES_KEY, key).apply();
    }

    public void saveIv(String iv) {
        prefs().edit().putString(KEY_AES_IV, iv).apply();
    }

    public String getKey() {
        return prefs().getString(KEY_AES_KEY, "");
    }

    public String getIv() {
        return prefs().getString(KEY_AES_IV, "");
    }

    /**
     * 未登录时返回""
     */
    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    /**
     * A user counts as logged in whenever a non-empty token is stored.
     */
    public boolean isLogin() {
        return getToken().length() > 0;
    }

    public void clearLoginData() {
        // Clears every key in the file, including the AES key and IV used by SafeUtils.
        prefs().edit().clear().apply();
    }
}
