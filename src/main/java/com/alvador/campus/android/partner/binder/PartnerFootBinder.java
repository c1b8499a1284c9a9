/*
 * Binds a String item to a fixed footer row inflated from the partner foot layout. The string
 * itself is never read here, so the row shows only what the layout contains.
 */
package com.alvador.campus.android.partner.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;

import app.partner.PartnerLayouts;

public class PartnerFootBinder extends BaseItemViewBinder<String, PartnerFootBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching it to the parent, as the list attaches rows
        // itself.
        View root = inflater.inflate(PartnerLayouts.itemPartnerFoot, parent, false);
        return new ViewHolder(root);
    }

    /**
     * This holder declares no view fields, because nothing in the footer changes per item.
     */
    public class ViewHolder extends BaseQuickBinderViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
