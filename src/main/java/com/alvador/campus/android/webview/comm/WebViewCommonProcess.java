/*
 * Dispatches JSON messages from the page to JsApiHandlers looked up by method name. The lookup
 * table is a static map shared by every instance; each constructor registers ten built-in handlers
 * into it, and addJsapi adds or replaces entries. handleJsEvent parses the message into a W2cBean,
 * picks the handler by methodName and calls it with the Activity and the reply callback. Replies
 * normally come from the handler; any throw during dispatch is turned into an error reply here.
 */
package com.alvador.campus.android.webview.comm;

import android.app.Activity;
import android.text.TextUtils;

import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.webview.api.WebViewServiceInject;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.alvador.campus.android.webview.jsapi.ChoosePhotosApi;
import com.alvador.campus.android.webview.jsapi.GetAppVersionApi;
import com.alvador.campus.android.webview.jsapi.GetLocationInfoApi;
import com.alvador.campus.android.webview.jsapi.GetNativeHeadersApi;
import com.alvador.campus.android.webview.jsapi.GetStatusBarHeightApi;
import com.alvador.campus.android.webview.jsapi.GetUserInfoApi;
import com.alvador.campus.android.webview.jsapi.JumpPageApi;
import com.alvador.campus.android.webview.jsapi.PopPageApi;
import com.alvador.campus.android.webview.jsapi.SetNavigationApi;
import com.alvador.campus.android.webview.jsapi.SetStatusBarStyleApi;
import com.alvador.campus.android.webview.userinfo.UserInfoProvider;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理Web交互事件
 */
public class WebViewCommonProcess {

    /**
     * logger
     */
    private final static String TAG = WebViewCommonProcess.class.getSimpleName();

    /**
     * 方法map
     * <p>
     * methodName -> JsApiHandler
     */
    private static Map<String, JsApiHandler> callNativeMethod = new HashMap<>();

    /**
     * 实际功能引擎
     */
    private UserInfoProvider webViewServiceEngin;

    public WebViewCommonProcess() {
        init();
    }

    private void addJsapi(JsApiHandler jsApiHandler) {
        // Keys by the handler's own getApiName, so a duplicate name replaces the earlier handler.
        callNativeMethod.put(jsApiHandler.getApiName(), jsApiHandler);
    }

    /**
     * Runs on every construction, so creating another instance, for example through a new
     * BaseWebView, puts the built-ins back and replaces any custom handler added earlier under one
     * of these names.
     */
    private void init() {
        addJsapi(new GetUserInfoApi());
        addJsapi(new GetStatusBarHeightApi());
        addJsapi(new ChoosePhotosApi());
        //navigation
        addJsapi(new SetNavigationApi());
        addJsapi(new SetStatusBarStyleApi());
        addJsapi(new PopPageApi());
        addJsapi(new JumpPageApi());
        addJsapi(new GetLocationInfoApi());
        addJsapi(new GetAppVersionApi());
        addJsapi(new GetNativeHeadersApi());
    }

    /**
     * 获取功能实现引擎
     *
     * @return 注入的功能实现引擎
     */
    public UserInfoProvider getWebViewServiceEngin() {
        // Caches the provider on the first non-null read. While nothing has been injected it
        // returns null and tries again on the next call.
        if (webViewServiceEngin == null) {
            webViewServiceEngin = WebViewServiceInject.getInstance().getWebViewServiceEngin();
        }
        return webViewServiceEngin;
    }

    /**
     * 处理js事件
     *
     * @param context  当前页面
     * @param jsData   js传入的数据
     * @param function 结果回调
     */
    public void handleJsEvent(Activity context, String jsData, CallBackFunction function) {
        // A null payload gets no reply at all, not even an error.
        if (jsData == null) {
            return;
        }
        try {
            AppLogger.verbose(TAG, "handleJsEvent" + jsData);
            W2cBean w2cBean = GsonUtils.fromJson(jsData, W2cBean.class);
            // A missing or empty methodName also ends without a reply.
            if (w2cBean == null || TextUtils.isEmpty(w2cBean.getMethodName())) {
                AppLogger.info(TAG, "method is Empty！");
                return;
            }
            JsApiHandler handler = callNativeMethod.get(w2cBean.getMethodName());
            // An unknown methodName is ignored without a reply. For example, a payload whose
            // methodName is bfs_getAppVersion reaches GetAppVersionApi, which replies with the
            // version map.
            if (handler != null) {
                AppLogger.verbose(TAG, "jsApi" + w2cBean.getMethodName());
                handler.handle(context, w2cBean, function);
            }
        } catch (Throwable e) {
            // Catches Throwable, so malformed JSON or any runtime failure inside a handler's
            // synchronous part ends as status 10001 with message 参数异常. Failures inside callbacks
            // that run later are outside this try.
            function.onCallBack(C2wBase.createError(10001, "参数异常"));
        }

    }

    /**
     * 添加jsapi 到通用回调类中
     *
     * @param event        接口名称
     * @param jsApiHandler 接口实现
     */
    public void addJsapi(String event, JsApiHandler jsApiHandler) {
        // Keys by the given event string, which may differ from the handler's getApiName;
        // BaseWebView.addJsapi passes getApiName.
        callNativeMethod.put(event, jsApiHandler);
    }


}
