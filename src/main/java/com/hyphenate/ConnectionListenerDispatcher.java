/*
 * Static helpers that relay connection and token events to a connection listener, one call per
 * method with no state of their own. The three logout helpers differ only in which onLogout
 * overload they reach and what they pass to it.
 */
package com.hyphenate;

import com.hyphenate.chat.EMLoginExtensionInfo;

public final class ConnectionListenerDispatcher {

    public static void dispatchConnected(EMConnectionListener listener) {
        listener.onConnected();
    }

    public static void dispatchDisconnected(EMConnectionListener listener) {
        listener.onDisconnected();
    }

    public static void dispatchTokenExpired(EMConnectionListener listener) {
        listener.onTokenExpired();
    }

    public static void dispatchTokenWillExpire(EMConnectionListener listener) {
        listener.onTokenWillExpire();
    }

    /**
     * Forwards a logout with the device info taken from the extension info.
     */
    public static void dispatchLogoutWithInfo(EMConnectionListener listener, int errorCode, EMLoginExtensionInfo info) {
        // Fails with NullPointerException when info is null, because the device info is read
        // before the listener is called.
        listener.onLogout(errorCode, info.getDeviceInfo());
    }

    @Deprecated
    public static void dispatchLogoutLegacy(EMConnectionListener listener, int errorCode) {
        listener.onLogout(errorCode);
    }

    /**
     * Forwards a logout; the message is not passed on.
     */
    @Deprecated
    public static void dispatchLogoutWithMessage(EMConnectionListener listener, int errorCode, String errorMessage) {
        listener.onLogout(errorCode);
    }
}
