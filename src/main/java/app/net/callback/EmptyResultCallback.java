/*
 * Callback for EmptyDataResponse replies, which carry a code and a message but no data: on success
 * both go to onRequestSuccess, and on failure they pass through handleError and onRequestError
 * like the other result callbacks.
 */
package app.net.callback;

import com.alvador.campus.android.bean.response.EmptyDataResponse;

import com.alvador.campus.android.utils.LogHelper;

/**
 * 处理 EmptyDataResponse 的callback
 */
public abstract class EmptyResultCallback extends BaseCallback<EmptyDataResponse> {

    public EmptyResultCallback(boolean needLoading) {
        super(needLoading);
    }

    public EmptyResultCallback(boolean needLoading, boolean needHandleError) {
        super(needLoading, needHandleError);
    }

    public EmptyResultCallback() {
        super();
    }

    @Override
    public void onSuccess(EmptyDataResponse response) {
        try {
            // A null response throws here; the catch below logs it and calls onError with -1.
            if (response.isSuccess()) {
                onRequestSuccess(response.getCode(), response.getMessage());
            } else {
                int code = response.getCode();
                String message = response.getMessage();
                handleError(code, message);
                onRequestError(code, message);
            }
        } catch (Throwable e) {
            LogHelper.AppLogger.logException(e);
            // With a response present, its code is kept, so onError wraps the exception with that
            // code instead of deriving one from it.
            if (response != null) {
                onError(response.getCode(), e);
            } else {
                onError(-1, e);
            }
        }
    }

    /**
     * 请求成功的回调。
     *
     * @param code    返回码
     * @param message 返回信息
     */
    public abstract void onRequestSuccess(int code, String message);

}
