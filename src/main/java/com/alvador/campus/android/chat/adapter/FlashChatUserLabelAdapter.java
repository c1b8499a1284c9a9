/*
 * Shows each user label as a single text row holding the label's name.
 */
package com.alvador.campus.android.chat.adapter;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.UserLabel;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 用户标签Adapter
 *
 */
public class FlashChatUserLabelAdapter extends BaseQuickAdapter<UserLabel, BaseViewHolder> {
  /**
   * The list may be null and is handed straight to the base adapter.
   */
  public FlashChatUserLabelAdapter(@Nullable List<UserLabel> data) {
    super(ChatLayouts.itemFlashChatUserLabel, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, UserLabel item) {
    holder.setText(ChatIds.tvLabel,item.getName());
  }
}
