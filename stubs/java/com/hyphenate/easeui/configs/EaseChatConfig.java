// Stand-in for the Easemob UI kit's com.hyphenate.easeui.configs.EaseChatConfig: chat screen
// switches.
package com.hyphenate.easeui.configs;

/**
 * Both options start true until a setter changes them.
 */
public class EaseChatConfig {

    private boolean enableChatPingMessage = true;
    private boolean enableSendCombineMessage = true;

    public boolean getEnableChatPingMessage() {
        return enableChatPingMessage;
    }

    public void setEnableChatPingMessage(boolean enable) {
        this.enableChatPingMessage = enable;
    }

    public boolean getEnableSendCombineMessage() {
        return enableSendCombineMessage;
    }

    public void setEnableSendCombineMessage(boolean enable) {
        this.enableSendCombineMessage = enable;
    }
}
