package com.alvador.campus.android.search.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.s2c.S2cHotSearch;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.module.common.base.core.constant.CommonColors;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.module.common.base.res.CommonDrawables;

public class SearchHotNewAdapter extends BaseQuickAdapter<S2cHotSearch, BaseViewHolder> {

    public SearchHotNewAdapter(@Nullable List<S2cHotSearch> data) {
        super(SearchLayouts.hotItem, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final S2cHotSearch item) {
        // Positions 0, 1 and 2 each get their own drawable on the number text; every later row
        // takes the else branch.
        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition == 0) {
            helper.setVisible(SearchIds.rankNumberText, true);
            helper.setVisible(SearchIds.rankNumberImage, false);
            helper.setBackgroundRes(SearchIds.rankNumberText, CommonDrawables.rankTopBg);
            helper.setBackgroundRes(SearchIds.rankLabel, CommonDrawables.rankDefaultBg);
        } else if (layoutPosition == 1) {
            helper.setVisible(SearchIds.rankNumberText, true);
            helper.setVisible(SearchIds.rankNumberImage, false);
            helper.setBackgroundRes(SearchIds.rankNumberText, CommonDrawables.rankSecondBg);
            helper.setBackgroundRes(SearchIds.rankLabel, CommonDrawables.rankDefaultBg);
        } else if (layoutPosition == 2) {
            helper.setVisible(SearchIds.rankNumberText, true);
            helper.setVisible(SearchIds.rankNumberImage, false);
            helper.setBackgroundRes(SearchIds.rankNumberText, CommonDrawables.rankThirdBg);
            helper.setBackgroundRes(SearchIds.rankLabel, CommonDrawables.rankDefaultBg);
        }  else {
            helper.setVisible(SearchIds.rankNumberText, false);
            helper.setVisible(SearchIds.rankNumberImage, true);
            helper.setBackgroundColor(SearchIds.rankLabel, CommonColors.rankTextColor);
        }
        // Rank numbers are 1-based, so position 0 shows "1".
        helper.setText(SearchIds.rankNumberText, (layoutPosition + 1) + "");
        helper.setText(SearchIds.rankNumberImage, (layoutPosition + 1) + "");
        helper.setText(SearchIds.topicTitle, item.getTopicName());
        TextView tagView = (TextView) helper.getView(SearchIds.topicTag);
        // The tag is hidden when empty or equal to the literal "无". Otherwise a new rectangle with
        // 3dp corners, colored from getTone(), is built on each bind.
        if (!TextUtils.isEmpty(item.getTag()) && !TextUtils.equals("无", item.getTag())) {
            tagView.setText(item.getTag());
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable2.setColor(ParseUtils.parseColor(item.getTone()));
            gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(3f));
            tagView.setBackground(gradientDrawable2);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only when requireLogin() returns true. The "#" prefix makes
                // CampusSearchActivity treat the keyword as a topic and show its topic icon. No
                // schoolId is passed, so the layout without a school opens.
                if (UserSession.requireLogin()) {
                    RouteNavigator.getInstance().builder()
                            .withString("keyWord", "#" + item.getTopicName())
                            .navigate("/search/home");
                }
            }
        });
    }
}
