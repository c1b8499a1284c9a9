/*
 * Supplies the row shown when a list has no entries. It inflates the empty-state layout and keeps
 * a reference to its text view. There is no bind override here, so what the row shows comes from
 * the layout and the base binder.
 */
package com.alvador.campus.android.binder.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.EmptyListCarBean;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;

import app.base.LayoutResIds;
import app.res.ids.ViewResIds;

public class ListEmptyBinder extends BaseItemViewBinder<EmptyListCarBean, ListEmptyBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View item = inflater.inflate(LayoutResIds.item_list_empty, parent, false);
        return new ViewHolder(item);
    }

    /**
     * Holds the empty-state text view. Nothing in this class writes to it, so the layout's own
     * text is what appears.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView emptyText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyText = itemView.findViewById(ViewResIds.tv_empty);
        }
    }



}
