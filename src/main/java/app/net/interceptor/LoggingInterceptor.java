/*
 * Debug interceptor that writes one log entry per call. It copies the request body, or for GET the
 * URL query, times the rest of the chain and reads a copy of the response body. It then logs the
 * method, URL, status, duration, masked request headers, request content and response text under
 * the okhttpRequest tag. The response itself is returned, with its body still unread.
 */
package app.net.interceptor;

import com.alvador.campus.android.utils.LogHelper;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description: 日志打印拦截器。
 */

public class LoggingInterceptor implements Interceptor {

    /**
     * Used when a body's content type declares no charset.
     */
    private final Charset utf8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String postContent = null;
        // 读取请求体
        RequestBody requestBody = request.body();

        if (requestBody != null) {
            Buffer buffer =new Buffer();
            // The body is written into a separate buffer, so the request passed down the chain is
            // the same unmodified object.
            requestBody.writeTo(buffer);
            Charset charset = utf8;
            MediaType postType = requestBody.contentType();
            if (postType != null) {
                // charset(utf8) returns the declared charset, or UTF-8 when the content type names
                // none.
                charset = postType.charset(utf8);
            }
            postContent = buffer.readString(charset);
        }
        // 如果是get 取url中的参数
        if ("GET".equals(request.method())) {
            // For GET the query string replaces any body text, and it is null when the URL has no
            // query.
            postContent = request.url().url().getQuery();
        }
        // 记录响应时间
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS
                .toMillis(System.nanoTime() - startNs);
        String result = null;
        // 获取响应体
        ResponseBody responseBody = response.body();

        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();

        Charset charset = utf8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(utf8);
            } catch (UnsupportedCharsetException e) {
                LogHelper.AppLogger.logException(e);
            }
        }
        // 按字符集读取响应体副本，不消耗原响应
        result = buffer.clone().readString(charset);
        // Layout: method, URL, response code and time, then the request headers (token, cuuid and
        // location values masked), the request content and the response text, with each block
        // separated by a dashed line.
        LogHelper.AppLogger.debugWithTag("okhttpRequest", String.format(
                "%s  %s  %d (%sms)\n%s\n%s%s\n%s\n%s\n%s", // 日志打印格式
                request.method(),
                request.url().url(),
                response.code(),
                tookMs,
                "---------------------------------------------------------------------------------------------------------------",
                maskedHeaders(request.headers()),
                "---------------------------------------------------------------------------------------------------------------",
                postContent,
                "---------------------------------------------------------------------------------------------------------------",
                result
        ));
        return response;
    }

    /**
     * Builds one "name: value" line per header in order, replacing the values of token, cuuid,
     * longitude and latitude with *** whatever their case; for example "Token: abc" becomes
     * "Token: ***".
     */
    private static String maskedHeaders(Headers headers) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, n = headers.size(); i < n; i++) {
            String name = headers.name(i);
            boolean secret = "token".equalsIgnoreCase(name) || "cuuid".equalsIgnoreCase(name)
                    || "longitude".equalsIgnoreCase(name) || "latitude".equalsIgnoreCase(name);
            sb.append(name).append(": ").append(secret ? "***" : headers.value(i)).append('\n');
        }
        return sb.toString();
    }
}
