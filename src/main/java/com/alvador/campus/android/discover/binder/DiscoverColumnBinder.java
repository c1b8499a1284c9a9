/*
 * Binds a Discover group to a four-column grid of tiles. Each bind creates a new
 * DiscoverColumnAdapter over the group's data and attaches it to the RecyclerView that the holder
 * found once.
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
import com.alvador.campus.android.discover.adapter.DiscoverColumnAdapter;
import com.alvador.campus.android.utils.LayoutManagerUtils;

import java.util.List;

public class DiscoverColumnBinder extends BaseItemViewBinder<CampusGroup, DiscoverColumnBinder.ColumnViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ColumnViewHolder holder, @NonNull CampusGroup item) {
        super.onBindViewHolder(holder, item);
        // The raw cast does not check element types, so the group data must contain
        // DisCoverTabBean items.
        DiscoverColumnAdapter adapter = new DiscoverColumnAdapter((List) item.getData());
        holder.columnList.setAdapter(adapter);
        // The span count of 4 makes tiles fill rows of four.
        holder.columnList.setLayoutManager(LayoutManagerUtils.gridLayoutManager(holder.itemView.getContext(), 4));
    }

    @NonNull
    @Override
    protected DiscoverColumnBinder.ColumnViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root its layout params and leaves
        // attaching the view to the RecyclerView.
        View layoutView = inflater.inflate(DiscoverLayouts.discoverColumn, parent, false);
        return new ColumnViewHolder(layoutView);
    }

    class ColumnViewHolder extends BaseQuickBinderViewHolder {

        RecyclerView columnList;

        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            columnList = findViewById(DiscoverIds.columnList);
        }
    }
}
