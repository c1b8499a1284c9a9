/*
 * Holds the views shared by feed post rows: the header, text, media, tags and action icons with
 * their counts. Each view is looked up once by resource id when the holder is created, and binders
 * then read the fields directly.
 */
package com.alvador.campus.android.binder.card.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.common.widget.NineGridLayout;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.google.android.flexbox.FlexboxLayout;

import app.res.ids.ViewResIds;

/**
 * The fields have package access, so binders and subclasses in this package read them without
 * getters, and a subclass can add views for its own layout.
 */
public class BaseDynamicViewHolder extends RecyclerView.ViewHolder {

    ConstraintLayout container;
    RoundedImageView avatar;
    ImageView avatarBadge, moreButton, likeIcon,
            commentIcon, shareIcon, collectIcon, deleteIcon, topIcon;
    TextView nickName, locationText, time, content, commentCount, tagText,
            shareCount, collectCount, topText;
    FrameLayout videoContainer;
    FlexboxLayout tagContainer;
    NineGridLayout imageGrid;

    /**
     * findViewById returns null for any id that the inflated layout lacks. A layout that omits a
     * section therefore leaves that field null, and binders must check it before use.
     */
    public BaseDynamicViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(ViewResIds.dynamicContainer);
        avatar = itemView.findViewById(ViewResIds.dynamicAvatar);
        avatarBadge = itemView.findViewById(ViewResIds.avatarBadge);
        nickName = itemView.findViewById(ViewResIds.dynamicNickName);
        moreButton = itemView.findViewById(ViewResIds.moreButton);
        locationText = itemView.findViewById(ViewResIds.anonymousTag);
        // The video container and the nine-image grid are separate media areas. Binders use the
        // one that matches the post's content.
        videoContainer = itemView.findViewById(ViewResIds.videoContainer);
        time = itemView.findViewById(ViewResIds.dynamicTime);
        content = itemView.findViewById(ViewResIds.dynamicContent);
        commentCount = itemView.findViewById(ViewResIds.commentCount);
        tagText = itemView.findViewById(ViewResIds.tagText);
        likeIcon = itemView.findViewById(ViewResIds.dynamicLikeIcon);
        commentIcon =itemView.findViewById(ViewResIds.commentIcon);
        imageGrid = itemView.findViewById(ViewResIds.imageGrid);
        shareIcon =  itemView.findViewById(ViewResIds.shareIcon);
        tagContainer = itemView.findViewById(ViewResIds.tagContainer);
        deleteIcon = itemView.findViewById(ViewResIds.deleteIcon);
        shareCount = itemView.findViewById(ViewResIds.shareCount);
        collectIcon = itemView.findViewById(ViewResIds.collectIcon);
        collectCount = itemView.findViewById(ViewResIds.collectCount);
        topIcon = itemView.findViewById(ViewResIds.topIcon);
        topText = itemView.findViewById(ViewResIds.topText);
    }
}
