/*
 * Wraps one private preferences file, fetched through the app context on each call, with typed
 * getters and putters plus an untyped put and get that pick the type from the value. Every write
 * uses apply, so it shows in memory at once and reaches disk asynchronously.
 */
package com.adsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences.
 */
public final class SpUtils {

    public static final String NAME = "app_prefs";

    /**
     * Values are read and written only under NAME; renaming it leaves earlier values unread.
     */
    public static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Stores the value under its own type: Integer, Long, Boolean, Float or, for anything else,
     * its text.
     */
    public static void put(String key, Object value) {
        // One editor serves every branch, so the single apply stores exactly one key.
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including Double and null, is stored as text: 2.5d becomes "2.5" and
            // null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The stored value, typed like defValue; defValue when nothing is stored.
     */
    public static Object get(String key, Object defValue) {
        SharedPreferences p = prefs();
        // The default's type picks the getter; reading a key stored under a different type makes
        // SharedPreferences throw ClassCastException.
        if (defValue instanceof Integer) {
            return p.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return p.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            return p.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return p.getFloat(key, (Float) defValue);
        }
        // A null default or one of any other type reads as a string, so a Double default 2.5 comes
        // back as "2.5", matching how put stores it.
        return p.getString(key, defValue == null ? null : String.valueOf(defValue));
    }
}
