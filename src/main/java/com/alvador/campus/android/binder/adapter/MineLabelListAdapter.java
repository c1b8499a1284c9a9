/*
 * Shows a user's labels as named chips, each with a background color parsed from the label's color
 * string. The clickable flag is fixed at construction, so every row of one adapter behaves the
 * same: when it is true, tapping any chip opens the my-tag web page.
 */
package com.alvador.campus.android.binder.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.UserLabel;
import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.url.UrlConstants;
import app.router.RouteNavigator;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import java.util.List;

public class MineLabelListAdapter extends BaseQuickAdapter<UserLabel, BaseViewHolder> {

    /**
     * Set only by the constructor; when false, convert attaches no listener.
     */
    private boolean clickable;
    public MineLabelListAdapter(@Nullable List<UserLabel> data, boolean clickable) {
        super(BinderLayouts.layoutMineLabel, data);
        this.clickable = clickable;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLabel attentionTagBean) {
        // Color.parseColor throws on a null or unrecognised color string. The catch swallows it,
        // so the name stays set and the view's background is cleared instead.
        try {
            helper.setText(ViewResIds.tvLabelName, attentionTagBean.getName());
            helper.getView(ViewResIds.tvLabelName).setBackgroundColor(Color.parseColor(attentionTagBean.getColor()));

        } catch (Throwable ignored) {
            // Clearing to transparent also stops a recycled view from keeping the previous label's
            // color.
            helper.getView(ViewResIds.tvLabelName).setBackgroundColor(Color.TRANSPARENT);
        }
        if (clickable) {
            ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every chip opens the same UrlConstants.myTagUrl page, whichever label was
                    // tapped.
                    RouteNavigator.getInstance().builder()
                            .putString("url", UrlConstants.myTagUrl)
                            .navigate("/webview/web_view/2");
                }
            });
        }

    }
}
