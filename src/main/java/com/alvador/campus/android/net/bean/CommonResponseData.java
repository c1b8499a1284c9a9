package com.alvador.campus.android.net.bean;

/**
 * 接口返回数据的统一外层：code、message、success 和业务数据 data
 */
public class CommonResponseData<T> {

    private int code;

    private String message;

    private boolean success;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
