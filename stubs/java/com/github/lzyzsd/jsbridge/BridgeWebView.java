// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): an Android WebView that passes JSON
// messages {handlerName, data, callbackId} / {responseId, responseData} between the page and native handlers.
// Page -> native: the page side (installed by BridgeWebViewClient when a page has loaded) posts messages to the
// JavaScript interface "BridgeNative"; they reach handleMessageFromPage. Native -> page: messages are evaluated as
// WebViewJavascriptBridge._handleMessageFromNative(message), queued until the page side is installed.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    /** Name of the JavaScript interface the page side posts its messages to. */
    public static final String NATIVE_INTERFACE = "BridgeNative";

    /** The page side of the bridge: window.WebViewJavascriptBridge with registerHandler / callHandler / send. */
    static final String PAGE_BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}; var callbacks = {}; var uid = 0; var bridge;"
            + "function post(message) { " + NATIVE_INTERFACE + ".postMessage(JSON.stringify(message)); }"
            + "function callHandler(handlerName, data, responseCallback) {"
            + "  var message = {handlerName: handlerName, data: data};"
            + "  if (responseCallback) { var id = 'js_cb_' + (++uid) + '_' + new Date().getTime();"
            + "    callbacks[id] = responseCallback; message.callbackId = id; }"
            + "  post(message); }"
            + "function _handleMessageFromNative(message) {"
            + "  if (message.responseId) { var cb = callbacks[message.responseId];"
            + "    if (cb) { delete callbacks[message.responseId]; cb(message.responseData); } return; }"
            + "  var responseCallback = function(responseData) {};"
            + "  if (message.callbackId) { var callbackId = message.callbackId;"
            + "    responseCallback = function(responseData) { post({responseId: callbackId, responseData: responseData}); }; }"
            + "  var handler = message.handlerName ? handlers[message.handlerName] : bridge._messageHandler;"
            + "  if (handler) { handler(message.data, responseCallback); } }"
            + "bridge = window.WebViewJavascriptBridge = {"
            + "  init: function(messageHandler) { bridge._messageHandler = messageHandler; },"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  callHandler: callHandler,"
            + "  send: function(data, responseCallback) { callHandler(null, data, responseCallback); },"
            + "  _handleMessageFromNative: _handleMessageFromNative };"
            + "var event = document.createEvent('Events'); event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = bridge; document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /** Native callbacks waiting for the page's answer, by callbackId. */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** Callbacks of calls made through callHandlerFromPage, by their callbackId: the page side kept in native code. */
    private final Map<String, CallBackFunction> pageCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageChannel(), NATIVE_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Registers the native handler that the page reaches with callHandler(handlerName, data, callback).
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the handler the page registered under handlerName; the page's answer reaches callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            if (data != null) {
                message.put("data", data);
            }
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler", e);
            return;
        }
        queueMessage(message.toString());
    }

    /**
     * Sends data to the page's default handler (the one given to WebViewJavascriptBridge.init).
     */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        callHandler(null, data, responseCallback);
    }

    /**
     * The page-side entry: a message as the page posts it, {handlerName, data, callbackId} for a call of a
     * registered handler or {responseId, responseData} for the answer to a callHandler of native code.
     * Handlers run on the main thread.
     */
    public void handleMessageFromPage(final String messageJson) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(messageJson);
                }
            });
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            Log.e(TAG, "bad message from page: " + messageJson, e);
            return;
        }
        String responseId = message.optString("responseId");
        if (!TextUtils.isEmpty(responseId)) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(valueOf(message, "responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId");
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    Log.e(TAG, "response", e);
                    return;
                }
                sendResponseToPage(callbackId, data, response.toString());
            }
        };
        String handlerName = message.optString("handlerName");
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + handlerName);
            return;
        }
        handler.handler(valueOf(message, "data"), responseFunction);
    }

    /**
     * Calls a registered handler as the page's callHandler(handlerName, data, callback) does: the message goes
     * through handleMessageFromPage and the handler's answer reaches pageCallback.
     */
    public void callHandlerFromPage(String handlerName, String data, CallBackFunction pageCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (pageCallback != null) {
                String callbackId = "page_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                pageCallbacks.put(callbackId, pageCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandlerFromPage", e);
            return;
        }
        handleMessageFromPage(message.toString());
    }

    private void sendResponseToPage(final String callbackId, final String data, final String responseJson) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendResponseToPage(callbackId, data, responseJson);
                }
            });
            return;
        }
        CallBackFunction pageCallback = pageCallbacks.remove(callbackId);
        if (pageCallback != null) {
            pageCallback.onCallBack(data);
        } else {
            queueMessage(responseJson);
        }
    }

    private void queueMessage(String messageJson) {
        if (startupMessages != null) {
            startupMessages.add(messageJson);
        } else {
            dispatchMessage(messageJson);
        }
    }

    private void dispatchMessage(final String messageJson) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(messageJson);
                }
            });
            return;
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + messageJson + ");", null);
    }

    /**
     * A new page is loading: messages wait until its bridge is installed.
     */
    void onPageLoading() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    /**
     * Installs the page side of the bridge in the loaded page and delivers the messages queued before.
     */
    void injectPageBridge() {
        evaluateJavascript(PAGE_BRIDGE_JS, null);
        List<String> queued = startupMessages;
        startupMessages = null;
        if (queued != null) {
            for (String messageJson : queued) {
                dispatchMessage(messageJson);
            }
        }
    }

    private static String valueOf(JSONObject message, String key) {
        Object value = message.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }

    /**
     * The JavaScript interface of the page side.
     */
    class PageChannel {
        @JavascriptInterface
        public void postMessage(String messageJson) {
            handleMessageFromPage(messageJson);
        }
    }
}
