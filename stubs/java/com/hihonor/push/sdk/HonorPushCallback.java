// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served): the result of a push client request.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {

    void onSuccess(T result);

    void onFailure(int code, String errorString);
}
