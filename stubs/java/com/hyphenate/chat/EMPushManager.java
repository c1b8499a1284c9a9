// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMPushManager: the logged-in user's
// do-not-disturb settings per conversation.
package com.hyphenate.chat;

import com.hyphenate.CallBackNotifier;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.ValueCallBackNotifier;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMPushManager {

    public enum EMPushRemindType {
        ALL, MENTION_ONLY, NONE
    }

    private final EMClient client;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /**
     * Like every method here, this calls back at once on the calling thread, whereas the SDK calls
     * back later from its own thread.
     */
    public void setSilentModeForConversation(String conversationId, EMConversation.EMConversationType type,
                                             EMSilentModeParam param, EMValueCallBack<EMSilentModeResult> callback) {
        EMUserData data = client.currentData();
        if (data == null || !client.isLoggedIn()) {
            ValueCallBackNotifier.notifyValueError(callback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (conversationId == null || param == null) {
            ValueCallBackNotifier.notifyValueError(callback, EMClient.ERROR_INVALID_PARAM, "invalid param");
            return;
        }
        EMPushRemindType remindType = param.getRemindType();
        long expire = 0;
        if (param.getParamType() == EMSilentModeParam.EMSilentModeParamType.SILENT_MODE_DURATION) {
            remindType = EMPushRemindType.NONE;
            expire = System.currentTimeMillis() + param.getSilentDuration() * 60_000L;
        }
        EMSilentModeResult result = new EMSilentModeResult(conversationId, type, remindType, expire);
        synchronized (data) {
            data.silentModes.put(conversationId, result);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void clearRemindTypeForConversation(String conversationId, EMConversation.EMConversationType type, EMCallBack callback) {
        EMUserData data = client.currentData();
        if (data == null || !client.isLoggedIn()) {
            CallBackNotifier.notifyError(callback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (data) {
            data.silentModes.remove(conversationId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getSilentModeForConversation(String conversationId, EMConversation.EMConversationType type,
                                             EMValueCallBack<EMSilentModeResult> callback) {
        EMUserData data = client.currentData();
        if (data == null || !client.isLoggedIn()) {
            ValueCallBackNotifier.notifyValueError(callback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        EMSilentModeResult result;
        synchronized (data) {
            result = data.silentModes.get(conversationId);
        }
        if (result == null) {
            result = new EMSilentModeResult(conversationId, type, EMPushRemindType.ALL, 0);
        }
        callback.onSuccess(result);
    }

    /**
     * All conversations of the logged-in user that have a do-not-disturb setting, by id.
     */
    public void getAllSilentModeConversations(EMValueCallBack<Map<String, EMSilentModeResult>> callback) {
        EMUserData data = client.currentData();
        if (data == null || !client.isLoggedIn()) {
            ValueCallBackNotifier.notifyValueError(callback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Map<String, EMSilentModeResult> map;
        synchronized (data) {
            map = new LinkedHashMap<>(data.silentModes);
        }
        callback.onSuccess(map);
    }
}
