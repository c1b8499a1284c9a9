/*
 * Binds a post into the default card layout through the shared logic in BaseDynamicBinder, with a
 * holder that adds nothing to the base holder.
 */
package com.alvador.campus.android.binder.card.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;

import app.res.ids.BinderLayouts;

/**
 * 默认动态绑定器，处理普通类型的动态显示。
 * <p>
 * 继承自 BaseDynamicBinder，使用默认的布局和视图持有类。
 */
public class DefaultDynamicBinder extends BaseDynamicBinder<DefaultDynamicBinder.DefaultDynamicViewHolder> {
    public DefaultDynamicBinder(int displayMode, boolean hideAttention) {
        super(displayMode, hideAttention);
    }

    @Override
    protected void onBindViewHolder(@NonNull DefaultDynamicViewHolder holder, @NonNull DynamicInfoBean data) {
        // All binding, including click listeners and the image and tag handling, comes from
        // bindCommon.
        super.bindCommon(holder, data);
    }

    @NonNull
    @Override
    protected DefaultDynamicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(BinderLayouts.defaultItemLayout, parent, false);
        return new DefaultDynamicViewHolder(view);
    }

    static class DefaultDynamicViewHolder extends BaseDynamicViewHolder {
        public DefaultDynamicViewHolder(View itemView) {
            super(itemView);
        }
    }
}
