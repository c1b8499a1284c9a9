/*
 * Binds friend-application rows: avatar, nickname, reason, time, a sex and age tag, and the
 * request status. Tapping the accept button hands the row to the adapter's item-child click
 * listener, so the screen that owns the adapter decides what accepting does. Tapping anywhere else
 * on the row opens that applicant's user page by their encUserNo. The adapter starts with an empty
 * list that callers fill later.
 */
package com.alvador.campus.android.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alvador.campus.android.bean.bean.ApplyFroFriendBean;
import com.alvador.campus.android.chat.ChatDrawables;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res.ids.FeedDrawables;
import app.url.ColorRes2;
import app.router.RouteNavigator;

import java.util.ArrayList;

public class ApplyForFriendAdapter extends BaseQuickAdapter<ApplyFroFriendBean, BaseViewHolder> {

  public ApplyForFriendAdapter() {
    super(ChatLayouts.itemApplyForFriend,new ArrayList<>());
  }

  @Override
  protected void convert(BaseViewHolder holder, ApplyFroFriendBean applyForFriendBean) {
    // A null entry collapses its row instead of failing; visibility is set back to VISIBLE below
    // because a recycled holder may have been hidden.
    if (applyForFriendBean == null) {
      holder.itemView.setVisibility(View.GONE);
      return;
    }
    holder.itemView.setVisibility(View.VISIBLE);
    GlideUtils.loadImage((ImageView) holder.getView(ChatIds.ivAvatar),applyForFriendBean.getAvatarUrl(),holder.itemView.getContext());

    holder.setText(ChatIds.tvNickName, applyForFriendBean.getNickName());

    // An empty or null reason falls back to a default request text.
    if (TextUtils.isEmpty(applyForFriendBean.getReason())) {
      holder.setText(ChatIds.tvReason,"请求添加你为好友");
    } else {
      holder.setText(ChatIds.tvReason, applyForFriendBean.getReason());
    }

    // The time gets a " · " separator prefix, e.g. an apply time of "2小时前" shows as " · 2小时前"; a
    // missing time shows nothing.
    holder.setText(ChatIds.tvApplyTime,TextUtils.isEmpty(applyForFriendBean.getApplyTime()) ? "" : " · " + applyForFriendBean.getApplyTime());

    // Each branch sets every sex and age view because holders are reused, and a previous row's tag
    // would otherwise remain. Any sex other than MALE or FEMALE hides the tag and clears its
    // background with resource 0.
    if (TextUtils.equals(applyForFriendBean.getSex(),"MALE")){

      holder.setBackgroundRes(ChatIds.ivSex, ChatDrawables.icMale);
      holder.setVisible(ChatIds.ivSex,true);
      holder.setImageResource(ChatIds.layoutSex, FeedDrawables.maleTagBackground);

      holder.setTextColor(ChatIds.tvAge, ColorRes2.maleTextColor);
      holder.getView(ChatIds.tvAge).setVisibility(TextUtils.isEmpty(applyForFriendBean.getAge()) ? View.GONE : View.VISIBLE);
      holder.setText(ChatIds.tvAge,applyForFriendBean.getAge());
      holder.setVisible(ChatIds.ivSex,true);

    }else if (TextUtils.equals(applyForFriendBean.getSex(),"FEMALE")){
      holder.setBackgroundRes(ChatIds.ivSex, ChatDrawables.icFemale);
      holder.setVisible(ChatIds.ivSex,true);
      holder.setImageResource(ChatIds.layoutSex, FeedDrawables.femaleTagBackground);

      holder.setTextColor(ChatIds.tvAge, ColorRes2.femaleTextColor);
      holder.getView(ChatIds.tvAge).setVisibility(TextUtils.isEmpty(applyForFriendBean.getAge()) ? View.GONE : View.VISIBLE);
      holder.setText(ChatIds.tvAge,applyForFriendBean.getAge());
      holder.setVisible(ChatIds.ivSex,true);

    }else{
      holder.setVisible(ChatIds.ivSex,false);
      holder.setImageResource(ChatIds.layoutSex, 0);
      holder.getView(ChatIds.tvAge).setVisibility(View.GONE);
      holder.setText(ChatIds.tvAge, "");
    }

    // Only INIT selects the action area and shows the accept button. ACCEPT, REJECT and IGNORE
    // show a fixed status label instead, and any other status hides both.
    holder.getView(ChatIds.layoutAction).setSelected(TextUtils.equals("INIT",applyForFriendBean.getStatus()));

    if (TextUtils.equals("INIT",applyForFriendBean.getStatus())){
      holder.setVisible(ChatIds.tvAccept,true);
      holder.setVisible(ChatIds.tvStatus,false);
    } else if (TextUtils.equals("ACCEPT",applyForFriendBean.getStatus())){
      holder.setVisible(ChatIds.tvAccept,false);
      holder.setVisible(ChatIds.tvStatus,true);
      holder.setText(ChatIds.tvStatus,"已添加");
    } else if (TextUtils.equals("REJECT",applyForFriendBean.getStatus())){
      holder.setVisible(ChatIds.tvAccept,false);
      holder.setVisible(ChatIds.tvStatus,true);
      holder.setText(ChatIds.tvStatus,"已拒绝");
    } else if (TextUtils.equals("IGNORE",applyForFriendBean.getStatus())){
      holder.setVisible(ChatIds.tvAccept,false);
      holder.setVisible(ChatIds.tvStatus,true);
      holder.setText(ChatIds.tvStatus,"忽略");
    } else{
      holder.setVisible(ChatIds.tvAccept,false);
      holder.setVisible(ChatIds.tvStatus,false);
    }

    ClickUtils.setClickListener(holder.getView(ChatIds.tvAccept), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getOnItemChildClickListener() != null){
          // The position is read at click time, not bind time, so it stays correct after rows are
          // inserted or removed.
          getOnItemChildClickListener().onItemChildClick(ApplyForFriendAdapter.this,v,holder.getLayoutPosition());
        }
      }
    });

    ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RouteNavigator.getInstance().builderFor(mContext).putString("encUserNo", applyForFriendBean.getEncUserNo())
            .navigate("/user/center/other");
      }
    });
  }
}
