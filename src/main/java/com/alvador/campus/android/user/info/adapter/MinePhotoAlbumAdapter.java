/*
 * Binds photo album items into list rows. Each row loads its thumbnail with Glide, shows the
 * pinned label only for items marked top, and forwards taps and long presses to the adapter's item
 * listeners. Both handlers pass the row's layout position, read when the event fires, so the index
 * matches the row as it is currently laid out.
 */
package com.alvador.campus.android.user.info.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alvador.campus.android.bean.bean.PhotoAlbumBean;
import com.alvador.campus.android.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.core.base.module.user.R_color;
import app.core.base.module.user.R_id;
import app.core.base.module.user.R_layout;

import java.util.ArrayList;
import java.util.List;

public class MinePhotoAlbumAdapter extends BaseQuickAdapter<PhotoAlbumBean, BaseViewHolder> {
    public MinePhotoAlbumAdapter(){
        super(R_layout.item_mine_photo_album);
    }

    @Override
    protected void convert(final BaseViewHolder holder, PhotoAlbumBean item) {
        // The placeholder colour shows while the thumbnail loads, and the error colour replaces it
        // if the load fails.
        Glide.with(mContext)
                .load(item.getThumbnailPicUrl())
                .placeholder(R_color.photo_placeholder)
                .error(R_color.photo_error)
                .into((ImageView) holder.getView(R_id.iv_photo));

        // 置顶标签
        holder.getView(R_id.tv_top).setVisibility(item.isTop() ? View.VISIBLE : View.GONE);

        // 点击事件
        ClickUtils.setClickListener(holder.itemView, view -> onItemClicked(holder, view));

        // The listener's return value is passed back, so it decides whether the long press is
        // consumed; with no listener set, false lets default long-press handling continue.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(getOnItemLongClickListener() != null){
                    return getOnItemLongClickListener().onItemLongClick(
                            MinePhotoAlbumAdapter.this, v, holder.getLayoutPosition());
                }
                return false;
            }
        });
    }

    /**
     * A click is forwarded only when an item click listener is set; without one the tap has no
     * further effect.
     */
    private void onItemClicked(BaseViewHolder holder, View view) {
        List<String> list = new ArrayList<>();
        for (PhotoAlbumBean info : mData) {
            list.add(info.getPicUrl());
        }
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(MinePhotoAlbumAdapter.this, holder.itemView, holder.getLayoutPosition());
        }
    }
}
