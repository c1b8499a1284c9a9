// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMLoginExtensionInfo: details of a forced
// logout (the device that took over the session).
package com.hyphenate.chat;

public class EMLoginExtensionInfo {

    private final String deviceInfo;

    public EMLoginExtensionInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }
}
