/*
 * Renders a CampusGroup as a nested vertical list: each bind wraps the group's data in a new
 * SearchHotNewAdapter and attaches it, with a vertical layout manager, to the holder's inner
 * RecyclerView.
 */
package com.alvador.campus.android.search.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.adapter.SearchHotNewAdapter;
import com.alvador.campus.android.utils.LayoutManagerUtils;

import java.util.List;

public class SearchHotNewBinder extends BaseItemViewBinder<CampusGroup , SearchHotNewBinder.SearchHotNewViewHolder> {
    @NonNull
    @Override
    protected SearchHotNewViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view= layoutInflater.inflate(SearchLayouts.SEARCH_HOT_NEW,parent,false);
        return new SearchHotNewViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchHotNewViewHolder viewHolder, @NonNull CampusGroup item) {
        super.onBindViewHolder(viewHolder, item);
        // The group's data is passed through a raw List cast, so this line does not check its
        // element type.
        SearchHotNewAdapter searchHotNewAdapter=new SearchHotNewAdapter((List) item.getData());
        viewHolder.recyclerView.setAdapter(searchHotNewAdapter);
        // A fresh layout manager is created on every bind, replacing the one the recycled view
        // had.
        viewHolder.recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(viewHolder.recyclerView.getContext()));
    }


    class SearchHotNewViewHolder extends BaseQuickBinderViewHolder {

        /**
         * Looked up once when the holder is built; only the adapter and layout manager change per
         * bind.
         */
        RecyclerView recyclerView=(RecyclerView) findViewById(SearchIds.HOT_NEW_LIST);

        public SearchHotNewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
