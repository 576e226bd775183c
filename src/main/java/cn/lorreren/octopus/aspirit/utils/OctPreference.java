/*
 * Wraps the app's single private SharedPreferences file, named by OCTOPUS_PREFS_FILE_NAME. Writes
 * go through saveValue and removeValue, each of which commits synchronously. getValue reads from
 * the full map and casts the result to the caller's expected type.
 */
package cn.lorreren.octopus.aspirit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class OctPreference {
    private final SharedPreferences preferences;

    public OctPreference(Context context) {
        preferences = context.getSharedPreferences(OctopusConstants.OCTOPUS_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存值
     */
    public void saveValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Dispatches on runtime type. Any other type, or null, puts nothing, but the commit and
        // log still run.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // commit() writes synchronously and returns whether it succeeded; that result is only
        // logged, never returned.
        OctopusLog.e("保存结果：" + editor.commit());
    }

    /**
     * 获得值
     */
    public <T> T getValue(String key, T defaultValue) {
        Map map = preferences.getAll();
        Object object = map.get(key);
        // The cast is unchecked, so a stored value of another type, such as an Integer read with a
        // String default, fails with ClassCastException where the caller assigns it.
        return object == null ? defaultValue : (T) object;
    }

    /**
     * 删除值
     */
    public void removeValue(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 删除所有值
     */
    public void removeAllValues() {
        Map<String, ?> map = preferences.getAll();
        Set<String> keys = map.keySet();
        // Removes keys one at a time, so each key costs its own commit.
        for (String elem : keys) {
            removeValue(elem);
        }
    }
}
