/*
 * Shows a row of circle members' avatars, each loaded from its thumbnail URL into a rounded image
 * view. Tapping an avatar opens that user's profile page, and the number of rows is capped so only
 * the first users in the list appear.
 */
package com.alvador.campus.android.dynamic.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.constants.AppResources;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.router.RouteNavigator;

import java.util.List;

public class ShowJoinCircleUserAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public ShowJoinCircleUserAdapter(@Nullable List<UserBean> data) {
        super(FeedLayouts.ITEM_JOIN_CIRCLE_USER, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBean user) {
        // The placeholder shows while the image loads and the error image shows if loading fails;
        // the decoded resource is cached on disk.
        com.bumptech.glide.Glide.with(mContext)
                .load(user.getAvatarThumbnailUrl())
                .placeholder(AppResources.AVATAR_PLACEHOLDER)
                .error(AppResources.AVATAR_ERROR)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into((RoundedImageView) holder.getView(IdRes.AVATAR_IMAGE));
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's encUserNo is passed as a route extra so the other-user page knows
                // whose profile to open.
                RouteNavigator.getInstance()
                        .builderFor(mContext)
                        .putString("encUserNo", user.getEncUserNo())
                        .navigate("/user/center/other");
            }
        });
    }

    // Shows at most seven users.
    @Override
    public int getItemCount() {
        List<UserBean> data = getData();
        if (data == null || data.isEmpty()) {
            return 0;
        } else {
            // For example, ten users give seven rows and three users give three; users past the
            // seventh stay in the data but are never bound.
            if (data.size() > 7) {
                return 7;
            }
            return data.size();
        }
    }
}
