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
        super.setItems(this.items);
        notifyDataSetChanged();
    }

    /**
     * Sets the header item shown before the list items, replacing the previous header.
     */
    public void setHeader(Object header) {
        for (int i = 0; i < headerItems.size(); i++) {
            items.remove(0);
        }
        headerItems.clear();
        headerItems.add(header);
        items.add(0, header);
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Number of header items at the start of the list.
     */
    public int getHeaderCount() {
        return headerItems.size();
    }

    /**
     * Appends one item at the end.
     */
    public void addItem(Object item) {
        items.add(item);
        super.setItems(items);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Appends the given items at the end.
     */
    public void addItems(List<?> list) {
        int start = items.size();
        items.addAll(list);
        super.setItems(items);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Inserts one item at the position.
     */
    public void insertItem(int position, Object item) {
        items.add(position, item);
        super.setItems(items);
        notifyItemInserted(position);
    }

    /**
     * Inserts the given items from the position on.
     */
    public void insertItems(int position, List<?> list) {
        items.addAll(position, list);
        super.setItems(items);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Replaces the item at the position and redraws that row.
     */
    public void replaceItem(int position, Object item) {
        items.set(position, item);
        super.setItems(items);
        notifyItemChanged(position);
    }
}
