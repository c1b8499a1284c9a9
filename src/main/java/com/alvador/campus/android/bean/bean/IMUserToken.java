/*
 * Holds an IM access token with its activation state and expiry time, all as strings set and read
 * through plain accessors.
 */
package com.alvador.campus.android.bean.bean;

/**
 * IM
 */
public class IMUserToken {
    /**
     * 访问令牌
     */
    private String accessToken;

    /**
     * 激活状态
     */
    private String activated;

    /**
     * 过期时间
     */
    private String expiresTime;

    public String getAccessToken() {
        return accessToken;
    }

    public String getActivated() {
        return activated;
    }

    /**
     * The expiry is text; nothing here parses it or checks whether the token has expired.
     */
    public String getExpiresTime() {
        return expiresTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }
}
