// Stand-in for the Easemob UI kit's com.hyphenate.easeui.interfaces.EaseConnectionListener: an
// EMConnectionListener whose callbacks all do nothing, to override selectively.
package com.hyphenate.easeui.interfaces;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMLoginExtensionInfo;

public class EaseConnectionListener implements EMConnectionListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onTokenWillExpire() {
    }

    @Override
    public void onLogout(int errorCode, EMLoginExtensionInfo info) {
    }
}
