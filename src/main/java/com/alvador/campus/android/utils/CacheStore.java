package com.alvador.campus.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value cache over SharedPreferences. getInstance() is private to the process,
 * getMultiProcess() is shared with the app's other processes.
 */
public class CacheStore {

    private final String name;
    private final int mode;

    private CacheStore(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    private static class InstanceHolder {
        private static final CacheStore instance = new CacheStore("cache_store", Context.MODE_PRIVATE);
    }

    private static class MultiProcessHolder {
        @SuppressWarnings("deprecation")
        private static final CacheStore instance = new CacheStore("cache_store_multi", Context.MODE_MULTI_PROCESS);
    }

    public static CacheStore getInstance() {
        return InstanceHolder.instance;
    }

    public static CacheStore getMultiProcess() {
        return MultiProcessHolder.instance;
    }

    /**
     * Looked up on every call, so a multi-process store reloads what other processes wrote.
     */
    private SharedPreferences prefs() {
        return AppUtils.getApplication().getSharedPreferences(name, mode);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
