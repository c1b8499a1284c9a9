/*
 * Renders vote options as image tiles padded as two columns by even or odd position. Each tile
 * loads the option image and text. With imageOnly, only an indicator shows. Otherwise a formatted
 * count and a 0–100 bar show, highlighted for the viewer's own choice. Tapping the image opens it
 * in a single-image viewer.
 */
package com.alvador.campus.android.binder.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.dynamic.VoteItemBean;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.url.ColorRes2;
import app.text.mention.DynamicTextLinker;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;
import app.feed.ui.ImageViewerLauncher;

import java.util.List;

public class VoteAnswerRowAdapter extends BaseQuickAdapter<VoteItemBean, BaseViewHolder> {

    /**
     * Computed once when the adapter is built: 1.5dp converted to pixels, used on the inner and
     * vertical sides of each tile.
     */
    private int padding = DensityUtils.dp2px(1.5f);
    private boolean imageOnly;

    public VoteAnswerRowAdapter(@Nullable List<VoteItemBean> data, boolean imageOnly) {
        super(BinderLayouts.layoutVoteRow, data);
        this.imageOnly = imageOnly;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VoteItemBean item) {
        TextView tv1 = (TextView) helper.getView(ViewResIds.tvVoteText);
        TextView tvProgress = (TextView) helper.getView(ViewResIds.tvVoteCount);
        ProgressBar pb = (ProgressBar) helper.getView(ViewResIds.pbVote);
        View flagImageOnly = helper.getView(ViewResIds.voteIndicator);
        View flagMine = helper.getView(ViewResIds.voteMineIndicator);

        tv1.setText(item.getText());
        // Highlight is the preset. The non-imageOnly branch resets it by isMine, so in imageOnly
        // mode the text stays highlighted.
        tv1.setTextColor(ColorRes2.colorHighlight);

        // Uses the application context, so this load follows the application's lifecycle rather
        // than the hosting screen's.
        Glide.with(AppUtils.getApplication())
                .load(item.getFileUrl())
                .placeholder(FeedDrawables.placeholderImage)
                .error(FeedDrawables.errorImage)
                .into((ImageView) helper.getView(ViewResIds.ivVoteImage));

        // All three indicators are hidden first and the branch below shows only those it needs, so
        // a recycled tile does not keep an earlier option's indicators.
        tvProgress.setVisibility(View.GONE);
        flagMine.setVisibility(View.GONE);
        flagImageOnly.setVisibility(View.GONE);
        if (imageOnly) {
            flagImageOnly.setVisibility(View.VISIBLE);
        } else {
            tvProgress.setVisibility(View.VISIBLE);
            if (item.isMine()) {
                flagMine.setVisibility(View.VISIBLE);
                tv1.setTextColor(ColorRes2.colorHighlight);
                tvProgress.setTextColor(ColorRes2.colorHighlight);
                pb.setProgressDrawable(ResourceUtils.getDrawable(FeedDrawables.progressMine));
            } else {
                pb.setProgressDrawable(ResourceUtils.getDrawable(FeedDrawables.progressOther));

                tv1.setTextColor(ColorRes2.colorNormal);
                tvProgress.setTextColor(ColorRes2.colorNormal);
            }
            tvProgress.setText(DynamicTextLinker.formatCount(item.getNumber()));
            // Same scaling as in the column adapter, for example percent "0.5" sets the bar to 50
            // of 100.
            pb.setProgress((int) (ParseUtils.parseFloat(item.getPercent(), 0) * 100));
            pb.setMax(100);
        }

        FrameLayout fl = (FrameLayout) helper.getView(ViewResIds.flVoteContainer);
        // Even positions pad on the right and odd positions pad on the left, so tiles 0 and 1 each
        // give 1.5dp toward the shared edge, leaving about a 3dp gap between columns.
        if (helper.getLayoutPosition() % 2 == 0) {
            fl.setPadding(0, padding, padding, padding);
        } else {
            fl.setPadding(padding, padding, 0, padding);
        }

        // The listener sits on the image view only, which is why v can be cast to ImageView. It
        // captures the final item, so the viewer opens this option's fileUrl.
        ClickUtils.setClickListener(helper.getView(ViewResIds.ivVoteImage), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewerLauncher.showSingleImage(mContext,
                        (ImageView) v,
                        item.getFileUrl());
            }
        });
    }
}
