// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMContactManager: the logged-in user's
// contacts and remarks. The contacts are the friendships a backend adds through EMRestService, each
// user in the other's contacts. The "server" calls answer at once.
package com.hyphenate.chat;

import com.hyphenate.CallBackNotifier;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.ValueCallBackNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {

    private final EMClient client;
    private final List<EMContactListener> contactListeners = new CopyOnWriteArrayList<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void setContactListener(EMContactListener listener) {
        if (listener != null && !contactListeners.contains(listener)) {
            contactListeners.add(listener);
        }
    }

    public void removeContactListener(EMContactListener listener) {
        contactListeners.remove(listener);
    }

    public List<String> getContactsFromLocal() {
        EMUserData data = client.currentData();
        if (data == null) {
            return new ArrayList<>();
        }
        synchronized (data) {
            return new ArrayList<>(data.contacts.keySet());
        }
    }

    public EMContact fetchContactFromLocal(String username) {
        EMUserData data = client.currentData();
        if (data == null) {
            return null;
        }
        synchronized (data) {
            return data.contacts.get(username);
        }
    }

    public List<EMContact> getAllContactsFromLocal() {
        EMUserData data = client.currentData();
        if (data == null) {
            return new ArrayList<>();
        }
        synchronized (data) {
            return new ArrayList<>(data.contacts.values());
        }
    }

    public void asyncFetchAllContactsFromServer(EMValueCallBack<List<EMContact>> callback) {
        if (!client.isLoggedIn()) {
            if (callback != null) {
                ValueCallBackNotifier.notifyValueError(callback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(getAllContactsFromLocal());
        }
    }

    public void asyncGetAllContactsFromServer(EMValueCallBack<List<String>> callback) {
        if (!client.isLoggedIn()) {
            ValueCallBackNotifier.notifyValueError(callback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(getContactsFromLocal());
    }

    public void asyncSetContactRemark(String username, String remark, EMCallBack callback) {
        EMContact contact = fetchContactFromLocal(username);
        if (contact == null) {
            CallBackNotifier.notifyError(callback, EMClient.ERROR_NOT_FOUND, "not a contact: " + username);
            return;
        }
        contact.setRemark(remark);
        callback.onSuccess();
    }

    /**
     * Makes a and b contacts of each other; the logged-in one's listeners hear of the other.
     */
    void befriend(String a, String b) {
        String me = client.getCurrentUser();
        for (String[] pair : new String[][]{{a, b}, {b, a}}) {
            EMUserData data = client.userData(pair[0]);
            boolean added;
            synchronized (data) {
                added = data.contacts.putIfAbsent(pair[1], new EMContact(pair[1])) == null;
            }
            if (added && pair[0].equals(me)) {
                for (EMContactListener listener : contactListeners) {
                    listener.onContactAdded(pair[1]);
                }
            }
        }
    }

    /**
     * The SDK's deleteContact blocks on a server call and throws HyphenateException when it fails;
     * this stub declares no exception, returns quietly when nobody is logged in or the name is
     * null, and does nothing for a name that is not a contact.
     */
    public void deleteContact(String username) {
        String me = client.getCurrentUser();
        if (me == null || username == null) {
            return;
        }
        boolean removed;
        EMUserData mine = client.userData(me);
        synchronized (mine) {
            removed = mine.contacts.remove(username) != null;
        }
        EMUserData theirs = client.userData(username);
        synchronized (theirs) {
            theirs.contacts.remove(me);
        }
        if (removed) {
            for (EMContactListener listener : contactListeners) {
                listener.onContactDeleted(username);
            }
        }
    }
}
