package com.alvador.campus.android.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.IMSystemMessageBean;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.router.RouteNavigator;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<IMSystemMessageBean,BaseViewHolder> {
    public SystemMessageAdapter(@Nullable List<IMSystemMessageBean> data) {
        super(ChatLayouts.itemSystemMessage, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IMSystemMessageBean data) {
        baseViewHolder.setText(ChatIds.tvTitle,data.getTitle());
        baseViewHolder.setText(ChatIds.tvMessage,data.getMessage());
        baseViewHolder.setText(ChatIds.tvSendTime,data.getSendTime());

        // viewExtra always gets false, whatever the item.
        baseViewHolder.setGone(ChatIds.viewExtra,false);

        final int jumpId = ChatIds.tvJump;
        // True only when a jump parameter exists and its page id is non-empty.
        baseViewHolder.setGone(jumpId,data.getJumpParameter() != null && !TextUtils.isEmpty(data.getJumpParameter().getPageId()));
        ClickUtils.setClickListener(baseViewHolder.getView(jumpId), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page id and parameters are read from the bound item when the click happens.
                if (data.getJumpParameter() != null) {
                    RouteNavigator.getInstance().builder().withParams(data.getJumpParameter().getPageParameter())
                            .navigate(data.getJumpParameter().getPageId());
                }
            }
        });
    }
}
