/*
 * Base for diff-aware item binders. A full bind makes the row's view visible again, logging
 * instead of throwing if that fails. A bind with payloads calls bindPayload once per payload
 * instead of rebinding the whole row, and bindPayload by default falls back to a full bind.
 * notifyItem hands a position and payload to the adapter's notifyItemChanged.
 */
package com.alvador.campus.android.common.multitype;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.utils.logging.AppLogger;

import java.util.List;

import me.drakeet.diffmultitype.ItemViewBinder;

public abstract class BaseDiffItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    @Override
    protected void bind(@NonNull VH viewHolder, @NonNull T t) {
        try {
            if (viewHolder.itemView.getVisibility() != View.VISIBLE) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.info("BaseDiffItemViewBinder", "baseItemView error=" + e);
        }
    }

    @Override
    protected void bindWithPayloads(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, left to the superclass; otherwise each
        // payload is applied in list order, so two payloads give two bindPayload calls.
        if (payloads == null || payloads.isEmpty()) {
            super.bindWithPayloads(holder, item, payloads);
        } else {
            for (Object payload : payloads) {
                bindPayload(holder, item, payload);
            }
        }
    }

    protected void notifyItem(int position, Object item) {
        getAdapter().notifyItemChanged(position, item);
    }

    protected void bindPayload(VH holder, T item, Object payload) {
        bind(holder, item);
    }
}
