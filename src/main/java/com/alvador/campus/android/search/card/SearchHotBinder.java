/*
 * Binds one hot-search entry to a row showing its topic name, an optional score and an optional
 * coloured tag, and passes the topic name to the listener when the row is tapped. Visibility of
 * the score and tag views is set in both branches, so a recycled row never keeps state from an
 * earlier item.
 */
package com.alvador.campus.android.search.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.s2c.S2cHotSearch;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.search.SearchIcons;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.callback.SearchKeywordListener;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.common.android.base.ui.theme.ThemeColors;

/**
 * 热搜选项绑定器
 */
public class SearchHotBinder extends BaseItemViewBinder<S2cHotSearch, SearchHotBinder.ViewHolder> {

    /**
     * Checked at click time; when null, taps on rows are ignored.
     */
    private SearchKeywordListener listener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(SearchLayouts.SEARCH_HOT, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final S2cHotSearch item) {
        super.onBindViewHolder(viewHolder, item);
        TextViewUtils.setText(viewHolder.topicView, item.getTopicName());
        // The score is shown only when it is non-empty and not exactly the text 0. For example, an
        // empty score or 0 hides the view, while 00 would still be shown because the comparison is
        // on exact text.
        if (!TextUtils.isEmpty(item.getScore()) && !TextUtils.equals(item.getScore(), "0")) {
            viewHolder.scoreView.setText(item.getScore());
            viewHolder.scoreView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.scoreView.setVisibility(View.GONE);
        }

        // A null or empty tag hides the tag view, since TextUtils.isEmpty accepts null and returns
        // true for it.
        if (TextUtils.isEmpty(item.getTag())) {
            viewHolder.tagView.setVisibility(View.GONE);
        } else {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setText(item.getTag());
            //文字颜色与背景设置
            if (item.getTag().equals("热")) {//热
                viewHolder.tagView.setBackgroundResource(SearchIcons.HOT_BACKGROUND);
                viewHolder.tagView.setTextColor(ThemeColors.HOT_COLOR);
            } else if (item.getTag().equals("爆")) {//爆
                viewHolder.tagView.setBackgroundResource(SearchIcons.BURST_BACKGROUND);
                viewHolder.tagView.setTextColor(ThemeColors.BURST_COLOR);
            } else if (item.getTag().equals("新")) {//新
                viewHolder.tagView.setTextColor(ThemeColors.NEW_COLOR);
                viewHolder.tagView.setBackgroundResource(SearchIcons.NEW_BACKGROUND);
            } else {
                viewHolder.tagView.setTextColor(ThemeColors.DEFAULT_COLOR);
                viewHolder.tagView.setBackgroundResource(SearchIcons.DEFAULT_BACKGROUND);
            }
        }
        // The whole row is clickable, and the listener receives the topic name as the selected
        // keyword.
        ClickUtils.setClickListener(viewHolder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKeywordSelected(item.getTopicName());
                }
            }
        });
    }

    public void setListener(SearchKeywordListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends BaseQuickBinderViewHolder {
        TextView topicView = (TextView) findViewById(SearchIds.TOPIC);
        TextView scoreView = (TextView) findViewById(SearchIds.SCORE);
        TextView tagView = (TextView) findViewById(SearchIds.TAG);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
