package com.hyphenate.easeui.provider.impl;

import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.model.EaseProfile;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

/**
 * Profiles of IM users for the chat kit. The IM user name is the user's encUserNo, so a profile
 * is filled from that user's centre on the campus server; until then it shows the id, and the
 * remark kept by the IM contacts.
 */
public class CampusUserProfileProviderImpl implements EaseUserProfileProvider {

    /**
     * Returns the cached profile, creating and caching a bare one on first use.
     */
    @Override
    public EaseProfile getUser(String userId) {
        if (userId == null) {
            return null;
        }
        EaseProfile profile = EaseIM.INSTANCE.getCache().getUser(userId);
        if (profile == null) {
            profile = new EaseProfile(userId);
            EMContact contact = EMClient.getInstance().contactManager().fetchContactFromLocal(userId);
            if (contact != null) {
                profile.setRemark(contact.getRemark());
            }
            EaseIM.INSTANCE.getCache().insertUser(profile);
        }
        return profile;
    }

    /**
     * Loads the user's nickname and avatar from the server into the cached profile. The callback
     * may be null.
     */
    @Override
    public void fetchUser(String userId, EMValueCallBack<EaseProfile> callback) {
        ApiHub.getUserApi().getOtherUserCenter(userId).enqueue(new CommonResultCallback<S2cMineUserCenter>(false) {
            @Override
            protected void onResult(S2cMineUserCenter data) {
                EaseProfile profile = getUser(userId);
                if (data != null && data.getUserInfo() != null) {
                    profile.setName(data.getUserInfo().getNickName());
                    profile.setAvatar(data.getUserInfo().getAvatarUrl());
                }
                if (callback != null) {
                    callback.onSuccess(profile);
                }
            }

            @Override
            protected void onRequestError(int code, String message) {
                super.onRequestError(code, message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }
}
