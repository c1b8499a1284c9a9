package me.drakeet.diffmultitype;

import androidx.annotation.NonNull;

/**
 * Contains the base mapping relations among the type, the binder, and the linker.
 */
public interface TypePool {

    boolean unregister(@NonNull Class<?> clazz);

    @NonNull
    ItemLinker<?> getLinker(int index);

    @NonNull
    ItemViewBinder<?, ?> getBinder(int index);

    /**
     * An index returned here selects the entries from getBinder and getLinker.
     */
    int indexOf(@NonNull Class<?> clazz);

    <T> void register(@NonNull Class<? extends T> clazz,
            @NonNull ItemViewBinder<T, ?> binder, @NonNull ItemLinker<T> linker);
}
