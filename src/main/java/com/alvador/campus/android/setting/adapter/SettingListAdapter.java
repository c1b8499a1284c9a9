/*
 * Binds each settings row model to a recycled row view, choosing between a centered single-title
 * look and a full row with icon, titles, description, arrow and an optional switch. The model's
 * center, top and bottom flags pick the branch and the background. Each bind sets the visibility
 * of every part it touches, so a recycled view keeps no state from the row it showed before. A
 * click anywhere on the row goes to the adapter's item-click handling, with the row's position
 * read at the moment of the click.
 */
package com.alvador.campus.android.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alvador.campus.android.setting.SettingLayoutIds;
import com.alvador.campus.android.setting.SettingViewIds;
import com.alvador.campus.android.setting.bean.SettingItemCellBean;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.base.app.core.common.res.ThemeRes;

import java.util.List;

public class SettingListAdapter extends BaseQuickAdapter<SettingItemCellBean, BaseViewHolder> {

    /**
     * Every row inflates the same layout, and the center or full look is chosen later, per bind,
     * by showing or hiding views.
     */
    public SettingListAdapter(@Nullable List<SettingItemCellBean> data) {
        super(SettingLayoutIds.itemLayoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingItemCellBean item) {
        // In this holder, setGone(id, true) makes the view visible and false hides it, so a center
        // row shows only the centered title and hides the whole content block.
        if (item.isCenter()) {
            helper.setGone(SettingViewIds.centerTitleId, true);
            helper.setGone(SettingViewIds.contentId, false);
            helper.setText(SettingViewIds.centerTitleId, item.getTitle());
            helper.setTextColor(SettingViewIds.centerTitleId, item.getTitleColor());

            // Only this exact title text gets its own background drawable, and any other centered
            // title gets the shared center background, so editing that literal where rows are
            // built changes which background is used.
            if ("登录/注册".equals(item.getTitle())) {
                helper.itemView.setBackgroundResource(ThemeRes.bgLoginRes);
            } else {
                helper.itemView.setBackgroundResource(ThemeRes.bgCenterRes);
            }
        } else {
            // The plain color is set first so that the middle-row case is covered; the top and
            // bottom branches below replace it with a drawable.
            helper.itemView.setBackgroundColor(ThemeRes.bgColor);
            helper.setGone(SettingViewIds.centerTitleId, false);
            helper.setGone(SettingViewIds.contentId, true);
            helper.setImageResource(SettingViewIds.leftIconId, item.getLeftIconId());
            helper.setText(SettingViewIds.titleId, item.getTitle());
            helper.setTextColor(SettingViewIds.titleId, item.getTitleColor());
            // The secondary title and the description are shown only when they are non-empty, so a
            // null or empty value hides the view instead of leaving a blank gap.
            helper.setText(SettingViewIds.secondTitleId, item.getSecondTitle()).setGone(SettingViewIds.secondTitleId, !TextUtils.isEmpty(item.getSecondTitle()));
            helper.setText(SettingViewIds.descId, item.getDesc()).setGone(SettingViewIds.descId, !TextUtils.isEmpty(item.getDesc()));
            // The top flag wins if both flags are set: top rows get the top background and an
            // arrow, bottom rows get the bottom background and no arrow, and middle rows get the
            // plain color and an arrow.
            if (item.isTop()) {
                helper.getView(SettingViewIds.arrowId).setVisibility(View.VISIBLE);
                helper.itemView.setBackgroundResource(ThemeRes.bgTopRes);
            } else if (item.isBottom()) {
                helper.itemView.setBackgroundResource(ThemeRes.bgBottomRes);
                helper.getView(SettingViewIds.arrowId).setVisibility(View.GONE);
            } else {
                helper.getView(SettingViewIds.arrowId).setVisibility(View.VISIBLE);
                helper.itemView.setBackgroundColor(ThemeRes.bgColor);
            }
            // A row counts as a switch row only when its status string is set, and then the switch
            // view replaces the no-switch view; the bean's switch factory always sets a status.
            boolean noSwitch = TextUtils.isEmpty(item.getSwitchStatus());
            helper.setGone(SettingViewIds.noSwitchId, noSwitch);
            helper.setGone(SettingViewIds.switchId, !noSwitch);
            // The switch is an ImageView, so its on state is bound as the selected state.
            helper.getView(SettingViewIds.switchId).setSelected(item.isSwitchOn());
        }
        // The dot and the top margin apply to both kinds of row; the margin is kept in dp, so a
        // value of 10 becomes 10 dp converted to pixels for the device.
        helper.setGone(SettingViewIds.dotId, item.isShowDot());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        params.topMargin = DensityUtils.dp2px(item.getMarginTop());
        // The listener is set again on every bind, and getLayoutPosition is read inside onClick,
        // so a recycled holder reports its current row and not the one it was bound to earlier.
        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnItemClick(helper.itemView, helper.getLayoutPosition());
            }
        });
    }
}
