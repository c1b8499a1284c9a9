/*
 * Shows a fixed "no more comments" row. The binder only inflates the layout; there is no bind
 * override and the holder keeps no views, so nothing about the item changes what appears.
 */
package com.alvador.campus.android.binder.card.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.comment.CommentNoMoreNodeBean;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;

import app.base.LayoutResIds;

public class CommentNoMoreBinder extends BaseItemViewBinder<CommentNoMoreNodeBean,CommentNoMoreBinder.CommentNoMoreViewHolder> {
    @NonNull
    @Override
    protected CommentNoMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(LayoutResIds.item_comment_no_more_node, parent, false);
        return new CommentNoMoreViewHolder(itemView);
    }

    /**
     * Keeps no view references because no part of the row is changed per item.
     */
    static class CommentNoMoreViewHolder extends RecyclerView.ViewHolder{

        public CommentNoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
