/*
 * Renders the counter tiles of the mine page. Each ControlsEntity shows its value, its name and a
 * "+n" badge for new items, and the badge is hidden unless newValue is positive. A tap is routed
 * by the tile's name: 获藏 and 获赞 show a toast with the count, and any other tile opens its jumpUrl
 * through the web-view route.
 */
package com.alvador.campus.android.binder.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.binder.entity.ControlsEntity;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.router.RouteNavigator;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import java.util.List;

public class MineControlsAdapter extends BaseQuickAdapter<ControlsEntity, BaseViewHolder> {

    public MineControlsAdapter(@Nullable List<ControlsEntity> data) {
        super(BinderLayouts.layoutMineControls, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ControlsEntity entity) {
        // Converted to a String so the CharSequence setText overload is used rather than the one
        // that treats an int as a string resource id.
        helper.setText(ViewResIds.tvControlValue, String.valueOf(entity.getValue()));
        helper.setText(ViewResIds.tvControlName, entity.getName());
        // The badge text is always written, for example newValue 3 gives "+3". The next line
        // decides whether it shows: 0 or a negative value hides it.
        helper.setText(ViewResIds.tvControlNewValue, "+" + entity.getNewValue());
        helper.getView(ViewResIds.tvControlNewValue).setVisibility( entity.getNewValue() > 0 ? View.VISIBLE : View.GONE);
        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("获藏".equals(entity.getName())) {
                    // The toast appears only for a positive count, for example value 12 gives
                    // "获得收藏12个". A count of 0 gives no feedback.
                    if (entity.getValue() > 0) {
                        ToastUtils.showText("获得收藏" + entity.getValue() + "个");
                    }
                } else  if ("获赞".equals(entity.getName())) {
                    if (entity.getValue() > 0) {
                        ToastUtils.showText("获得点赞" + entity.getValue() + "个");
                    }

                } else {
                    // TextUtils.isEmpty treats null and "" alike, so a tile without a jumpUrl
                    // ignores taps.
                    if (!TextUtils.isEmpty(entity.getJumpUrl())) {
                        RouteNavigator.getInstance()
                                .builderFor(v.getContext())
                                .putString("url", entity.getJumpUrl())
                                .navigate("/webview/web_view/2");
                    }
                }

            }
        });
    }
}
