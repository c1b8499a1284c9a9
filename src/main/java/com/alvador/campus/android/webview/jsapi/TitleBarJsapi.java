/*
 * Applies a whole title bar configuration sent by the page to views handed in at construction. The
 * JSON parameters are parsed into W2cSetNavigation, then the bar's visibility, the root
 * background, the title text and colour, the back icon and the status bar style are set in that
 * order. Any exception is logged and answered with paramError.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.webview.WebViewDrawableRes;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.alvador.campus.android.webview.bean.W2cSetNavigation;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 设置标题栏: 显示/隐藏, 背景色, 标题及颜色, 返回按钮样式(0 默认, 1 浅色), 状态栏样式
 */
public class TitleBarJsapi implements JsApiHandler {

    private final TextView titleText;
    private final ImageView backButton;
    private final View rootLayout;
    /**
     * Captured once in the constructor so that style 0 can restore the icon after style 1 swapped
     * it; the button must already show its default icon when the handler is built.
     */
    private final Drawable defaultBackIcon;

    public TitleBarJsapi(TextView titleText, ImageView backButton, View rootLayout) {
        this.titleText = titleText;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.defaultBackIcon = backButton.getDrawable();
    }

    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        W2cSetNavigation navigation = TextUtils.isEmpty(w2cBean.paramStr)
                ? null : GsonUtils.fromJson(w2cBean.paramStr, W2cSetNavigation.class);
        if (navigation == null) {
            callBack.onCallBack(C2wBase.paramError());
            return;
        }
        try {
            // The title bar is taken to be the title text's direct parent, so that parent is what
            // gets hidden or shown; wrapping the TextView in another container would change which
            // view hides.
            View titleBar = (View) titleText.getParent();
            titleBar.setVisibility(navigation.isNavigationBarHidden() ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(navigation.getBackgroundColor())) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; a string it
                // rejects throws, and settings applied before that point stay in place although
                // the page gets paramError.
                rootLayout.setBackgroundColor(Color.parseColor(navigation.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(navigation.getTitle())) {
                titleText.setText(navigation.getTitle());
                titleText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(navigation.getTitleColor())) {
                titleText.setTextColor(Color.parseColor(navigation.getTitleColor()));
            }
            // Only 1 selects the fixed light icon; 0 and any other value put back the icon
            // captured at construction.
            if (navigation.getBackButtonStyle() == 1) {
                backButton.setImageResource(WebViewDrawableRes.backIcon);
            } else {
                backButton.setImageDrawable(defaultBackIcon);
            }
            SetStatusBarStyleApi.applyStatusBarStyle(activity, navigation.getStatusBarStyle());
            callBack.onCallBack(C2wBase.success());
        } catch (Exception e) {
            AppLogger.logException(e);
            callBack.onCallBack(C2wBase.paramError());
        }
    }

    @Override
    public String getApiName() {
        return "bfs_setTitleBar";
    }
}
