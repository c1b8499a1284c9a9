/*
 * Parsed JS request: methodName selects the handler, and paramStr stays raw JSON that each handler
 * parses itself.
 */
package com.alvador.campus.android.webview.bean;

/**
 * w端给C端传递的数据类型
 */
public class W2cBean {

    private String methodName;

    public String paramStr;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
