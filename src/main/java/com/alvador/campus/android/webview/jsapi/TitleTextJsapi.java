/*
 * Sets the title view given at construction from the title field of the bridge call's JSON
 * parameters, makes it visible and reports success. An empty parameter string and JSON that fails
 * to parse are both answered with paramError, and the parse failure is logged first.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * 设置标题栏文字
 */
public class TitleTextJsapi implements JsApiHandler {

    private final TextView titleText;

    public TitleTextJsapi(TextView titleText) {
        this.titleText = titleText;
    }

    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        if (TextUtils.isEmpty(w2cBean.paramStr)) {
            callBack.onCallBack(C2wBase.paramError());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(w2cBean.paramStr);
            // optString returns an empty string when title is absent, so valid JSON without it
            // clears the title yet still shows the view and reports success.
            titleText.setText(jsonObject.optString("title"));
            titleText.setVisibility(View.VISIBLE);
            callBack.onCallBack(C2wBase.success());
        } catch (Exception e) {
            AppLogger.logException(e);
            callBack.onCallBack(C2wBase.paramError());
        }
    }

    @Override
    public String getApiName() {
        return "bfs_setTitle";
    }
}
