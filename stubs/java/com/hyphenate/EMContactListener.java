// Stand-in for the Easemob IM SDK's com.hyphenate.EMContactListener: contact events.
package com.hyphenate;

public interface EMContactListener {

    default void onContactAdded(String username) {
    }

    default void onContactDeleted(String username) {
    }

    default void onContactInvited(String username, String reason) {
    }
}
