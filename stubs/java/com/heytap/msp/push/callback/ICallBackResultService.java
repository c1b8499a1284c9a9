// Stand-in for the OPPO/heytap push SDK (com.heytap.msp.push, not served): results of push client requests.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int responseCode, String registerID, String packageName, String callbackParameter);

    void onUnRegister(int responseCode, String packageName, String callbackParameter);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onError(int errorCode, String message, String packageName, String callbackParameter);
}
