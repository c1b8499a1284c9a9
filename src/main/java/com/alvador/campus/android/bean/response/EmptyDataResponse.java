package com.alvador.campus.android.bean.response;

/**
 * 不带 data 的接口返回：只有 code、message 和 success
 */
public class EmptyDataResponse {

    private int code;

    private String message;

    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
