package com.alvador.campus.android.discover.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.s2c.S2cHotSearch;
import com.alvador.campus.android.discover.DiscoverIds;
import com.alvador.campus.android.discover.DiscoverLayouts;
import com.alvador.campus.android.discover.DiscoverResources;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.router.RouteNavigator;
import app.url.ColorRes2;
import app.user.session.UserSession;

import java.util.List;

/**
 * Ranked hot-search list. The rank comes from the row's layout position, not from any field of
 * S2cHotSearch.
 */
public class DiscoverHotCampusSearchAdapter
        extends BaseQuickAdapter<S2cHotSearch, BaseViewHolder> {

    public DiscoverHotCampusSearchAdapter(@Nullable List<S2cHotSearch> data) {
        super(DiscoverLayouts.itemHotSearch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final S2cHotSearch item) {
        // Position 0 shows "1" and position 3 shows "4", so the displayed rank always follows list
        // order.
        int position = helper.getLayoutPosition();
        // The first three ranks get their own badge; the rest show a plain number.
        if (position == 0) {
            helper.setVisible(DiscoverIds.topRankText, true);
            helper.setVisible(DiscoverIds.rankText, false);
            helper.setBackgroundRes(DiscoverIds.topRankText, DiscoverResources.rankFirst);
            helper.setBackgroundRes(DiscoverIds.rankMark, DiscoverResources.rankTopHighlight);
        } else if (position == 1) {
            helper.setVisible(DiscoverIds.topRankText, true);
            helper.setVisible(DiscoverIds.rankText, false);
            helper.setBackgroundRes(DiscoverIds.topRankText, DiscoverResources.rankSecond);
            helper.setBackgroundRes(DiscoverIds.rankMark, DiscoverResources.rankTopHighlight);
        } else if (position == 2) {
            helper.setVisible(DiscoverIds.topRankText, true);
            helper.setVisible(DiscoverIds.rankText, false);
            helper.setBackgroundRes(DiscoverIds.topRankText, DiscoverResources.rankThird);
            helper.setBackgroundRes(DiscoverIds.rankMark, DiscoverResources.rankTopHighlight);
        } else {
            // Rows are recycled, so every branch sets both rank views. A row that last showed a
            // top badge must hide it here.
            helper.setVisible(DiscoverIds.topRankText, false);
            helper.setVisible(DiscoverIds.rankText, true);
            helper.setBackgroundColor(DiscoverIds.rankMark, ColorRes2.defaultRankColor);
        }
        // Both texts get the number, so whichever view is visible shows the right rank.
        helper.setText(DiscoverIds.topRankText, String.valueOf(position + 1));
        helper.setText(DiscoverIds.rankText, String.valueOf(position + 1));
        helper.setText(DiscoverIds.topicName, item.getTopicName());

        TextView tagText = helper.getView(DiscoverIds.tagText);
        // The tag view is hidden for empty tags and for tags equal to this literal.
        if (!TextUtils.isEmpty(item.getTag()) && !TextUtils.equals("无", item.getTag())) {
            tagText.setText(item.getTag());

            // Each bind builds a new background with 3dp corners, colored from the item's tone
            // through ParseUtils.parseColor.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(ParseUtils.parseColor(item.getTone()));
            shape.setCornerRadius(DensityUtils.dp2px(3.0f));
            tagText.setBackground(shape);
            tagText.setVisibility(View.VISIBLE);

        } else {
            tagText.setVisibility(View.GONE);
        }
        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.requireLogin()) {
                    // The topic is searched as a hashtag: the topic "abc" is sent as the keyword
                    // "#abc".
                    RouteNavigator.getInstance().builder()
                            .withString("keyWord", "#" + item.getTopicName())
                            .navigate("/search/home");
                }
            }
        });
    }
}
