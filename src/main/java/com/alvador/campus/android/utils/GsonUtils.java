package com.alvador.campus.android.utils;

import e.f.b.e_2;

import java.lang.reflect.Type;

public class GsonUtils {
    /**
     * The holder class delays creating the single shared instance until getGson is first called.
     */
    private static class GsonHolder {
        private static e_2 gson = new e_2();
    }

    private static e_2 getGson() {
        return GsonHolder.gson;
    }

    /**
     * Any exception gives null here, while the Type overload below lets exceptions propagate.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return getGson().j(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        return getGson().k(json, type);
    }

    public static String toJson(Object bean) {
        return getGson().s(bean);
    }

}
