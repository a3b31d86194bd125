package org.zf.cook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the app, holding flags and texts; a flag is read with a Boolean default.
 */
public class SPUtil {
    private static SharedPreferences sp;

    /**
     * Must run before any get or put; until then sp is null and both throw.
     */
    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Object getData(String key, Object defValue) {
        if (defValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defValue);
        // Any default that isn't a Boolean is cast to String, so other types throw
        // ClassCastException.
        return sp.getString(key, (String) defValue);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
