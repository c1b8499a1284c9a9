/*
 * Generic form of the envelope callback: T is the declared response type and R the data type
 * handed to onResult. The response is therefore checked at runtime to be a CommonResponseData
 * before its success flag, code and message are read.
 */
package app.net.callback;

import com.alvador.campus.android.net.bean.CommonResponseData;

import com.alvador.campus.android.utils.LogHelper;

public abstract class ResultCallback<T, R> extends BaseCallback<T> {


    public ResultCallback(boolean needLoading) {
        super(needLoading);
    }

    public ResultCallback(boolean needLoading, boolean needHandleError) {
        super(needLoading, needHandleError);
    }

    public ResultCallback() {
        super();
    }

    @Override
    public void onSuccess(T responseData) {
        try {
            if (responseData instanceof CommonResponseData) {
                if (((CommonResponseData) responseData).isSuccess()) {
                    // The cast to R is unchecked; a ClassCastException for a mismatched type is
                    // raised on entry to the subclass's onResult and caught below.
                    onResult((R) ((CommonResponseData) responseData).getData());
                } else {
                    int code = ((CommonResponseData) responseData).getCode();
                    String message = ((CommonResponseData) responseData).getMessage();
                    handleError(code, message);
                    onRequestError(code, message);
                }
            } else {
                onError(-1, new IllegalArgumentException("return type must  CommonResponseData"));
            }
        } catch (Throwable e) {
            LogHelper.AppLogger.logException(e);
            // Unlike CommonResultCallback, a failure here always reports -1, so ExceptionHandler
            // derives the code from the exception.
            onError(-1, e);
        }

    }

    /**
     * 响应成功时调用此接口，得到想要的实体对象
     *
     * @param bean 应用真正需要的对象
     */
    protected abstract void onResult(R bean);


}
