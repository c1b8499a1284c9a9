// Stand-in for the Easemob UI kit's com.hyphenate.easeui.configs.EaseIMConfig: the kit's settings.
package com.hyphenate.easeui.configs;

public class EaseIMConfig {

    private final EaseChatConfig chatConfig = new EaseChatConfig();

    public EaseChatConfig getChatConfig() {
        return chatConfig;
    }
}
