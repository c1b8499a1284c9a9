/*
 * Holds one system notice: title, message, send time as text, and a CommonParameter describing the
 * jump target.
 */
package com.alvador.campus.android.bean.bean;

/**
 * 系统通知
 */
public class IMSystemMessageBean {
    //消息内容
    private String message;

    //公用跳转格式
    private com.alvador.campus.android.bean.CommonParameter jumpParameter;

    //发送时间
    private String sendTime;

    //通知内容的标题
    private String title;

    /**
     * The full package name is needed because this package has its own CommonParameter, which the
     * simple name would resolve to.
     */
    public com.alvador.campus.android.bean.CommonParameter getJumpParameter() {
        return jumpParameter;
    }

    public String getMessage() {
        return message;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpParameter(com.alvador.campus.android.bean.CommonParameter jumpParameter) {
        this.jumpParameter = jumpParameter;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
