/*
 * Unit tests for ExceptionHandler.handleException, one per kind of throwable, each asserting both
 * the code and message of the resulting ApiException2. Fixed pairs are expected for HTTP errors,
 * bad JSON, refused connections, timeouts, cancellation and null. Another IO error keeps its own
 * message.
 */
package app.net.call;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonSyntaxException;

import app.net.error.NetworkException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

    /**
     * Compares code and message together, so a test fails if either half of the mapping changes.
     */
    private static void assertMapped(Throwable t, int code, String message) {
        ExceptionHandler.ApiException2 ex = ExceptionHandler.handleException(t);
        assertEquals(code, ex.code);
        assertEquals(message, ex.message);
    }

    @Test
    public void httpErrorIsNetworkAnomaly() {
        // The expected pair does not contain 500, so the HTTP status is not passed through as the
        // code.
        Response<Object> response = Response.error(500, ResponseBody.create("", MediaType.get("text/plain")));
        assertMapped(new HttpException(response), 1003, "网络异常");
    }

    @Test
    public void badJsonIsParseError() {
        assertMapped(new JsonSyntaxException("x"), 1001, "数据解析错误");
    }

    @Test
    public void refusedConnectionIsNetworkUnavailable() {
        assertMapped(new ConnectException("refused"), 1002, "网络不可用，请检查您的网络设置");
    }

    @Test
    public void readTimeoutIsTimeout() {
        assertMapped(new SocketTimeoutException(), 1006, "连接超时");
    }

    @Test
    public void cancelledCallKeepsMinusOne() {
        assertMapped(new NetworkException(), -1, "取消请求");
    }

    @Test
    public void otherIoErrorGetsItsOwnCodeAndMessage() {
        assertMapped(new EOFException("cut"), -779, "cut");
    }

    @Test
    public void nullIsUnknown() {
        // A null throwable must yield a result with code 1000 rather than throw.
        assertMapped(null, 1000, "未知错误");
    }
}
