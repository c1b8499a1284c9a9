/*
 * Binds a SearchColumnTitle to a header row: it sets the text, shows or hides the icon and paints
 * the row background, all through the bean's own setters. Tapping the icon, not the row, reports
 * the item's title to the single listener set on the binder.
 */
package com.alvador.campus.android.search.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.bean.SearchColumnTitle;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;

public class SearchColumnTitleBinder extends BaseItemViewBinder<SearchColumnTitle, SearchColumnTitleBinder.ViewHolder> {

    /**
     * The listener is read when a click happens, not at bind time, so one set after rows are bound
     * still receives clicks. When it is null, clicks do nothing.
     */
    private OnTitleClickListener listener;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
       View view = layoutInflater.inflate(SearchLayouts.SEARCH_COLUMN_TITLE,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull SearchColumnTitle item) {
        super.onBindViewHolder(viewHolder, item);
        TextViewUtils.setText(viewHolder.titleView,item.getTitle());
        item.setIcon(viewHolder.iconView);
        item.setBackgroundColor(viewHolder.itemView);
        // A fresh click listener is attached on every bind, so a recycled holder reports the title
        // of the item it now shows.
        ClickUtils.setClickListener(viewHolder.iconView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick(item.getTitle());
                }
            }
        });
    }

    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleClickListener {
        void onTitleClick(String title);
    }

    public class ViewHolder extends BaseQuickBinderViewHolder {
        /**
         * Field initializers run after super(itemView) returns, so these lookups run once per
         * holder, after the base constructor has received the inflated view.
         */
        TextView titleView = (TextView) findViewById(SearchIds.TITLE);
        ImageView iconView = (ImageView) findViewById(SearchIds.ICON);


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
