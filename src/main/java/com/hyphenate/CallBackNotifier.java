/*
 * Forwards an error code and message to the callback's onError unchanged.
 */
package com.hyphenate;

public final class CallBackNotifier {

    public static void notifyError(EMCallBack cb, int error, String errorMsg) {
        cb.onError(error, errorMsg);
    }
}
