/*
 * Tells DiffUtil how to diff the user-center top list, where items are identified by class alone
 * across four types. For content, class card, tag and circle beans always count as unchanged. A
 * user-center bean is compared first by its background picture URL and then by its full toString
 * text, so only the user-center entry can be rebound when its data changes.
 */
package com.alvador.campus.android.user.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.alvador.campus.android.bean.bean.usercenter.UserCenterBinderTagBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterCircleBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterClassCardBean;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;

public class UCTopListDiffUtilItemCallback extends DiffUtil.ItemCallback{
    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        if (oldItem instanceof S2cMineUserCenter && newItem instanceof S2cMineUserCenter) {
            return true;
        }

        if (oldItem instanceof UserCenterClassCardBean && newItem instanceof UserCenterClassCardBean) {
            return true;
        }

        if (oldItem instanceof UserCenterBinderTagBean && newItem instanceof UserCenterBinderTagBean) {
            return true;
        }

        if (oldItem instanceof UserCenterCircleBean && newItem instanceof UserCenterCircleBean) {
            return true;
        }

        return false;
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        if (oldItem instanceof S2cMineUserCenter && newItem instanceof S2cMineUserCenter) {
            // The only type whose content is actually inspected; the three types below never
            // trigger a rebind.
            return isSameContent((S2cMineUserCenter) oldItem, (S2cMineUserCenter) newItem);
        }

        if (oldItem instanceof UserCenterClassCardBean && newItem instanceof UserCenterClassCardBean) {
            return true;
        }

        if (oldItem instanceof UserCenterBinderTagBean && newItem instanceof UserCenterBinderTagBean) {
            return true;
        }

        if (oldItem instanceof UserCenterCircleBean && newItem instanceof UserCenterCircleBean) {
            return true;
        }

        return false;
    }

    /**
     * getUserInfo() must be non-null on both items. The background URL check can exit early, and
     * the toString check then covers the rest, so its result depends on what
     * S2cMineUserCenter.toString returns.
     */
    private boolean isSameContent(S2cMineUserCenter oldItem, S2cMineUserCenter newItem) {
        if(!TextUtils.equals(oldItem.getUserInfo().getBgPicUrl(), newItem.getUserInfo().getBgPicUrl())) {
            return false;
        }

        if(!TextUtils.equals(oldItem.toString(), newItem.toString())) {
            return false;
        }

        return true;
    }
}
