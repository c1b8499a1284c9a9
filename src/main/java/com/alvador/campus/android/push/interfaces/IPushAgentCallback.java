/*
 * Receives tokens and notification clicks; from carries the reporter's simple class name, e.g.
 * "MiPush".
 */
package com.alvador.campus.android.push.interfaces;

public interface IPushAgentCallback {
    void onToken(String token, String from);

    void onNotificationClick(String message, String from);
}
