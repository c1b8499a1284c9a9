/*
 * Binds each search-history keyword string into a row of the history-item layout. Row taps go to
 * the adapter's item-click listener, which receives the row's position at the moment of the tap.
 */
package com.alvador.campus.android.search;

import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(@Nullable List<String> data) {
        super(SearchLayouts.historyItem, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(SearchIds.historyKeyword, s);

        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while getOnItemClickListener() returns null.
                if (getOnItemClickListener() != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // stays correct after rows move.
                    getOnItemClickListener().onItemClick(SearchHistoryAdapter.this, view, holder.getLayoutPosition());
                }
            }
        });
    }
}
