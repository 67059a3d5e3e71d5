/*
 * apply updates memory at once and writes to disk in the background, so a read right after sees
 * the value; a null value removes the key.
 */
package com.talvonex.bc.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String settings in the app's default preferences.
 */
public class SPUtils {
    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
