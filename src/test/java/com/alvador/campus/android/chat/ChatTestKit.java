package com.alvador.campus.android.chat;

import com.alvador.campus.android.app.TestLogin;
import com.hyphenate.chat.EMClient;

/**
 * Shared by the chat tests (run with AppRunner.ConsentedApplication, so ChatInit runs at start).
 */
public final class ChatTestKit {

    /** Login, then the IM login that the login starts (ChatInit). */
    public static String loginWithIm(String phone) {
        String id = TestLogin.login(phone);
        TestLogin.waitFor(() -> id.equals(EMClient.getInstance().getCurrentUser()));
        return id;
    }

    private ChatTestKit() {
    }
}
