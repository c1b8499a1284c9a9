// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMOptions: client options.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

public class EMOptions {

    private String appKey;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean autoLogin = true;
    private EMPushConfig pushConfig;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public boolean getRequireAck() {
        return requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setPushConfig(EMPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public EMPushConfig getPushConfig() {
        return pushConfig;
    }
}
