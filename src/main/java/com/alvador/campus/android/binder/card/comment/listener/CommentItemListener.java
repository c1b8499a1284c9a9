/*
 * Callbacks that a comment row binder uses to report taps and long presses to its host, passing
 * the adapter and the row's current position.
 */
package com.alvador.campus.android.binder.card.comment.listener;

import android.view.View;

import me.drakeet.multitype.MultiTypeAdapter;

public interface CommentItemListener {

    /**
     * comment item clicked
     */
    void onItemClick(MultiTypeAdapter adapter, View view, int position);

    void onItemChildClick(MultiTypeAdapter adapter, View view, int position);

    /**
     * comment item long clicked
     */
    void onLongClick(MultiTypeAdapter adapter, int position);
}
