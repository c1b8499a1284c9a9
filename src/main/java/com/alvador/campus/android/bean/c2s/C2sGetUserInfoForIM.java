/*
 * Lists the user ids to look up and carries two independent flags, user and school, both false by
 * default; userIds stays null until setUserIds is called.
 */
package com.alvador.campus.android.bean.c2s;

import java.util.List;

public class C2sGetUserInfoForIM {
    private boolean user;
    private boolean school;
    private List<String> userIds;

    public List<String> getUserIds() {
        return userIds;
    }

    public boolean isSchool() {
        return school;
    }

    public boolean isUser() {
        return user;
    }

    public void setSchool(boolean school) {
        this.school = school;
    }

    public void setUser(boolean user) {
        this.user = user;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
