/*
 * Pairs a target, named by bizId and bizType, with a like flag. The flag is a primitive boolean,
 * so it reads false unless setLike(true) is called.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sContentLike {
    private String bizId;
    private String bizType;
    private boolean like;

    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public boolean isLike() {
        return like;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
