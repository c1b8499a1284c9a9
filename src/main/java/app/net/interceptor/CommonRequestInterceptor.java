package app.net.interceptor;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.AppUtils2;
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
    /**
     * A new trace-id is generated on every call, so each request gets its own.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 创建新的请求，并添加请求头
        Request.Builder builder = chain.m().h();
        // 设置trace id
        try {
            // A failure in any step skips that header and all later ones. The request still
            // proceeds with the headers added so far.
            builder.a("trace-id", DeviceInfo.generateUuid());
            // 设置用户id
            builder.a("enc-user-no", ApiHub.getCurrentUserId());
            // 设置utoken
            builder.a("token", ApiHub.getCurrentUserNo());

            builder.a("source", "Android");
            builder.a("platform", "native");
            builder.a("device-info", DeviceInfo.getDeviceInfo());
            builder.a("biz-time", String.valueOf(AppUtils.getSyncTimeMillis()));
            builder.a("version", AppUtils2.getVersionName());
            builder.a("longitude", String.valueOf(SystemLocationUtils.getLongitude()));
            builder.a("latitude", String.valueOf(SystemLocationUtils.getLatitude()));
            builder.a("cuuid", ApiHub.getAccessToken());

        } catch (Exception e) {
            LogHelper.AppLogger.error("CommonRequestInterceptor", e);
        }
        return chain.proceed(builder.b());
    }
}
