/*
 * Binds notice rows with a name, count text and icon. A tap on a row reaches the listener given to
 * setClickListener.
 */
package com.alvador.campus.android.chat.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.chat.bean.NoticeMessageBean;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeMessageAdapter extends BaseQuickAdapter<NoticeMessageBean, BaseViewHolder> {
  private OnNoticeClickListener clickListener;

  public NoticeMessageAdapter(@Nullable List<NoticeMessageBean> data) {
    super(ChatLayouts.itemNoticeMessage, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, NoticeMessageBean bean) {
    holder.setText(ChatIds.tvNoticeName, bean.getNoticeName());
    holder.setText(ChatIds.tvNoticeCount, bean.getNoticeCountStr());
    // The count shows only for a positive count with notices on; e.g. a count of 3 with notices
    // off hides the count and shows the off icon.
    holder.setVisible(ChatIds.tvNoticeCount, bean.getNoticeCount() > 0 && bean.isNotice());
    holder.setVisible(ChatIds.ivNoticeOff, !bean.isNotice());

    holder.setImageResource(ChatIds.ivNoticeIcon, bean.getIconResId());
    ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives taps, and a
        // null listener ignores them.
        if (clickListener != null) {
          clickListener.onNoticeClick(bean);
        }
      }
    });
  }

  public void setClickListener(OnNoticeClickListener listener) {
    this.clickListener = listener;
  }

  public interface OnNoticeClickListener {
    void onNoticeClick(NoticeMessageBean bean);
  }
}
