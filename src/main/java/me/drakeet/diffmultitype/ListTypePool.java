/*
 * Keeps three parallel lists, where one index ties a class to its binder and its linker. register
 * appends to all three lists, so indices follow registration order and a class may appear more
 * than once. unregister removes every entry for a class from all three lists at once, keeping them
 * aligned. indexOf prefers an exact class match and otherwise falls back to the first registered
 * supertype; its result feeds getBinder and getLinker.
 */
package me.drakeet.diffmultitype;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Preconditions;

/**
 * A list-backed implementation of {@link TypePool}.
 */
public class ListTypePool implements TypePool {

    @NonNull
    private final List<Class<?>> types = new ArrayList<>();

    @NonNull
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();

    @NonNull
    private final List<ItemLinker<?>> linkers = new ArrayList<>();

    @Override
    public boolean unregister(@NonNull Class<?> clazz) {
        Preconditions.checkNotNull(clazz);
        int index;
        boolean result = false;
        // Loops until indexOf finds no entry, because duplicate registrations leave several
        // entries for one class.
        while ((index = types.indexOf(clazz)) != -1) {
            types.remove(index);
            binders.remove(index);
            linkers.remove(index);
            result = true;
        }

        return result;
    }

    @Override
    @NonNull
    public ItemLinker<?> getLinker(int index) {
        return linkers.get(index);
    }

    @Override
    @NonNull
    public ItemViewBinder<?, ?> getBinder(int index) {
        return binders.get(index);
    }

    @Override
    public int indexOf(@NonNull Class<?> clazz) {
        Preconditions.checkNotNull(clazz);
        int index = types.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        // For example, with Object at index 0 and String never registered, indexOf(String.class)
        // returns 0.
        for (int i = 0; i < types.size(); i++) {
            Class<?> candidate = types.get(i);
            if (candidate.isAssignableFrom(clazz)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public <T> void register(@NonNull Class<? extends T> clazz,
            @NonNull ItemViewBinder<T, ?> binder, @NonNull ItemLinker<T> linker) {
        Preconditions.checkNotNull(clazz);
        Preconditions.checkNotNull(binder);
        Preconditions.checkNotNull(linker);
        types.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }
}
