package me.drakeet.diffmultitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds the view holders for one item type of a {@link DiffMultiTypeAdapter}.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * Package-private and null until the adapter attaches this binder. getAdapter throws for as
     * long as it is null.
     */
    DiffMultiTypeAdapter adapter;

    @NonNull
    protected final DiffMultiTypeAdapter getAdapter() {
        // Failing here gives a clear message instead of a later NullPointerException.
        if (adapter == null) {
            throw new IllegalStateException("ItemViewBinder "
                    + this
                    + " not attached to DiffMultiTypeAdapter. You should "
                    + "not call the method before registering the binder.");
        }
        return adapter;
    }

    /**
     * The value can be RecyclerView.NO_POSITION while a layout pass is pending.
     */
    protected final int getPosition(@NonNull RecyclerView.ViewHolder viewHolder) {
        //noinspection deprecation
        return viewHolder.getAdapterPosition();
    }

    /**
     * Creates a new view holder.
     *
     * @param inflater An inflater to use in order to inflate a view.
     * @param parent The parent view group.
     * @return A new VH.
     */
    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent);

    /**
     * Binds the item to the view holder.
     *
     * @param holder The view holder to update.
     * @param item the item to bind.
     */
    protected abstract void bind(@NonNull VH holder, @NonNull T item);

    /**
     * Binds the item to the view holder with partial changes; delegates to
     * {@link #bind} by default.
     *
     * @param holder The view holder to update.
     * @param item the item to bind.
     * @param payloads partial changes of data.
     */
    protected void bindWithPayloads(@NonNull VH holder, @NonNull T item,
            @NonNull List<Object> payloads) {
        // Payloads are ignored by default, so every partial update becomes a full rebind.
        bind(holder, item);
    }

    /**
     * Returns the id of the item, {@link RecyclerView#NO_ID} by default.
     *
     * @param item the item.
     * @return the item id.
     */
    protected long getItemId(@NonNull T item) {
        // NO_ID marks the item as having no stable id.
        return RecyclerView.NO_ID;
    }

    /**
     * Hook for a holder attached to its window; does nothing by default.
     *
     * @param holder Holder of the view being attached
     */
    protected void onViewAttachedToWindow(@NonNull VH holder) {
    }

    /**
     * Hook for a holder detached from its window; does nothing by default.
     *
     * @param holder Holder of the view being detached
     */
    protected void onViewDetachedFromWindow(@NonNull VH holder) {
    }

    /**
     * Hook for a holder that failed to be recycled; returns false by default.
     */
    protected boolean onFailedToRecycleView(@NonNull VH holder) {
        return false;
    }

    /**
     * Hook for a recycled holder; does nothing by default.
     *
     * @param holder The view holder being recycled
     */
    protected void onViewRecycled(@NonNull VH holder) {
    }
}
