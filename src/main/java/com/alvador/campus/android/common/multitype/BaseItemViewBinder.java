/*
 * Each full bind makes a row visible again, and a partial bind runs once per payload.
 * notifyItemChanged is reached through notifyItem with a position and payload. EventBus cleanup
 * rests on the private registered flag: unregister clears it before calling EventBus, and it does
 * nothing while the flag is false. Detaching any row from the window leads to unregister, after
 * the superclass has handled the detach.
 */
package com.alvador.campus.android.common.multitype;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.utils.logging.AppLogger;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Binder base that forces rows visible on full binds, routes payloads through bindPayload and
 * unregisters from EventBus in onViewDetachedFromWindow.
 */
public abstract class BaseItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    /**
     * Guards unregister: while false, unregister leaves EventBus alone.
     */
    private boolean registered;

    @Override
    protected void onBindViewHolder(@NonNull VH viewHolder, @NonNull T t) {
        try {
            if (viewHolder.itemView.getVisibility() != View.VISIBLE) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.info("BaseItemViewBinder", "baseItemView error=" + e);
        }
    }

    /**
     * An empty payload list is a full rebind handled by the superclass; otherwise every payload
     * goes to bindPayload in list order.
     */
    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads);
        } else {
            for (Object payload : payloads) {
                bindPayload(holder, item, payload);
            }
        }
    }

    /**
     * Runs for each row detached from the window, so unregister can be called many times; the flag
     * keeps that harmless.
     */
    @Override
    protected void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        unregister();
    }

    public void notifyItem(int position, Object item) {
        getAdapter().notifyItemChanged(position, item);
    }

    /**
     * Default for subclasses that do not handle payloads: any payload triggers a full bind.
     */
    protected void bindPayload(VH holder, T item, Object payload) {
        onBindViewHolder(holder, item);
    }

    protected void unregister() {
        // The flag makes repeated calls, including the one from onViewDetachedFromWindow, reach EventBus at most once.
        if (registered) {
            registered = false;
            EventBus.getDefault().unregister(this);
        }
    }
}
