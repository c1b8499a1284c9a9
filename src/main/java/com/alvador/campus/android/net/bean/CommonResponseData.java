package com.alvador.campus.android.net.bean;

/**
 * 接口返回数据的统一外层：code、message 和业务数据 data；code 为 200 表示成功
 */
public class CommonResponseData<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }
}
