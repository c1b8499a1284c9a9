/*
 * Binds a Discover group to a vertical hot-search list, creating a new
 * DiscoverHotCampusSearchAdapter over the group's data each time the group is bound.
 */
package com.alvador.campus.android.discover.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.discover.DiscoverIds;
import com.alvador.campus.android.discover.DiscoverLayouts;
import com.alvador.campus.android.discover.adapter.DiscoverHotCampusSearchAdapter;
import com.alvador.campus.android.utils.LayoutManagerUtils;

import java.util.List;

public class DiscoverHotSearchBinder extends BaseItemViewBinder<CampusGroup, DiscoverHotSearchBinder.HotSearchViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull HotSearchViewHolder holder, @NonNull CampusGroup item) {
        super.onBindViewHolder(holder, item);
        // The raw cast leaves element types unchecked, so the group data must hold S2cHotSearch
        // items. Their order becomes the displayed ranking because the adapter ranks by position.
        DiscoverHotCampusSearchAdapter adapter = new DiscoverHotCampusSearchAdapter((List) item.getData());
        holder.hotSearchList.setAdapter(adapter);
        // The layout manager is built from the list's own context and replaced on every bind,
        // along with the adapter.
        holder.hotSearchList.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(holder.hotSearchList.getContext()));
    }

    @NonNull
    @Override
    protected DiscoverHotSearchBinder.HotSearchViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View layoutView = inflater.inflate(DiscoverLayouts.discoverHotSearch, parent, false);
        return new HotSearchViewHolder(layoutView);
    }

    class HotSearchViewHolder extends BaseQuickBinderViewHolder {

        RecyclerView hotSearchList;

        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            // The list is found once per inflated layout and reused across binds of recycled
            // holders.
            hotSearchList = findViewById(DiscoverIds.hotSearchList);
        }
    }
}
