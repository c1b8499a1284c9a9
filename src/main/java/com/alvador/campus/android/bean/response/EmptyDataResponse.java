package com.alvador.campus.android.bean.response;

/**
 * 不带 data 的接口返回：只有 code 和 message；code 为 200 表示成功
 */
public class EmptyDataResponse {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
