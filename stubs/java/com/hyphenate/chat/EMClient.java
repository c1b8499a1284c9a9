// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMClient: an in-memory IM client. It keeps,
// per user, conversations, unread counts, contacts, remarks and do-not-disturb settings, and the
// groups of all users, for the life of the process; messages sent through EMChatManager reach their
// recipients' conversations, and the logged-in user's listeners, at once (an offline recipient's at
// their next login). Connection events go through com.hyphenate.ConnectionListenerDispatcher, errors
// through CallBackNotifier.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.CallBackNotifier;
import com.hyphenate.ConnectionListenerDispatcher;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    /** Error codes the stand-in reports. */
    static final int ERROR_NOT_INITED = 1;
    static final int ERROR_INVALID_PARAM = 205;
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_AUTHENTICATION_FAILED = 202;
    static final int ERROR_NOT_FOUND = 204;

    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private EMOptions options = new EMOptions();
    private boolean sdkInited;
    private String currentUser;
    private boolean connected;

    private final Map<String, EMUserData> users = new HashMap<>();
    final Map<String, EMGroup> groups = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context != null ? context.getApplicationContext() : null;
        if (options != null) {
            this.options = options;
        }
        sdkInited = true;
    }

    public boolean isSdkInited() {
        return sdkInited;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    /**
     * Logs in at once; any non-empty token is accepted.
     */
    public void loginWithToken(String username, String token, EMCallBack callback) {
        if (!sdkInited) {
            CallBackNotifier.notifyError(callback, ERROR_NOT_INITED, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(username)) {
            CallBackNotifier.notifyError(callback, ERROR_INVALID_PARAM, "username is empty");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            CallBackNotifier.notifyError(callback, ERROR_AUTHENTICATION_FAILED, "token is empty");
            return;
        }
        currentUser = username;
        connected = true;
        for (EMConnectionListener listener : connectionListeners) {
            ConnectionListenerDispatcher.dispatchConnected(listener);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        chatManager.deliverOffline(username);
    }

    public void logout(boolean unbindToken) {
        logout(unbindToken, null);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        boolean wasConnected = connected;
        currentUser = null;
        connected = false;
        if (wasConnected) {
            for (EMConnectionListener listener : connectionListeners) {
                ConnectionListenerDispatcher.dispatchDisconnected(listener);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedIn() {
        return currentUser != null && connected;
    }

    /**
     * True while a login session is kept, i.e. from a successful login until logout.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * The stored data of a user, created on first use.
     */
    synchronized EMUserData userData(String username) {
        EMUserData data = users.get(username);
        if (data == null) {
            data = new EMUserData();
            users.put(username, data);
        }
        return data;
    }

    /**
     * The logged-in user's data, or null when nobody is logged in.
     */
    EMUserData currentData() {
        String user = currentUser;
        return user == null ? null : userData(user);
    }
}
