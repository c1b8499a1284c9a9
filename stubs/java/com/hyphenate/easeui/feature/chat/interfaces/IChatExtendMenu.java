// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.chat.interfaces.IChatExtendMenu:
// the chat's "more" menu (take picture, album, video ...).
package com.hyphenate.easeui.feature.chat.interfaces;

public interface IChatExtendMenu {

    void setEaseChatExtendMenuItemClickListener(EaseChatExtendMenuItemClickListener listener);

    void clear();

    void registerMenuItem(int nameRes, int itemId, int iconResId, int order);

    void registerMenuItem(String name, int itemId, int iconResId, int order);
}
