// Stand-in for the Easemob UI kit's com.hyphenate.easeui.interfaces.EaseMessageListener: an
// EMMessageListener whose callbacks all do nothing, to override selectively.
package com.hyphenate.easeui.interfaces;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EaseMessageListener implements EMMessageListener {

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
    }
}
