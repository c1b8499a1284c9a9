/*
 * Shows the avatar of each user who praised a post. Tapping a row opens that user's profile page
 * under the encUserNo key, but only when UserSession.requireLogin() returns true.
 */
package com.alvador.campus.android.binder.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.dynamic.DynamicPraiseUserBean;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import java.util.List;

public class DynamicPraiseListAdapter extends BaseQuickAdapter<DynamicPraiseUserBean, BaseViewHolder> {

    public DynamicPraiseListAdapter(@Nullable List<DynamicPraiseUserBean> data) {
        super(BinderLayouts.layoutPraiseUser, data);
    }


    @Override
    protected void convert(BaseViewHolder helper,final DynamicPraiseUserBean dynamicPraiseUserBean) {
        // mContext is the base adapter's context. avatarDefault serves as both placeholder and
        // error image, so a missing or failing URL still shows the default avatar. RESOURCE caches
        // the decoded result rather than the source data.
        Glide.with(mContext).load(dynamicPraiseUserBean.getAvatarUrl())
                .placeholder(FeedDrawables.avatarDefault)
                .error(FeedDrawables.avatarDefault)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(((RoundedImageView) helper.getView(ViewResIds.ivAvatar)));

        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this returns false the tap does nothing here.
                if (UserSession.requireLogin()){
                    RouteNavigator.getInstance().builderFor(mContext)
                            .putString("encUserNo",dynamicPraiseUserBean.getEncUserNo())
                            .navigate("/user/center/other");
                }
            }
        });
    }
}
