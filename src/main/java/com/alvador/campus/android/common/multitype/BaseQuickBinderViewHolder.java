/*
 * Wraps a RecyclerView row view and lets subclasses look up child views by id, with the result
 * typed to what the caller expects.
 */
package com.alvador.campus.android.common.multitype;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseQuickBinderViewHolder extends RecyclerView.ViewHolder {

    public BaseQuickBinderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    protected final <T extends View> T findViewById(int resId) {
        // Returns null instead of searching when there is no item view.
        if (itemView == null) {
            return null;
        }
        return itemView.findViewById(resId);
    }
}
