// Stand-in for the Easemob IM SDK's com.hyphenate.EMCallBack: the result callback of an operation.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
