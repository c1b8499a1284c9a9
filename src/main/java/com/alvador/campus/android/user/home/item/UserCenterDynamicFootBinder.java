/*
 * Footer row for dynamic lists, registered for String items: it inflates the footer layout and
 * does not read the string, so an appended String only selects this view type.
 */
package com.alvador.campus.android.user.home.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;

import app.user.res.R_layout;

/**
 * 动态列表的底部
 * 共用
 */
public class UserCenterDynamicFootBinder extends BaseItemViewBinder<String, UserCenterDynamicFootBinder.ViewHolder> {

    /**
     * Non-static inner class, so each holder keeps a reference to its binder instance.
     */
    public class ViewHolder extends BaseQuickBinderViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R_layout.item_user_center_dynamic_foot, viewGroup, false);
        return new ViewHolder(itemView);
    }

}
