/*
 * OkHttp interceptor that copies each outgoing request and adds a fixed set of headers: a fresh
 * trace id, user and token values from ApiHub, platform labels, device info, synced time, app
 * version and location.
 */
package app.net.interceptor;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.SystemLocationUtils;
import com.alvador.campus.android.utils.LogHelper;

import app.api.ApiHub;
import app.net.errors.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description:添加公共的请求头拦截器。
 *
 */

public class CommonRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 创建新的请求，并添加请求头
        Request.Builder builder = chain.request().newBuilder();
        // 设置trace id
        try {
            builder.addHeader("trace-id", DeviceInfo.generateUuid());
            // 设置用户id
            builder.addHeader("enc-user-no", ApiHub.getCurrentUserId());
            // 设置utoken
            builder.addHeader("token", ApiHub.getCurrentUserNo());

            builder.addHeader("source", "Android");
            builder.addHeader("platform", "native");
            builder.addHeader("device-info", DeviceInfo.getDeviceInfo());
            builder.addHeader("biz-time", String.valueOf(AppUtils.getSyncTimeMillis()));
            builder.addHeader("version", AppUtils.getVersionName());
            builder.addHeader("longitude", String.valueOf(SystemLocationUtils.getLongitude()));
            builder.addHeader("latitude", String.valueOf(SystemLocationUtils.getLatitude()));
            builder.addHeader("cuuid", ApiHub.getAccessToken());

        } catch (Exception e) {
            LogHelper.AppLogger.error("CommonRequestInterceptor", e);
        }
        // The rebuilt request is sent whether or not adding the headers failed.
        return chain.proceed(builder.build());
    }
}
