// Stand-in for the Easemob IM service's REST API as an app's backend calls it (not a client SDK
// class): the backend adds friendships and sends messages as its own accounts. It acts on the
// in-memory data that EMClient keeps for every user, as the real service acts on its store.
package com.hyphenate.chat;

public final class EMRestService {

    private EMRestService() {
    }

    /** Makes the two users contacts of each other. */
    public static void addFriend(String a, String b) {
        EMClient.getInstance().contactManager().befriend(a, b);
    }

    /** Sends a one-to-one text message from one user (an account of the backend) to another. */
    public static void sendText(String from, String to, String text) {
        EMMessage message = EMMessage.createTextSendMessage(text, to);
        message.setFrom(from);
        EMClient.getInstance().chatManager().deliver(message);
    }
}
