/*
 * Binds each hot-discussion item to one list row: the topic name and score go into their text
 * views, the tag view is shown or hidden by whether the item has a tag, and the tag's text color
 * comes from the item's tone.
 */
package com.alvador.campus.android.dynamic.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.s2c.S2cHotDiscuss;
import com.alvador.campus.android.utils.ParseUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.url.ColorRes2;

import java.util.List;

public class HotDiscussAdapter extends BaseQuickAdapter<S2cHotDiscuss, BaseViewHolder> {

    public HotDiscussAdapter(@Nullable List<S2cHotDiscuss> data) {
        super(FeedLayouts.ITEM_HOT_DISCUSS, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, S2cHotDiscuss item) {
        holder.setText(IdRes.TOPIC_NAME, item.getTopicName());
        holder.setText(IdRes.SCORE, item.getScore());
        holder.setGone(IdRes.TAG, !TextUtils.isEmpty(item.getTag()));
        // A null or empty tone falls back to the default color; any other value is parsed into a
        // color by ParseUtils.
        if (TextUtils.isEmpty(item.getTone())) {
            holder.setTextColor(IdRes.TAG, ColorRes2.TONE_DEFAULT);
        } else {
            holder.setTextColor(IdRes.TAG, ParseUtils.parseColor(item.getTone()));
        }
    }
}
