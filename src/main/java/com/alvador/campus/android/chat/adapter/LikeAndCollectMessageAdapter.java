/*
 * Draws only connector lines around each row; the string items themselves are never read.
 */
package com.alvador.campus.android.chat.adapter;

import androidx.annotation.Nullable;

import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LikeAndCollectMessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  public LikeAndCollectMessageAdapter(@Nullable List<String> data) {
    super(ChatLayouts.itemLikeAndCollectMessage, data);
  }

  @Override
  protected void convert(BaseViewHolder baseHolder, String item) {
    int pos = baseHolder.getLayoutPosition();
    // The first row collapses its top line, and every other row shows it.
    if (pos == 0) {
      baseHolder.setGone(ChatIds.topLine, false);
    } else {
      baseHolder.setVisible(ChatIds.topLine, true);
    }
    // Only the row at position 5 shows a bottom line, e.g. in a six-item list only the last row
    // does.
    if (pos == 5) {
      baseHolder.setVisible(ChatIds.bottomLine, true);
    } else {
      baseHolder.setGone(ChatIds.bottomLine, false);
    }
  }
}
