package com.alvador.campus.android.utils.storage;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * KV storage.
 */
public class KvStore {
    /**
     * Null until getDefault or getMultiProcess assigns it. A KvStore made with new has no store,
     * so every accessor on it throws NullPointerException.
     */
    private MMKV mmkv;

    /**
     * Read when a holder class below is first loaded, so init must run before the first getDefault
     * or getMultiProcess call.
     */
    private static String storeNamePrefix = null;

    private static class DefaultInstanceHolder {
        private static KvStore instance = new KvStore();
    }

    /**
     * This is a separate holder so the prefix is read at the first getDefault call, not when
     * KvStore loads. If init has not run, string concatenation gives the name "null_default".
     */
    private static class DefaultMmkvHolder {
        private static MMKV mmkv = MMKV.mmkvWithID(storeNamePrefix + "_default");
    }

    /**
     * Get default KvStore instance. Used for process private only.
     */
    public static KvStore getDefault() {
        KvStore instance = DefaultInstanceHolder.instance;
        // Every call reassigns the same holder value, so the instance and its store never change
        // after the first call.
        instance.mmkv = DefaultMmkvHolder.mmkv;
        return instance;
    }

    private static class MultiProcessInstanceHolder {
        private static KvStore instance = new KvStore();
    }

    private static class MultiProcessMmkvHolder {
        /**
         * Same lazy rule as the default store. The name ends in "_multi", so prefix "app" gives
         * "app_multi".
         */
        private static MMKV mmkv = MMKV.mmkvWithID(storeNamePrefix + "_multi", 2);
    }

    /**
     * Get multi-process KvStore instance. Used for multiple processes.
     */
    public static KvStore getMultiProcess() {
        KvStore instance = MultiProcessInstanceHolder.instance;
        instance.mmkv = MultiProcessMmkvHolder.mmkv;
        return instance;
    }

    /**
     * Stores the name prefix of the stores and initializes MMKV.
     */
    public static String init(Context context, String namePrefix) {
        // Changing the prefix after a store was first obtained has no effect on that store.
        storeNamePrefix = namePrefix;
        return MMKV.initialize(context);
    }

    /**
     * Whether the key exists.
     */
    public boolean containsKey(String key) {
        return mmkv.containsKey(key);
    }

    /**
     * Get value.
     *
     * @param key          key
     * @param defaultValue default value
     * @return value
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    /**
     * Get value.
     *
     * @param key          key
     * @param defaultValue default value
     * @return value
     */
    public int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    /**
     * Get value.
     *
     * @param key          key
     * @param defaultValue default value
     * @return value
     */
    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    /**
     * Get value.
     *
     * @param key key
     * @return value
     */
    public String getString(String key) {
        return mmkv.decodeString(key);
    }

    /**
     * Get value.
     *
     * @param key          key
     * @param defaultValue default value
     * @return value
     */
    public String getStringOrDefault(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    /**
     * Put <key, value> pair.
     *
     * @param key   key
     * @param value value
     */
    public void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    /**
     * Put <key, value> pair.
     *
     * @param key   key
     * @param value value
     */
    public void putInt(String key, int value) {
        mmkv.encode(key, value);
    }

    /**
     * Put <key, value> pair.
     *
     * @param key   key
     * @param value value
     */
    public void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    /**
     * Put <key, value> pair.
     *
     * @param key   key
     * @param value value
     */
    public void putString(String key, String value) {
        mmkv.encode(key, value);
    }

    /**
     * Remove key-value pair.
     */
    public void remove(String key) {
        mmkv.removeValueForKey(key);
    }

}
