/*
 * Names the user to follow or unfollow in followUserNo and carries the follow flag, which reads
 * false until setFollow is called.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sFollowUser {
    private String followUserNo;
    private boolean follow;

    public String getFollowUserNo() {
        return followUserNo;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowUserNo(String followUserNo) {
        this.followUserNo = followUserNo;
    }
}
