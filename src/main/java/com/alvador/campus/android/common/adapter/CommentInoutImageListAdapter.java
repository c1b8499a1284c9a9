/*
 * Shows each image path of a comment draft as a thumbnail row item loaded by Glide, with
 * placeholder and error drawables. A tap on the item goes to the adapter's item click listener,
 * and a tap on its delete view goes to the item child click listener, both with the holder's
 * layout position. The owner decides what preview or removal means.
 */
package com.alvador.campus.android.common.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base.core.lib.common.CommentInputDrawables;
import app.common.IdRes;
import app.common.CommonLayouts;

import java.util.List;

/**
 * 图片列表适配器
 */
public class CommentInoutImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	public CommentInoutImageListAdapter(@Nullable List<String> data) {
		super(CommonLayouts.ITEM_COMMENT_IMAGE, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		Glide.with(mContext).load(item)
				.placeholder(CommentInputDrawables.PLACEHOLDER).error(CommentInputDrawables.ERROR)
				.into((ImageView) helper.getView(IdRes.IMAGE));
		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getOnItemClickListener() != null) {
					// The layout position is read when the tap happens, not when the item is
					// bound, so it is the item's position at that moment even after earlier items
					// were removed.
					getOnItemClickListener().onItemClick(CommentInoutImageListAdapter.this, view, helper.getLayoutPosition());
				}
			}
		});

		helper.getView(IdRes.DELETE).setOnClickListener(view -> onDeleteClick(helper, view));
	}

	private void onDeleteClick(BaseViewHolder helper, View view) {
		// Nothing happens unless a child click listener was set.
		if (getOnItemChildClickListener() != null) {
			getOnItemChildClickListener().onItemChildClick(CommentInoutImageListAdapter.this, view, helper.getLayoutPosition());
		}
	}
}
