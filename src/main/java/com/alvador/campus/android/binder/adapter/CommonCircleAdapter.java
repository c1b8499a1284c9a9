/*
 * Binds each CircleBean to the common circle row: it sets the name, loads the icon with Glide, and
 * attaches a tap listener that routes to the circle detail page with the circle's id. The adapter
 * base calls convert for each bound row, so all of this is redone per bind.
 */
package com.alvador.campus.android.binder.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.dynamic.CircleBean;
import com.alvador.campus.android.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.router.RouteNavigator;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import java.util.List;

public class CommonCircleAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

    public CommonCircleAdapter(@Nullable List<CircleBean> data) {
        super(BinderLayouts.layoutCommonCircle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleBean circle) {
        helper.setText(ViewResIds.tvCircleName, circle.getName());
        // Uses the row view's own context. The placeholder shows while loading and the error
        // drawable shows if the load fails.
        Glide.with(helper.itemView.getContext())
                .load(circle.getIconFileUrl())
                .error(FeedDrawables.errorImage)
                .placeholder(FeedDrawables.placeholderImage)
                .into((ImageView) helper.getView(ViewResIds.ivCircleIcon));

        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // builder() is called without a context here, unlike builderFor(...) in other
                // adapters. The final circle parameter is what the listener captures.
                RouteNavigator.getInstance().builder()
                        .putString("circleId",circle.getId())
                        .navigate("/dynamic/circle/detail");
            }
        });
    }
}
