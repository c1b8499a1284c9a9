/*
 * Binds the footer under a comment's replies, whose text offers to expand or collapse them. The
 * text is chosen from the node's isShow() value and reply count. A tap hands the node to a
 * listener set through setReplyListener, and that listener decides what happens next.
 */
package com.alvador.campus.android.binder.card.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.comment.CommentFootNodeBean;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.utils.ClickUtils;

import app.base.LayoutResIds;
import app.res.ids.ViewResIds;

public class CommentFootBinder extends BaseItemViewBinder<CommentFootNodeBean,CommentFootBinder.CommentFootViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull CommentFootViewHolder holder, @NonNull CommentFootNodeBean item) {
        super.onBindViewHolder(holder, item);
        //1-展开更多，2-收起，其余显示回复条数
        if(item.isShow() == 1){
            holder.replyText.setText("展开更多回复");
        }else if(item.isShow() == 2){
            holder.replyText.setText("收起");
        }else {
            holder.replyText.setText(String.format("展开%s条回复",item.getReplyCount()));
        }

        ClickUtils.setClickListener(holder.replyText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClick(item,v);
            }
        });
    }

    @NonNull
    @Override
    protected CommentFootViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(LayoutResIds.item_comment_foot_node, parent, false);
        return new CommentFootViewHolder(itemView);
    }

    private void onReplyClick(CommentFootNodeBean item,View v){
        // The listener is read at tap time, so a listener set after rows were bound still receives
        // their taps. Without one, taps do nothing.
        if(replyListener!=null){
            replyListener.onClick(item);
        }
    }

    static class CommentFootViewHolder extends RecyclerView.ViewHolder{
        TextView replyText;

        public CommentFootViewHolder(@NonNull View itemView) {
            super(itemView);
            replyText = itemView.findViewById(ViewResIds.tv_reply);
        }
    }


    /**
     * Optional; stays null until setReplyListener is called.
     */
    private CommentFootClickListener replyListener;

    public void setReplyListener(CommentFootClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * 展开或收起回复的点击事件的监听类
     */
    public interface CommentFootClickListener{
        void onClick(CommentFootNodeBean node);
    }
}
