// Stand-in for the Easemob IM SDK's com.hyphenate.EMValueCallBack: the result callback of an
// operation that returns a value.
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);

    default void onProgress(int progress, String status) {
    }
}
