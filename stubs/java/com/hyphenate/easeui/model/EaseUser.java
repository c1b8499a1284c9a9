// Stand-in for the Easemob UI kit's com.hyphenate.easeui.model.EaseUser: a contact as the kit's
// lists hold it.
package com.hyphenate.easeui.model;

public class EaseUser {

    private final String userId;

    public EaseUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
