/*
 * Wraps a Retrofit Call and delivers its asynchronous result to the app's Callback on the main
 * thread. onStart is posted first, then exactly one of onSuccess or onError, then onFinish.
 * Failures and cancelled calls report code -1, while unsuccessful responses report the HTTP status
 * code.
 */
package app.net.call;

import android.os.Handler;
import android.os.Looper;

import app.net.callback.Callback;
import app.net.error.NetworkException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 返回值进行封装，成CallWrapper<Type>
 */
public class CallWrapper<T> {
    public final Call<T> call;

    /**
     * 在主线程执行Callback
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 构造函数
     */
    public CallWrapper(Call<T> call) {
        this.call = call;
    }

    public void enqueue(final Callback<T> callback) {
        //请求之前开始调用
        mainHandler.post(() -> callback.onStart());

        call.enqueue(new retrofit2.Callback<T>() {

            @Override
            public void onFailure(Call<T> call, final Throwable errorMessage) {
                mainHandler.post(() -> {
                    //在主线程执行
                    callback.onError(-1, errorMessage);
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call<T> call, final Response<T> response) {

                mainHandler.post(() -> {
                    //在主线程执行
                    if (call.isCanceled()) {
                        callback.onError(-1, new NetworkException());
                        callback.onFinish();
                        return;
                    }
                    //解析response，成功/失败
                    if (response != null && response.isSuccessful()) {
                        //请求成功
                        final T data = response.body();
                        callback.onSuccess(data);
                    } else {
                        //根据返回码返回错误
                        callback.onError(response.code(), new IOException(response.message()));
                    }

                    //成功、失败后都返回onFinish
                    callback.onFinish();
                });
            }
        });
    }

}
