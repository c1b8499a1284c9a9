/*
 * Generic response wrapper that adds a typed data field to what EmptyDataResponse carries.
 */
package com.alvador.campus.android.net.bean;

import com.alvador.campus.android.bean.response.EmptyDataResponse;

/**
 * 接口返回数据的统一外层：code、message 和业务数据 data；code 为 200 表示成功
 */
public class CommonResponseData<T> extends EmptyDataResponse {

    private T data;

    public T getData() {
        return data;
    }
}
