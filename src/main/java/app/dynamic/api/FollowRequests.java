/*
 * Sends a follow or unfollow request for one user through the user API, carrying the target user
 * number and the follow flag, and delivers the server's S2cFollowUser reply to the given callback.
 */
package app.dynamic.api;

import com.alvador.campus.android.bean.c2s.C2sFollowUser;
import com.alvador.campus.android.bean.s2c.S2cFollowUser;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

public class FollowRequests {
    public static void followUser(String followUserNo, boolean follow, CommonResultCallback<S2cFollowUser> commonResultCallback) {
        C2sFollowUser c2sFollowUser = new C2sFollowUser();
        c2sFollowUser.setFollow(follow);
        c2sFollowUser.setFollowUserNo(followUserNo);
        ApiHub.getUserApi().followUser(c2sFollowUser).enqueue(commonResultCallback);
    }
}
