package com.alvador.campus.android.discover.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.discover.DisCoverTabBean;
import com.alvador.campus.android.discover.DiscoverIds;
import com.alvador.campus.android.discover.DiscoverLayouts;
import com.alvador.campus.android.discover.DiscoverResources;
import com.alvador.campus.android.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.router.RouteNavigator;
import app.user.session.UserSession;

import java.util.List;

/**
 * One grid cell per DisCoverTabBean, with an icon, a name and a jump that needs login.
 */
public class DiscoverColumnAdapter extends BaseQuickAdapter<DisCoverTabBean, BaseViewHolder> {
    public DiscoverColumnAdapter(@Nullable List<DisCoverTabBean> data) {
        super(DiscoverLayouts.itemColumn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DisCoverTabBean item) {
        ImageView imageView = helper.getView(DiscoverIds.tabIcon);
        Glide.with(helper.itemView.getContext())
                .load(item.getTabIcon())
                .error(DiscoverResources.defaultImage)
                .placeholder(DiscoverResources.loadingImage)
                .into(imageView);
        helper.setText(DiscoverIds.tabName, item.getTabName());
        // The listener is set again on every bind, so a recycled cell navigates for the item it
        // now shows.
        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.requireLogin()) {
                    // The tap does nothing without a jump parameter or with an empty page id. The
                    // parameter is read again for each call, so it must not change between this
                    // check and the navigation.
                    if (item.getJumpParameter() != null &&
                            !TextUtils.isEmpty(item.getJumpParameter().getPageId())) {
                        RouteNavigator.getInstance().builder()
                                .withParams(item.getJumpParameter().getPageParameter())
                                .navigate(item.getJumpParameter().getPageId());
                    }
                }
            }
        });
    }
}
