package me.drakeet.diffmultitype;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Defines the index linking behavior between the item and the binder.
 */
public interface ItemLinker<T> {

    /**
     * Called to provide the linking relation between the item and the binder.
     *
     * @param position position of the item in the whole data set.
     * @param item the item.
     * @return the binder index from the registry.
     **/
    @IntRange(from = 0)
    int getIndex(int position, @NonNull T item);
}
