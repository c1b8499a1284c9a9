/*
 * Backs the gallery pager, where each page is a zoomable PhotoView that Glide loads from its path.
 * It shows black while loading and the preview background colour on error. Photo taps and long
 * presses go to the adapter's own item-click and long-click listeners. The activity uses those
 * listeners to close the screen and to save the image.
 */
package com.alvador.campus.android.common.preview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.common.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class PicturePreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicturePreviewAdapter(@Nullable List<String> data) {
        super(R.layout.item_image_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        PhotoView photoView = holder.getView(R.id.photo_view);
        Glide.with(mContext).load(item)
                .placeholder(R.color.black)
                .error(R.color.picture_preview_bg)
                .into(photoView);

        // Taps on or outside the photo are passed on as an item click at position 0
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(PicturePreviewAdapter.this, view, 0);
                }
            }
        });

        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(PicturePreviewAdapter.this, imageView, 0);
                }
            }
        });
        // The long press carries the holder's current layout position, so the listener acts on the
        // page actually shown.
        holder.getView(R.id.photo_view).setOnLongClickListener(
                v -> onItemLongClick(holder, v));
    }

    /**
     * Returns false when no listener is set, leaving the long press unconsumed; otherwise the
     * listener's result decides.
     */
    private boolean onItemLongClick(BaseViewHolder holder, View v) {
        if (getOnItemLongClickListener() != null) {
            return getOnItemLongClickListener().onItemLongClick(PicturePreviewAdapter.this, v, holder.getLayoutPosition());
        }
        return false;
    }

}
