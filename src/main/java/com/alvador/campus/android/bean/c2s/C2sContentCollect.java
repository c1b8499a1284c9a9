/*
 * Names one item by bizId and bizType and pairs it with a collect flag. The flag is a primitive
 * boolean, so it reads false if setCollect is never called.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sContentCollect {
    private String bizId;
    private String bizType;
    private boolean collect;
    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
