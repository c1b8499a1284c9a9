/*
 * Passes an error code and message to a value callback's onError unchanged.
 */
package com.hyphenate;

public final class ValueCallBackNotifier {

    public static void notifyValueError(EMValueCallBack cb, int error, String errorMsg) {
        cb.onError(error, errorMsg);
    }
}
