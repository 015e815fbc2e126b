/*
 * Stores every value as a string in one private SharedPreferences file. So put and get carry only
 * text, and callers parse numbers or booleans themselves.
 */
package com.talnotor.ziyuanhe.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (user id, name, phone...) in one SharedPreferences file.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Saves the value as text. */
    public static void put(Context context, String key, Object object) {
        // String.valueOf turns a null value into the text "null" rather than removing the key.
        sp(context).edit().putString(key, String.valueOf(object)).apply();
    }

    /** Reads the text saved under key; the default when nothing is saved. */
    public static Object get(Context context, String key, Object defaultObject) {
        // The default is converted to text too, so get never returns the original object type.
        return sp(context).getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
