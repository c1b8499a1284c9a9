/*
 * Base for request callbacks: around a request, the loading handler from ApiFactory is started and
 * finished. A failure is turned into a code and a message, which go first to the shared error
 * reporter and then to onRequestError, which subclasses may override. Two flags fixed at
 * construction decide whether the loading handler and the error reporter are used, and both
 * default to true.
 */
package app.net.callback;

import android.text.TextUtils;

import app.net.client.ApiFactory;
import app.net.errors.ErrorMessages;
import app.net.call.ExceptionHandler;

import com.alvador.campus.android.utils.LogHelper;

public abstract class BaseCallback<T> implements Callback<T> {

    protected static final String TAG = "httpRequest";
    /**
     * When false, onStart and onFinish skip the loading handler completely.
     */
    protected boolean needLoading = true;

    /**
     * 发生错误后是否需要交给错误处理器
     */
    protected boolean needHandleError = true;

    public BaseCallback() {
    }

    public BaseCallback(boolean needLoading) {
        this.needLoading = needLoading;
    }

    public BaseCallback(boolean needLoading, boolean needHandleError) {
        this.needLoading = needLoading;
        this.needHandleError = needHandleError;
    }

    /**
     * Reports only when the flag is set and a reporter exists; the reporter is looked up again on
     * every call, so the null check is repeated each time.
     */
    protected void handleError(int errorCode, String errorMsg) {
        if (needHandleError && ApiFactory.getErrorHandler() != null) {
            ApiFactory.getErrorHandler().reportError(errorCode, errorMsg);
        }
    }

    @Override
    public void onError(int errorCode, Throwable e) {
        try {
            ExceptionHandler.ApiException2 ex;
            // A code of 0 or more is kept with e wrapped around it; -1, which the subclasses pass
            // when no response code is known, lets ExceptionHandler derive the code from the
            // exception.
            if (errorCode > -1) {
                ex = new ExceptionHandler.ApiException2(e, errorCode);
            } else {
                ex = ExceptionHandler.handleException(e);
            }
            // The text comes from ErrorMessages for the final code; if that is empty, the
            // exception's own message is used.
            String msg = ErrorMessages.messageForCode(ex.code);
            if (TextUtils.isEmpty(msg))
                msg = ex.getMessage();
            handleError(ex.code, msg);
            onRequestError(ex.code, msg);
        } catch (Throwable t) {
            LogHelper.AppLogger.logException(t);
        }
    }

    @Override
    public void onFinish() {
        if (needLoading) {
            if (ApiFactory.getLoadingHandler() != null)
                ApiFactory.getLoadingHandler().onFinish();
        }
    }

    protected void onRequestError(int errorCode, String errorMsg) {
        LogHelper.AppLogger.debugWithTag(TAG, "onRequestError: errorCode = " + errorCode + "; errorMsg = " + errorMsg);
    }

    @Override
    public void onStart() {
        if (needLoading) {
            if (ApiFactory.getLoadingHandler() != null)
                ApiFactory.getLoadingHandler().onStart();
        }
    }

}
