/*
 * Binds a list of VisitorInfo records to the common-visitor row layout: each row loads the avatar
 * with Glide, shows the nickname, and on tap routes to the other-user center page with that
 * visitor's encUserNo. The list is handed to the base adapter at construction, and
 * MineInfoCellVisitBinder builds a new instance of this adapter on each of its binds.
 */
package com.alvador.campus.android.user.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.VisitorInfo;
import com.alvador.campus.android.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.router.RouteNavigator;

import app.user.res.R_color;
import app.user.res.R_id;
import app.user.res.R_layout;

import java.util.List;

public class MineInfoCommonVisitViewAdapter extends BaseQuickAdapter<VisitorInfo, BaseViewHolder> {



    public MineInfoCommonVisitViewAdapter(@Nullable List<VisitorInfo> data) {
        // The layout id goes to BaseQuickAdapter, which inflates it for each row and then calls
        // convert once per item.
        super(R_layout.item_mine_common_visitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VisitorInfo visitorInfo) {

        //加载头像
        Glide.with(mContext).load(visitorInfo.getAvatarUrl())
                .placeholder(R_color.user_avatar_placeholder)
                .error(R_color.user_avatar_placeholder)
                .into((ImageView) helper.getView(R_id.iv_visitor_avatar));

        //加载昵称
        if (TextUtils.isEmpty(visitorInfo.getNickName())) {
            helper.setText(R_id.tv_visitor_nickname,"");
        }else{
            helper.setText(R_id.tv_visitor_nickname,visitorInfo.getNickName());
        }
        //绑定点击事件
        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra key "encUserNo" is what the target route reads; mContext is the
                // adapter's context.
                RouteNavigator.getInstance().builderFor(mContext)
                        .putString("encUserNo",visitorInfo.getEncUserNo())
                        .navigate("/user/center/other");
            }
        });
    }
}
