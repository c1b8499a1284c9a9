/*
 * Renders a footer row whose content is a plain string item. When the holder is created, it stores
 * the text the layout was inflated with as the default. Each bind then shows either the item's
 * string or that stored default.
 */
package com.alvador.campus.android.binder.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;

import app.base.LayoutResIds;
import app.res.ids.ViewResIds;

public class NoMoreDataFootBinder extends BaseItemViewBinder<String, NoMoreDataFootBinder.ViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        super.onBindViewHolder(holder, item);
        // A null or empty string shows the layout default text, also on a recycled holder.
        if(!TextUtils.isEmpty(item)){
            holder.text.setText(item);
        } else {
            holder.text.setText(holder.defaultText);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(LayoutResIds.item_no_more_data_foot, parent, false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends BaseQuickBinderViewHolder {
        TextView text;
        /**
         * Captured in the constructor, before any bind changes the view. It therefore stays the
         * layout's original text even after this holder has shown a custom string and is reused.
         */
        CharSequence defaultText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = findViewById(ViewResIds.tv_no_more);
            defaultText = text.getText();
        }
    }

}
