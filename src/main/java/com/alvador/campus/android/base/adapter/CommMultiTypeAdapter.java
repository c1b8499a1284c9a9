package com.alvador.campus.android.base.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.Items;

public class CommMultiTypeAdapter extends MultiTypeAdapter {

    private Items headerItems = new Items();
    private List<Object> items = new ArrayList<>();

    /**
     * Rebuilds this.items as the header items followed by the given items, then redraws the whole
     * list.
     */
    @Override
    public void setItems(@NonNull List<?> items) {
        // 合并头部数据与新数据
        this.items.clear();
        for (Object item : headerItems) {
            this.items.add(item);
        }
        for (Object item : items) {
            this.items.add(item);
        }
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Appends the given items after the current ones and redraws only the inserted range.
     */
    public void k(@NonNull List<?> items) {
        int start = getItemCount();
        List<Object> merged = new ArrayList<>(getItems());
        merged.addAll(items);
        this.items = merged;
        super.setItems(merged);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * The number of header items placed before the data items.
     */
    public int l() {
        return headerItems.size();
    }

    /**
     * Inserts one item at the given position.
     */
    @SuppressWarnings("unchecked")
    public void h(int position, @NonNull Object item) {
        ((List<Object>) getItems()).add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Inserts the given items at the given position.
     */
    @SuppressWarnings("unchecked")
    public void j(int position, @NonNull List<?> items) {
        ((List<Object>) getItems()).addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    /**
     * Puts the item at the given position and redraws that row.
     */
    @SuppressWarnings("unchecked")
    public void o(int position, @NonNull Object item) {
        ((List<Object>) getItems()).set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Appends a footer text as a String item; the String binder registered on the list draws it.
     */
    public void i(@NonNull String footText) {
        k(java.util.Collections.singletonList(footText));
    }
}
