/*
 * Holds two process-wide static hooks, a text/user-number pair callback and a string predicate,
 * that any code can set and read.
 */
package com.alvador.campus.android.utils;

public class CallbackRegistry {
    public interface PairCallback {
        void onResult(String text, String toUserNo);
    }

    public interface StringFilter {
        boolean accept(String value);
    }

    public static PairCallback callback;
    public static StringFilter filter;
}
