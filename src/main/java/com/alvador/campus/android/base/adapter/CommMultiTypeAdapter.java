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
}
