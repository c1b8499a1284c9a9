/*
 * Opens a native page for the web side: paramStr is parsed into CommonParameter, its pageId picks
 * the route, and its data is forwarded as the param string. No reply is ever sent through
 * callBack.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alvador.campus.android.bean.bean.CommonParameter;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.W2cBean;
import app.router.RouteNavigator;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class JumpPageApi implements JsApiHandler {
    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        if (!TextUtils.isEmpty(w2cBean.paramStr)) {
            final CommonParameter commonParameter = GsonUtils.fromJson(w2cBean.paramStr, CommonParameter.class);
            if (commonParameter != null) {
                // A missing pageId shows a toast instead of navigating. An empty paramStr, or JSON
                // that parses to null, does nothing.
                if (TextUtils.isEmpty(commonParameter.getPageId())) {
                    ToastUtils.showText("参数异常");
                    return;
                }
                RouteNavigator.getInstance().builderFor(activity)
                        .putParamStr(commonParameter.getData())
                        .navigateForResult(commonParameter.getPageId(), 10100);
            }
        }
    }

    @Override
    public String getApiName() {
        return "bfs_jumpPage";
    }
}
