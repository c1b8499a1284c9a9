/*
 * Carries three independent image ids, one each for the avatar, the anonymous avatar and the
 * background image. Each is null until set, and setting one leaves the others untouched.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sSetAvatar {

    private String avatarId;
    private String anonymousAvatarId;
    private String backgroundImgId;

    public String getAnonymousAvatarId() {
        return anonymousAvatarId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getBackgroundImgId() {
        return backgroundImgId;
    }

    public void setAnonymousAvatarId(String anonymousAvatarId) {
        this.anonymousAvatarId = anonymousAvatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setBackgroundImgId(String backgroundImgId) {
        this.backgroundImgId = backgroundImgId;
    }
}
