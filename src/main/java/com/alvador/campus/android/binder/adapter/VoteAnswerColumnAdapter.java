/*
 * Renders each vote option as a full-width row. With textOnly, only the plain text view shows.
 * Otherwise the progress row shows the option text, a formatted vote count and a 0–100 bar from
 * the option's percent, highlighted when the option is the viewer's own choice. Each row also gets
 * a 6dp top padding.
 */
package com.alvador.campus.android.binder.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.dynamic.VoteItemBean;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.url.ColorRes2;
import app.text.mention.DynamicTextLinker;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import java.util.List;

public class VoteAnswerColumnAdapter extends BaseQuickAdapter<VoteItemBean, BaseViewHolder> {

    private boolean textOnly;

    public VoteAnswerColumnAdapter(@Nullable List<VoteItemBean> data, boolean textOnly) {
        super(BinderLayouts.layoutVoteColumn, data);
        this.textOnly = textOnly;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteItemBean item) {
        TextView tv1 = (TextView) helper.getView(ViewResIds.tvVoteText);
        TextView tv2 = (TextView) helper.getView(ViewResIds.tvVoteProgressText);
        LinearLayout llProgress = (LinearLayout) helper.getView(ViewResIds.llVoteProgress);
        TextView tvProgress = (TextView) helper.getView(ViewResIds.tvVoteCount);
        ProgressBar pb = (ProgressBar) helper.getView(ViewResIds.pbVote);
        View flagMine = helper.getView(ViewResIds.voteIndicator);

        // Both text views get the text so that whichever view the branch below shows already has
        // it.
        tv1.setText(item.getText());
        tv2.setText(item.getText());
        // Set first as the default; the not-mine branch replaces it with progressOther, so only
        // the viewer's own option keeps this drawable.
        pb.setProgressDrawable(ResourceUtils.getDrawable(FeedDrawables.progressMine));

        // Fixed at construction, so every row of one adapter takes the same branch.
        if (textOnly) {
            llProgress.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
        } else {
            llProgress.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.GONE);

            if (item.isMine()) {
                flagMine.setVisibility(View.VISIBLE);
                tv2.setTextColor(ColorRes2.colorHighlight);
                tvProgress.setTextColor(ColorRes2.colorHighlight);
            } else {
                flagMine.setVisibility(View.GONE);
                pb.setProgressDrawable(ResourceUtils.getDrawable(FeedDrawables.progressOther));

                tv2.setTextColor(ColorRes2.colorNormal);
                tvProgress.setTextColor(ColorRes2.colorNormal);
            }
            tvProgress.setText(DynamicTextLinker.formatCount(item.getNumber()));
            // The percent is parsed with 0 as the fallback and scaled by 100, then truncated by
            // the int cast. For example "0.35" gives 35 and "0.999" gives 99. setProgress clamps
            // to the current max, which is 100 by default, so setting it before setMax(100) does
            // not cut off values in range.
            pb.setProgress((int) (ParseUtils.parseFloat(item.getPercent(), 0) * 100));
            pb.setMax(100);
        }

        FrameLayout fl = (FrameLayout) helper.getView(ViewResIds.flVoteContainer);
        // Applied to every row in both modes, so stacked options keep a 6dp gap above each one.
        fl.setPadding(0, DensityUtils.dp2px(6), 0, 0);

    }
}
