/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview.BaseViewHolder), which no registry serves: the holder
 * of one banner page, giving the page's views by id.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
