/*
 * Inflates the simple post layout into a holder that keeps no view references; this class declares
 * no bind override.
 */
package com.alvador.campus.android.binder.card.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;

import app.res.ids.BinderLayouts;

/**
 * 简化动态绑定器，显示动态的简化版本。
 */
public class SimpleDynamicBinder extends BaseItemViewBinder<DynamicInfoBean, SimpleDynamicBinder.SimpleDynamicViewHolder> {
    @NonNull
    @Override
    protected SimpleDynamicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(BinderLayouts.simpleItemLayout, parent, false);
        return new SimpleDynamicViewHolder(view);
    }

    /**
     * The holder holds only the item view, so nothing in this file looks up or fills child views.
     */
    static class SimpleDynamicViewHolder extends RecyclerView.ViewHolder {
        SimpleDynamicViewHolder(View itemView) {
            super(itemView);
        }
    }

}
