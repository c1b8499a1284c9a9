/*
 * Renders the search-history block as one list item whose inner RecyclerView shows the stored
 * keywords in a flexbox layout. Each bind builds a new SearchHistoryAdapter over the bean's list
 * and a new layout manager. A tap on a keyword is passed to the listener.
 */
package com.alvador.campus.android.search.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.search.SearchHistoryAdapter;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.bean.SearchHistory;
import com.alvador.campus.android.search.callback.SearchKeywordListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 搜索历史绑定器
 */
public class SearchHistoryBinder  extends BaseItemViewBinder<SearchHistory,SearchHistoryBinder.ViewHolder> {

    private SearchKeywordListener listener;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(SearchLayouts.SEARCH_HISTORY, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull SearchHistory item) {
        super.onBindViewHolder(viewHolder, item);
        // A new adapter is created per bind, so a recycled holder never keeps the previous item's
        // adapter.
        final SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(item.getHistoryList());
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (listener != null) {
                    // The keyword is looked up by adapter position through the SearchHistory
                    // singleton, not through the bound item. getHistory returns null when the
                    // position is past the end of its list or the list is null.
                    listener.onKeywordSelected(SearchHistory.getInstance().getHistory(position));
                }
            }
        });

        viewHolder.recyclerView.setAdapter(historyAdapter);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(viewHolder.itemView.getContext());
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
    }

    public void setListener(SearchKeywordListener listener) {
        this.listener = listener;
    }



    public class ViewHolder extends BaseQuickBinderViewHolder {

        /**
         * Resolved once when the holder is constructed; binds only swap its adapter and layout
         * manager.
         */
        RecyclerView recyclerView = (RecyclerView) findViewById(SearchIds.HISTORY_LIST);
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
