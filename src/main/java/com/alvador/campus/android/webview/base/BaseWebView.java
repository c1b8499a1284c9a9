/*
 * A BridgeWebView that routes every JS call on the bridge handler "CallBFS_Native" into a
 * WebViewCommonProcess, and sends native-to-JS calls through "CallBFS_Js". Each constructor runs
 * init, which builds the dispatcher, registers the handler, installs DelegatingWebViewClient and
 * then applies WebSettings, in that order. Page start, URL loading and SSL errors are passed to an
 * optional WebViewClientCallback. Because the client reads that callback on each event,
 * setWebViewClientStub can be called at any time after construction.
 */
package com.alvador.campus.android.webview.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.webview.comm.WebViewCommonProcess;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class BaseWebView extends BridgeWebView {

    /**
     * logger
     */
    private static final String TAG = BaseWebView.class.getSimpleName();

    /**
     * context
     */
    private Context context;

    /**
     * 统一处理js 调用native的方法
     */
    private WebViewCommonProcess jsCommonProcess;

    /**
     * 处理客户端client的回调接口
     */
    private WebViewClientCallback webViewClientStub;

    public BaseWebView(Context context) {
        super(context);
        // Must be assigned before init, which hands context to DelegatingWebViewClient and to the
        // bridge handler; swapping these lines would give the client a null context.
        this.context = context;
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // Creates the dispatcher; its constructor registers the built-in JsApiHandlers into the
        // static map shared by all dispatchers.
        if (jsCommonProcess == null) {
            jsCommonProcess = new WebViewCommonProcess();
        }
        //添加js监听处理
        registerJsEvent();
        // 代理的WebViewClient，处理一些事件的回调
        setWebViewClient(new DelegatingWebViewClient(this, context));
        //通用设置
        initSetting();

    }

    /**
     * 通用设置
     */
    private void initSetting() {
        // When getSettings returns null, no setting below is applied.
        WebSettings settings = getSettings();
        if (settings != null) {
            //设置允许缩放
            settings.setSupportZoom(true);
            //设置出现缩放工具
            settings.setBuiltInZoomControls(true);
            //允许使用地理位置
            settings.setGeolocationEnabled(true);
            //允许js自动打开窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            //支持Javascript
            settings.setJavaScriptEnabled(true);
            //设置不能保存密码
            settings.setSavePassword(false);
            //是否保存表单
            settings.setSaveFormData(false);
            //禁止file协议加载网页
            settings.setAllowFileAccess(false);
            // https 页面不加载http 脚本，只允许http 图片等被动内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setMixedContentMode and this constant exist only from API 21, hence the version
                // check.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // 禁用file域下的js 访问其他安全域下的数据
            settings.setAllowUniversalAccessFromFileURLs(false);
            // 禁用file 域下资源跨域
            settings.setAllowFileAccessFromFileURLs(false);
            // 和禁用file访问不为一组设置，支持js访问/sdcard下内容
            settings.setAllowFileAccess(true);
        }

    }

    /**
     * 注册Js调用native的回调
     */
    private void registerJsEvent() {
        // The page's JS must call into native under this exact handler name, or none of the
        // JsApiHandlers are reached.
        registerHandler("CallBFS_Native", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLogger.debugWithTag(TAG, data);
                if (jsCommonProcess != null) {
                    // This cast runs outside handleJsEvent's try, so the view must be created with
                    // an Activity context; any other Context throws ClassCastException here.
                    jsCommonProcess.handleJsEvent((Activity) context, data, function);
                }
            }
        });
    }

    /**
     * 外部添加JsApi的接口回调
     *
     * @param jsApiHandler 要添加的JsApi
     */
    public void addJsapi(JsApiHandler jsApiHandler) {
        // A null handler is ignored without any error.
        if (jsApiHandler == null) {
            return;
        }
        if (jsCommonProcess == null) {
            jsCommonProcess = new WebViewCommonProcess();
        }
        // Goes into the static map shared by every WebViewCommonProcess, so the api becomes
        // callable from all BaseWebView instances. A handler with an existing name replaces the
        // earlier one.
        jsCommonProcess.addJsapi(jsApiHandler.getApiName(), jsApiHandler);
    }

    public void callBFS(String jsData, CallBackFunction function) {
        // Native-to-JS direction: calls the page-side handler "CallBFS_Js" with jsData, and
        // function receives whatever the page replies.
        callHandler("CallBFS_Js", jsData, function);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 页面加载相关事件的回调接口
     */
    public interface WebViewClientCallback {
        void notifyPageStarted(WebView view, String url, Bitmap favicon);

        /**
         * Returning true stops the load; false lets BridgeWebViewClient handle the URL.
         */
        boolean shouldInterceptUrl(WebView view, String url);

        /**
         * Called after the client has already cancelled the handler, so the load is refused
         * whatever the callback does.
         */
        void handleSslError(WebView view, SslErrorHandler handler, SslError error);

    }

    public void setWebViewClientStub(WebViewClientCallback webViewClientStub) {
        this.webViewClientStub = webViewClientStub;
    }

    /**
     * 代理WebViewClient， 一些方法的代理回调
     */
    class DelegatingWebViewClient extends BridgeWebViewClient {

        private Context context;

        private BaseWebView webView;

        public DelegatingWebViewClient(BaseWebView webView, Context context) {
            super(webView);
            this.webView = webView;
            this.context = context;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webViewClientStub != null) {
                webViewClientStub.notifyPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels before notifying, so the load is refused even when no callback is set.
            handler.cancel();
            if (webViewClientStub != null) {
                webViewClientStub.handleSslError(view, handler, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only a true from the callback consumes the URL; with no callback, or a false, the
            // superclass decides.
            if (webViewClientStub != null) {
                if (webViewClientStub.shouldInterceptUrl(view, url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

}
