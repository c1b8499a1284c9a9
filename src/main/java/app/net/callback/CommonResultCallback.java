/*
 * Callback for responses wrapped in CommonResponseData: a successful envelope hands its data to
 * onResult, while a failed one sends the envelope's code and message through handleError and then
 * onRequestError.
 */
package app.net.callback;

import com.alvador.campus.android.net.bean.CommonResponseData;

import com.alvador.campus.android.utils.LogHelper;

public abstract class CommonResultCallback<R> extends BaseCallback<CommonResponseData<R>> {


    public CommonResultCallback(boolean needLoading) {
        super(needLoading);
    }

    public CommonResultCallback(boolean needLoading, boolean needHandleError) {
        super(needLoading, needHandleError);
    }

    public CommonResultCallback() {
        super();
    }

    @Override
    public void onSuccess(CommonResponseData<R> responseData) {
        try {
            // Given the parameter type, this check is false for a null response, which then goes
            // to onError with code -1 and an IllegalArgumentException.
            if (responseData instanceof CommonResponseData) {
                if (responseData.isSuccess()) {
                    onResult(responseData.getData());
                } else {
                    int code = responseData.getCode();
                    String message = responseData.getMessage();
                    handleError(code, message);
                    onRequestError(code, message);
                }
            } else {
                onError(-1, new IllegalArgumentException("return type must  CommonResponseData"));
            }
        } catch (Throwable e) {
            LogHelper.AppLogger.logException(e);
            if (responseData != null)
            {
                onError(responseData.getCode(), e);
            }else{
                onError(-1, e);
            }
        }

    }

    /**
     * 响应成功时调用此接口，得到想要的实体对象
     *
     * @param data 应用真正需要的对象
     */
    protected abstract void onResult(R data);

}
