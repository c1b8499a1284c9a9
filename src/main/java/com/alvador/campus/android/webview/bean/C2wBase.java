/*
 * Reply envelope sent to the page: status, message and optional data, turned into a JSON string by
 * GsonUtils. The static helpers fix the codes: 10000 with "success", 10001 with an error message.
 */
package com.alvador.campus.android.webview.bean;

import com.alvador.campus.android.utils.GsonUtils;

/**
 * C 端给W 端传递数据的基础类
 */
public class C2wBase {

    private int status;

    private String message;

    private Object data;

    /**
     * Leaves data null for replies without a payload.
     */
    public C2wBase(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public C2wBase(Object data, int status, String message) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public static String createError(int status, String message) {
        return GsonUtils.toJson(new C2wBase(status, message));
    }

    /**
     * error and paramError share status 10001 and differ only in the message.
     */
    public static String error() {
        return createError(10001, "get data fail");
    }

    public static String paramError() {
        return createError(10001, "paramStr is invalid");
    }

    public static String success() {
        C2wBase c2wBase = new C2wBase(10000, "success");
        return GsonUtils.toJson(c2wBase);
    }

    public static String success(Object data) {
        C2wBase c2wBase = new C2wBase(data, 10000, "success");
        return GsonUtils.toJson(c2wBase);
    }



}
