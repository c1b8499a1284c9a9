package com.alvador.campus.android.webview.base;

import android.app.Activity;

import com.alvador.campus.android.webview.bean.W2cBean;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public interface JsApiHandler {
    /**
     * 处理js调用的接口
     *
     * @param activity 当前页面
     * @param w2cBean  js传入的数据
     * @param callBack 结果回调
     */
    void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack);

    /**
     * JsApi接口名称
     *
     * @return 接口名称
     */
    String getApiName();


}
