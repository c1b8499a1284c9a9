/*
 * Pairs a configuration name with an IMNoticeConfig value, and both are stored and returned
 * unchanged.
 */
package com.alvador.campus.android.bean.s2c;

/**
 * description: 获取到通知提醒配置的bean
 */
public class S2cConfigBean {

    private String name;
    /**
     * value stays null until setValue is called.
     */
    private IMNoticeConfig value;


    public String getName() {
        return name;
    }

    public IMNoticeConfig getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(IMNoticeConfig value) {
        this.value = value;
    }

}
