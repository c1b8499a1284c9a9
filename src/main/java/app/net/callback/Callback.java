package app.net.callback;

/**
 * 封装回调接口，不管是请求成功或失败，都会执行onFinish
 */
public interface Callback<T> {
    /**
     * 请求提交后执行
     */
    void onStart();

    /**
     * 请求完成后执行
     */
    void onFinish();

    /**
     * 成功后回调
     *
     * @param response 响应数据
     */
    void onSuccess(T response);

    /**
     * 失败回调
     *
     * @param errorCode 错误代码
     * @param error     错误
     */
    void onError(int errorCode, Throwable error);
}
