/*
 * Hosts a web page in a BaseWebView with a title bar and a back button. initParams reads the URL,
 * title and dark-mode flag from intent extras and lets the JSON in jsonStr override them. initView
 * applies these values and registers the JS APIs, bindData loads the URL, and registerListener
 * sets up back navigation and keyboard detection. bindData and the listeners use views looked up
 * in initView, so initView must run first. The page is told about the keyboard, about onShow on
 * each resume, and about results returned for request code 10100.
 */
package com.alvador.campus.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.alvador.campus.android.utils.webview.WebViewHelper;
import com.alvador.campus.android.webview.base.BaseWebView;
import com.alvador.campus.android.webview.bean.BackResultData;
import com.alvador.campus.android.webview.jsapi.TitleBarJsapi;
import com.alvador.campus.android.webview.jsapi.TitleTextJsapi;

import java.util.Map;

import org.json.JSONObject;

import app.url.ColorRes2;

@Route(path = "/webview/web_view/2")
public class CommonWebActivity extends BaseBFSActivity {

    private BaseWebView webView;
    private TextView titleText;
    private ImageView backButton;
    private String pageTitle;
    private String pageUrl;
    private boolean darkMode;
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(pageTitle)) {
                if (!TextUtils.isEmpty(title) && view != null) {
                    if (!TextUtils.equals(title, view.getUrl())
                            && !TextUtils.equals("http://" + title, view.getUrl())
                            && !TextUtils.equals("https://" + title, view.getUrl())) {
                        titleText.setText(title);
                        titleText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Converts the height from px to dp before sending. The open flag picks the handler name, and
     * the page's reply is ignored.
     */
    private void notifyKeyboardState(boolean opened, int height) {
        Map<String, String> params = new ArrayMap<>();
        params.put("keyboardHeight", String.valueOf(DensityUtils.pxToDp(this, height)));
        webView.callHandler(opened ? "keyboardDidShow" : "keyboardDidHide", GsonUtils.toJson(params), re -> {
        });
    }

    @Override
    public void bindData() {
        super.bindData();
        // With an empty URL nothing is loaded and the web view stays blank.
        if (!TextUtils.isEmpty(pageUrl)) {
            AppLogger.debugWithTag("webView", "url：" + pageUrl);
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return WebViewLayoutRes.commonWebLayout;
    }

    @Override
    public void initParams() {
        super.initParams();
        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        darkMode = getIntent().getBooleanExtra("darkMode", false);
        // When jsonStr is non-empty and parses, it replaces all three values, and a missing key
        // becomes an empty string or false rather than the extra's value. If the constructor
        // throws, the error is logged and the extras stay in use.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                pageUrl = json.optString("url");
                pageTitle = json.optString("title");
                darkMode= json.optBoolean("darkMode");
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        FrameLayout rootLayout = findViewById(WebViewIdRes.rootFrameLayout);
        titleText = findViewById(WebViewIdRes.toolbarTitle);
        if (!TextUtils.isEmpty(pageTitle)) {
            titleText.setText(pageTitle);
        }

        backButton = findViewById(WebViewIdRes.backImg);
        setStatusBarHeight(rootLayout);

        webView = findViewById(WebViewIdRes.webView);
        // Dark mode swaps the back icon, title color, both backgrounds and the status bar style.
        // Otherwise the layout defaults stay.
        if (darkMode) {
            backButton.setImageResource(WebViewDrawableRes.backIcon);
            titleText.setTextColor(ColorRes2.primaryText);
            rootLayout.setBackgroundColor(ResourceUtils.getColor(WebViewColorRes.darkBackground));
            webView.setBackgroundColor(ResourceUtils.getColor(WebViewColorRes.darkBackground));
            StatusBarUtils.setDarkStatusBar(this);
        }

        //初始化
        WebViewHelper.init(webView);
        // Set after WebViewHelper.init, so this client is the one in effect even if init installs
        // another.
        webView.setWebChromeClient(chromeClient);

        // Both JS APIs get the title views, so page script can change the title and bar after
        // loading.
        webView.addJsapi(new TitleTextJsapi(titleText));
        webView.addJsapi(new TitleBarJsapi(titleText, backButton, rootLayout));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 10100 are forwarded. The resultData JSON is
        // parsed into a handler name and payload, and a result with no name is dropped.
        if (resultCode == Activity.RESULT_OK && requestCode == 10100) {
            String extra = data.getStringExtra("resultData");
            if (!TextUtils.isEmpty(extra)) {
                BackResultData backResultData = GsonUtils.fromJson(extra, BackResultData.class);
                if (backResultData != null && !TextUtils.isEmpty(backResultData.getName())) {
                    webView.callHandler(backResultData.getName(), backResultData.getData(), re -> {
                    });
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so the page gets onShow
        // each time it becomes visible.
        webView.callBFS("onShow", result -> {
        });
    }

    @Override
    public void registerListener() {
        super.registerListener();

        ClickUtils.setClickListener(backButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through web history first and closes the activity only when there is
                // no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            // Fires on every layout pass, so the page receives keyboardDidShow or keyboardDidHide
            // each time, not only when the state changes.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);

                    int screenHeight = rootView.getRootView().getHeight();
                    // The part of the root view below the visible frame. Example: root 2000 px and
                    // frame bottom 1200 give 800 px, above the 300 px threshold, so open; a frame
                    // bottom of 1950 gives 50 px, so closed.
                    int keypadHeight = screenHeight - r.bottom;

                    // 判断键盘是否显示（键盘高度超过屏幕高度15%视为打开）
                    if (keypadHeight > screenHeight * 0.15) {
                        notifyKeyboardState(true, keypadHeight);
                    } else {
                        notifyKeyboardState(false, keypadHeight);
                    }
                }
            });
        }

    }
}
