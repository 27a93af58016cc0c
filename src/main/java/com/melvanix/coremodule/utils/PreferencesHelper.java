package com.melvanix.coremodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key-value store in the application's SharedPreferences. Objects are kept as JSON under their
 * class name, so getData(X.class) returns what saveData(x) last wrote (or null); strings are kept
 * under their own key. The Application must call init(Context) before any other method.
 */
public class PreferencesHelper {
    private static final String FILE_NAME = "lcx_preferences";
    private static final Gson GSON = new Gson();
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Object data) {
        preferences.edit().putString(data.getClass().getName(), GSON.toJson(data)).apply();
    }

    public static <T> T getData(Class<T> clazz) {
        String json = preferences.getString(clazz.getName(), null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void remove(Class<?> clazz) {
        preferences.edit().remove(clazz.getName()).apply();
    }

    public static void saveData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getData(String key) {
        return preferences.getString(key, null);
    }

    public static String getData(String key, String def) {
        return preferences.getString(key, def);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
