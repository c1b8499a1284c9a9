// Stand-in for the Easemob IM SDK's com.hyphenate.EMConnectionListener: connection state events,
// delivered through ConnectionListenerDispatcher.
package com.hyphenate;

import com.hyphenate.chat.EMLoginExtensionInfo;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected();

    default void onTokenExpired() {
    }

    default void onTokenWillExpire() {
    }

    default void onLogout(int errorCode) {
    }

    default void onLogout(int errorCode, String info) {
    }

    default void onLogout(int errorCode, EMLoginExtensionInfo info) {
    }
}
