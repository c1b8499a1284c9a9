// Stand-in for the Easemob UI kit's com.hyphenate.easeui.provider.EaseUserProfileProvider: where
// the kit gets the names and avatars of users.
package com.hyphenate.easeui.provider;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.model.EaseProfile;

public interface EaseUserProfileProvider {

    /**
     * The profile known for the user.
     */
    EaseProfile getUser(String userId);

    /**
     * Loads the user's profile; callback may be null.
     */
    void fetchUser(String userId, EMValueCallBack<EaseProfile> callback);
}
