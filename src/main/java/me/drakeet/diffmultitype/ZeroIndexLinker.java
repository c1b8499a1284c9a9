package me.drakeet.diffmultitype;

import androidx.annotation.NonNull;

/**
 * The linker links all items to the zero index binder.
 */
final class ZeroIndexLinker<T> implements ItemLinker<T> {
    @Override
    public int getIndex(int position, @NonNull T item) {
        // Ignores position and item, so every item maps to index 0.
        return 0;
    }
}
