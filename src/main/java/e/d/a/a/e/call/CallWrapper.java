package e.d.a.a.e.call;

import android.os.Handler;
import android.os.Looper;

import e.d.a.a.e.callback.Callback;
import app.net.error.NetworkException;

import java.io.IOException;

import n.d_2;
import n.f_2;
import n.t;

/**
 * 返回值进行封装，成CallWrapper<Type>
 */
public class CallWrapper<T> {
    public final d_2<T> call;

    /**
     * 在主线程执行Callback
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 构造函数
     */
    public CallWrapper(d_2<T> call) {
        this.call = call;
    }

    /**
     * onStart is posted on the same handler before the call starts, so it always runs before
     * onSuccess or onError. Each outcome then gives exactly one of those, followed by onFinish.
     */
    public void enqueue(final Callback<T> callback) {
        //请求之前开始调用
        mainHandler.post(() -> callback.onStart());

        call.e(new f_2<T>() {

            @Override
            public void a(d_2<T> call, final Throwable errorMessage) {
                mainHandler.post(() -> {
                    //在主线程执行
                    callback.onError(-1, errorMessage);
                    callback.onFinish();
                });
            }

            @Override
            public void b(d_2<T> call, final t<T> response) {

                mainHandler.post(() -> {
                    //在主线程执行
                    if (call.n()) {
                        callback.onError(-1, new NetworkException());
                        callback.onFinish();
                        return;
                    }
                    //解析response，成功/失败
                    if (response != null && response.d()) {
                        //请求成功
                        final T data = response.a();
                        callback.onSuccess(data);
                    } else {
                        //根据返回码返回错误
                        callback.onError(response.b(), new IOException(response.e()));
                    }

                    //成功、失败后都返回onFinish
                    callback.onFinish();
                });
            }
        });
    }

}
