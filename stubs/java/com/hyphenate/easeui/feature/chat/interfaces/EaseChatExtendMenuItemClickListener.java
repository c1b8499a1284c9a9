// Stand-in for the Easemob UI kit's
// com.hyphenate.easeui.feature.chat.interfaces.EaseChatExtendMenuItemClickListener.
package com.hyphenate.easeui.feature.chat.interfaces;

import android.view.View;

public interface EaseChatExtendMenuItemClickListener {

    void onChatExtendMenuItemClick(int itemId, View view);
}
