/*
 * Keeps a TypePool mapping each registered item class to its binder and linker. A row's view type
 * is the class's pool index plus the linker's offset, and the holder's view type later picks the
 * binder for creating, binding and the recycle and attach callbacks. setItems snapshots the new
 * list and diffs it against the previous snapshot, leaving equality checks and change payloads to
 * the ItemCallback given at construction.
 */
package me.drakeet.diffmultitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A multi-type adapter: each item class is registered with the {@link ItemViewBinder} that creates and
 * binds its rows. A new list given to setItems is compared with the shown one through DiffUtil and the
 * given item callback, so only the rows that changed are redrawn.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DiffMultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final DiffUtil.ItemCallback<Object> itemCallback;

    @NonNull
    private final TypePool typePool = new ListTypePool();

    // Starts empty, so the first setItems is diffed against nothing and comes out as insertions
    // only.
    @NonNull
    private List<?> items = Collections.emptyList();

    public DiffMultiTypeAdapter(@NonNull DiffUtil.ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    /**
     * Registers the binder for the item class; a binder registered earlier for the same class is
     * replaced.
     */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        typePool.unregister(clazz);
        // The linker passed here supplies the offset that getItemViewType adds to the class's pool
        // index.
        typePool.register(clazz, binder, new ZeroIndexLinker<T>());
        binder.adapter = this;
    }

    /**
     * Shows the given items: the change from the current list is worked out with DiffUtil and only the
     * inserted, removed, moved and changed rows are updated.
     */
    public void setItems(@NonNull List<?> newItems) {
        final List<?> oldItems = items;
        // The copy means later changes to the caller's list alter neither what is shown nor what
        // was diffed; the adapter changes only on the next setItems.
        final List<?> copy = new ArrayList<>(newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return copy.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return itemCallback.areItemsTheSame(oldItems.get(oldItemPosition), copy.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return itemCallback.areContentsTheSame(oldItems.get(oldItemPosition), copy.get(newItemPosition));
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                return itemCallback.getChangePayload(oldItems.get(oldItemPosition), copy.get(newItemPosition));
            }
        });
        // items must be swapped before dispatchUpdatesTo, since its notify calls can make
        // RecyclerView read getItemCount and bind rows, which must already see the new list.
        items = copy;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = typePool.indexOf(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("Have you registered the " + item.getClass().getName()
                    + " type and its binder to the adapter or types?");
        }
        ItemLinker<Object> linker = (ItemLinker<Object>) typePool.getLinker(index);
        // Example: a class at pool index 2 whose linker returns 0 gets view type 2, and
        // onCreateViewHolder later calls getBinder(2) to reach the same binder.
        return index + linker.getIndex(position, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getBinder receives the whole view type, so a linker offset of n selects the entry n
        // places after the class's own.
        ItemViewBinder<?, ?> binder = typePool.getBinder(viewType);
        return binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ItemViewBinder binder = typePool.getBinder(holder.getItemViewType());
        // payloads come from getChangePayload through DiffUtil; an empty list, as the two-argument
        // overload passes, means a full bind.
        binder.bindWithPayloads(holder, items.get(position), payloads);
    }

    @Override
    public long getItemId(int position) {
        // No holder exists here, so the view type is recomputed from the item.
        ItemViewBinder binder = typePool.getBinder(getItemViewType(position));
        return binder.getItemId(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder).onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return binderOf(holder).onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder).onViewDetachedFromWindow(holder);
    }

    // Each holder callback resolves the binder from the view type the holder was created with,
    // reaching the binder that made it.
    private ItemViewBinder binderOf(RecyclerView.ViewHolder holder) {
        return typePool.getBinder(holder.getItemViewType());
    }
}
