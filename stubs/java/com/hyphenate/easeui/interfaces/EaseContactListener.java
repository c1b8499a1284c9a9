// Stand-in for the Easemob UI kit's com.hyphenate.easeui.interfaces.EaseContactListener: an
// EMContactListener whose callbacks all do nothing, to override selectively.
package com.hyphenate.easeui.interfaces;

import com.hyphenate.EMContactListener;

public class EaseContactListener implements EMContactListener {

    @Override
    public void onContactAdded(String username) {
    }

    @Override
    public void onContactDeleted(String username) {
    }

    @Override
    public void onContactInvited(String username, String reason) {
    }
}
