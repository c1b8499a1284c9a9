/*
 * Wraps one shared Gson instance, created lazily by the holder class on first use, for JSON
 * conversion.
 */
package com.alvador.campus.android.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * Any parse error yields null here, while the Type overload lets Gson's exceptions propagate
     * to the caller.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static String toJson(Object bean) {
        return getGson().toJson(bean);
    }

}
