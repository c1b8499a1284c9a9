/*
 * Turns any Throwable from a request into an ApiException2 that carries an integer code and a
 * user-facing message. A first instanceof chain gives fixed codes and Chinese messages for common
 * cases: HTTP errors, server errors, parsing, connectivity, TLS, timeouts, cancellation and bad
 * arguments. Anything else gets a negative code from a second chain and keeps the throwable's own
 * message. Every branch returns, so the first matching test wins.
 */
package app.net.call;

import android.net.ParseException;
import android.os.DeadObjectException;
import android.text.TextUtils;

import app.net.error.NetworkException;

import com.alvador.campus.android.utils.LogHelper;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;

import retrofit2.HttpException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class ExceptionHandler {

    public static ApiException2 handleException(Throwable exception) {
        if (exception != null) {
            // Only the simple class name is logged. A null input skips logging and ends in the
            // unknown-error branch.
            LogHelper.info("ExceptionHandle", exception.getClass().getSimpleName());
        }
        ApiException2 ex;
        if (exception instanceof HttpException) {
            HttpException httpException = (HttpException) exception;
            // Every HttpException, whatever its status, maps to 1003 and one generic network
            // message.
            ex = new ApiException2(exception, 1003);
            httpException.code();
            ex.message = "网络异常";
            return ex;
        } else if (exception instanceof ServerException) {
            ServerException serverException = (ServerException) exception;
            // The server-supplied code and message are copied unchanged, so server-defined codes
            // reach the caller as they are.
            ex = new ApiException2(serverException, serverException.code);
            ex.message = serverException.message;
            return ex;
        } else if ((exception instanceof JsonParseException)
                || (exception instanceof JSONException)
                || (exception instanceof ParseException)) {
            ex = new ApiException2(exception, 1001);
            ex.message = "数据解析错误";
            return ex;
        } else if (exception instanceof MalformedJsonException) {
            //Gson解析错误
            ex = new ApiException2(exception, 1001);
            ex.message = "JSON不合法";
            return ex;
        } else if (exception instanceof ConnectException) {
            ex = new ApiException2(exception, 1002);
            ex.message = "网络不可用，请检查您的网络设置";
            return ex;
        } else if (exception instanceof UnknownHostException) {
            ex = new ApiException2(exception, 1002);
            ex.message = "网络不可用，请检查您的网络设置";
            return ex;
        } else if (exception instanceof SSLHandshakeException) {
            ex = new ApiException2(exception, 1005);
            ex.message = "证书验证失败";
            return ex;
        } else if (exception instanceof ConnectTimeoutException) {
            ex = new ApiException2(exception, 1006);
            ex.message = "连接超时";
            return ex;
        } else if (exception instanceof NetworkException) {
            // CallWrapper reports a cancelled call as NetworkException, so this branch gives it -1
            // and the cancellation message.
            ex = new ApiException2(exception, -1);
            ex.message = "取消请求";
            return ex;
        } else if (exception instanceof IllegalArgumentException) {
            ex = new ApiException2(exception, 1007);
            // The exception's message is appended, so IllegalArgumentException("bad id") yields
            // "参数错误：bad id". A null message appends the text "null".
            ex.message = "参数错误：" + exception.getMessage();
            return ex;
        } else if (exception instanceof SocketTimeoutException) {
            ex = new ApiException2(exception, 1006);
            ex.message = "连接超时";
            return ex;
        } else {
            // The fallback starts at 1000. If no test below matches, the code stays 1000 but the
            // message is still the exception's own, not the unknown-error text.
            int code = 1000;
            if (exception != null && exception.getClass() != null && !TextUtils.isEmpty(exception.getClass().getSimpleName())) {
                // These tests compare simple names only, so a class with that name from any
                // package matches without being imported here.
                if ("NoHttpResponseException".equals(exception.getClass().getSimpleName())) {
                    code = -758;
                } else if ("StreamResetException".equals(exception.getClass().getSimpleName())) {
                    code = -764;
                } else if ("ServerCanceledException".equals(exception.getClass().getSimpleName())) {
                    code = -765;
                } else if ("ResumeFailedException".equals(exception.getClass().getSimpleName())) {
                    code = -767;
                } else if ("HttpException".equals(exception.getClass().getSimpleName())) {
                    code = -774;
                } else if ("DecoderException".equals(exception.getClass().getSimpleName())) {
                    code = -775;
                } else if ("ConnectionShutdownException".equals(exception.getClass().getSimpleName())) {
                    code = -777;
                } else if ("ConnectionResetException".equals(exception.getClass().getSimpleName())) {
                    code = -778;
                } else if (exception instanceof UnknownHostException) {
                    code = -750;
                } else if (exception instanceof ConnectTimeoutException) {
                    code = -701;
                } else if (exception instanceof SocketTimeoutException) {
                    code = -701;
                } else if (exception instanceof NoRouteToHostException) {
                    code = -754;
                } else if (exception instanceof SSLHandshakeException) {
                    code = -756;
                } else if (exception instanceof SSLProtocolException) {
                    code = -757;
                } else if (exception instanceof SSLException) {
                    // SSLException is tested after its subclasses SSLHandshakeException and
                    // SSLProtocolException, so those keep their own codes.
                    code = -755;
                } else if (exception instanceof InterruptedIOException) {
                    code = -759;
                } else if (exception instanceof ConnectException) {
                    code = -761;
                } else if (exception instanceof SocketException) {
                    code = -760;
                } else if (exception instanceof ProtocolException) {
                    code = -768;
                } else if (exception instanceof NullPointerException) {
                    code = -769;
                } else if (exception instanceof JsonSyntaxException) {
                    code = -770;
                } else if (exception instanceof EOFException) {
                    code = -779;
                } else if (exception instanceof IOException) {
                    code = -771;
                } else if (exception instanceof IllegalStateException) {
                    code = -772;
                } else if (exception instanceof IllegalArgumentException) {
                    code = -773;
                } else if (exception instanceof DeadObjectException) {
                    code = -776;
                } else if (exception instanceof RuntimeException) {
                    // This is the broadest check. An IllegalStateException gets -772 above, while
                    // an UnsupportedOperationException lands here with -766.
                    code = -766;
                }
                ex = new ApiException2(exception, code);
                ex.message = exception.getMessage();
                return ex;
            } else {
                // Reached for a null input, or when getSimpleName is empty, as it is for anonymous
                // classes.
                ex = new ApiException2(exception, 1000);
                ex.message = "未知错误";
                return ex;
            }
        }
    }

    /**
     * The thrower fills in code and message, and handleException copies both unchanged.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

    /**
     * The original throwable is kept as the cause, so getMessage() reports the cause; read the
     * public message field for the mapped text.
     */
    public static class ApiException2 extends Exception {
        public int code;
        public String message;

        public ApiException2(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
