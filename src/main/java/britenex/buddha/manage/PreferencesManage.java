/*
 * Writes single values into the app's shared preferences through one lazily created, synchronized
 * singleton, choosing the typed setter from the value's runtime class.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.content.SharedPreferences;

import britenex.buddha.MainApplication;

/**
 * Key-value store of the app, kept in the application's "config" preferences (the same file
 * SpUtil uses). put stores strings, numbers and booleans under their own type.
 */
public class PreferencesManage {
    private static PreferencesManage instance;

    private PreferencesManage() {
    }

    public static synchronized PreferencesManage getInstance() {
        if (instance == null) {
            instance = new PreferencesManage();
        }
        return instance;
    }

    /**
     * Fetched on every call through MainApplication.instance, which must already be set before any
     * put.
     */
    private SharedPreferences getPreferences() {
        return MainApplication.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double or a String, is stored as its toString text, so a
            // Double 1.5 can be read back only as the string "1.5".
            editor.putString(key, value.toString());
        }
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }
}
