/*
 * Binds a campus post ("dynamic") into a shared card layout, covering the author header, text,
 * pictures, location and circle tags, and the like, collect and follow controls. Subclasses call
 * bindCommon from their own full bind, which fills the views in a fixed order and then attaches
 * click listeners that capture the current data. A tap sends a request, and only a successful
 * reply posts a string payload ("Like", "Collect" or "Attention") back to the row.
 * onBindViewHolder then routes that payload to a partial update, which flips the counters in the
 * shared InteractionBean and redraws only the affected views. Because holders are recycled, every
 * bind step sets or resets each view it touches.
 */
package com.alvador.campus.android.binder.card.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.dynamic.CircleBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicFileBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.InteractionBean;
import com.alvador.campus.android.bean.bean.dynamic.LocationBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.bean.s2c.S2cFollowUser;
import com.alvador.campus.android.binder.big.ImageViewerListener;
import com.alvador.campus.android.binder.big.ImageViewerPopupView;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.widget.NineGridLayout;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import app.common.ToastStrings;
import app.dynamic.api.DynamicRequests;
import app.dynamic.api.FollowRequests;
import app.url.ColorRes2;
import app.router.RouteNavigator;
import app.text.mention.DynamicTextLinker;
import app.user.session.UserSession;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;
import app.feed.ui.DynamicFeedHelper;
import app.feed.ui.ImageViewerLauncher;
import app.net.callback.CommonResultCallback;
import app.net.callback.EmptyResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态卡片绑定器基类。
 * <p>
 * 提供动态卡片的通用绑定逻辑，包括用户信息、标签、图片、点赞/收藏/关注操作、局部刷新等功能。
 */
public abstract class BaseDynamicBinder<VH extends BaseDynamicViewHolder> extends BaseItemViewBinder<DynamicInfoBean, VH> {
    /**
     * Both settings are fixed for the binder's lifetime, and every row it binds uses the same
     * values.
     */
    public BaseDynamicBinder(int displayMode, boolean hideAttention) {
        this.displayMode = displayMode;
        this.hideAttention = hideAttention;
    }

    /**
     * When this is 1, the school line in the header is always hidden, whatever the user's school
     * name is.
     */
    private int displayMode;
    /**
     * When true, updateFollowButton keeps the follow icon (likeIcon) hidden, and its image is
     * never updated.
     */
    private boolean hideAttention;

    /**
     * 绑定数据。
     *
     * @param holder 视图持有者
     * @param data   动态信息数据
     */
    protected void bindCommon(@NonNull VH holder, @NonNull DynamicInfoBean data) {
        // The base bind runs first. updateFollowButton inside bindUser reads only data, so the
        // order of the later steps matters only for bindClickListeners, which runs last so its
        // lambdas capture the same data object the views were drawn from.
        super.onBindViewHolder(holder, data);
        bindUser(data, holder);
        bindImages(data, holder);
        bindInteraction(data.getInteraction(), holder);
        bindTags(data, holder);
        bindClickListeners(data, holder);
    }

    /**
     * 局部刷新处理。
     */
    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull DynamicInfoBean data, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. String payloads become partial updates, and
        // any other payload is handed to the base class together with the whole list.
        if (payloads != null && !payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    applyPartialUpdate((String) payload, holder, data);
                } else {
                    super.onBindViewHolder(holder, data, payloads);
                }
            }
        } else {
            super.onBindViewHolder(holder, data, payloads);
        }
    }

    /**
     * 处理部分刷新（收藏/点赞/关注）。
     */
    private void applyPartialUpdate(String key, BaseDynamicViewHolder holder, DynamicInfoBean data) {
        // Keys other than the three below are ignored, so a mistyped key redraws nothing.
        switch (key) {
            case "Collect":
                toggleCollect(holder, data.getInteraction());
                break;
            case "Like":
                toggleLike(holder, data.getInteraction());
                break;
            case "Attention":
                refreshAttention(holder, data);
                break;
        }
    }

    /**
     * 切换收藏状态。
     */
    private void toggleCollect(BaseDynamicViewHolder holder, InteractionBean interaction) {
        if (interaction == null) {
            return;
        }
        // The flag is flipped here, after the server has confirmed the change. For example,
        // uncollected with a count of 5 becomes collected with 6, and a second toggle returns it
        // to uncollected with 5.
        interaction.setCollect(!interaction.isCollect());
        interaction.setCollectNum(interaction.isCollect() ? interaction.getCollectNum() + 1 : interaction.getCollectNum() - 1);
        updateCollectState(interaction, holder);
    }

    /**
     * 切换点赞状态。
     */
    private void toggleLike(BaseDynamicViewHolder holder, InteractionBean interaction) {
        if (interaction == null) {
            return;
        }
        interaction.setLike(!interaction.isLike());
        // Same arithmetic as collect: liked with 12 likes becomes not liked with 11.
        interaction.setLikeNum(interaction.isLike() ? interaction.getLikeNum() + 1 : interaction.getLikeNum() - 1);
        updateLikeState(interaction, holder);
    }

    /**
     * 刷新关注状态。
     */
    private void refreshAttention(BaseDynamicViewHolder holder, DynamicInfoBean data) {
        // The attention flag is not changed here. The follow icon is redrawn from whatever
        // data.isAttention() already holds.
        if (data == null) {
            return;
        }
        updateFollowButton(data, holder);
    }

    /**
     * 绑定用户信息。
     */
    private void bindUser(DynamicInfoBean data, BaseDynamicViewHolder holder) {
        UserBean userInfo = data.getUserInfo();
        // With no user, every header view is cleared or hidden, and any pending Glide load on the
        // avatar is cancelled. Otherwise a recycled holder would keep showing the previous row's
        // author.
        if (userInfo == null) {
            holder.moreButton.setVisibility(View.GONE);
            holder.avatarBadge.setVisibility(View.GONE);
            holder.nickName.setText("");
            holder.content.setText("");
            holder.commentCount.setText("");
            holder.videoContainer.setVisibility(View.GONE);
            holder.time.setText("");
            holder.time.setVisibility(View.GONE);
            holder.locationText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(AppUtils.getApplication()).clear(holder.avatar);
            holder.avatar.setBgColor(ColorRes2.avatarBgColor);
            holder.avatar.setImageResource(FeedDrawables.defaultAvatar);
        } else {
            // 匿名用户
            if (userInfo.isAnonymous()) {
                // Anonymous authors get a background colour parsed from a string and an avatar
                // loaded by id, not by URL. In this code only anonymous rows make locationText
                // visible.
                holder.avatar.setBgColor(ParseUtils.parseColor(userInfo.getAnonymousAvatarBgColor()));
                UserSession.loadAvatar(holder.avatar, userInfo.getAnonymousAvatarId());
                TextViewUtils.setText(holder.nickName, userInfo.getAnonymousNickName());
                holder.locationText.setVisibility(View.VISIBLE);
            } else {
                holder.avatar.setBgColor(ColorRes2.avatarBgColor);
                com.bumptech.glide.Glide.with(AppUtils.getApplication())
                        .load(userInfo.getAvatarUrl())
                        .placeholder(FeedDrawables.defaultAvatar)
                        .error(FeedDrawables.defaultAvatar)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.avatar);
                TextViewUtils.setText(holder.nickName, userInfo.getNickName());
                holder.locationText.setVisibility(View.GONE);
            }

            // 性别
            if ("MALE".equals(userInfo.getSex())) {
                holder.moreButton.setImageResource(FeedDrawables.maleIcon);
                holder.moreButton.setVisibility(View.VISIBLE);
            } else if ("FEMALE".equals(userInfo.getSex())) {
                holder.moreButton.setImageResource(FeedDrawables.femaleIcon);
                holder.moreButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreButton.setVisibility(View.GONE);
            }

            // The school line shows only when displayMode is not 1 and the school name is
            // non-empty. For example, displayMode 0 with school "X" shows it, and displayMode 1
            // with school "X" hides it.
            holder.videoContainer.setVisibility(displayMode == 1
                    || TextUtils.isEmpty(userInfo.getSchoolName()) ? View.GONE : View.VISIBLE);
            if (displayMode != 1 && !TextUtils.isEmpty(userInfo.getSchoolName())) {
                // 展示学校动态
                if (data.isSchool()) {
                    holder.content.setVisibility(View.GONE);
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(userInfo.getSchoolName() + "·校园墙");
                } else {
                    holder.content.setText(userInfo.getSchoolName());
                    holder.time.setVisibility(View.GONE);
                    holder.content.setVisibility(View.VISIBLE);
                }
            }
            holder.avatarBadge.setVisibility(userInfo.isOfficial() ? View.VISIBLE : View.GONE);
        }

        // This runs after both branches, so rows with no user still show the creation time in
        // commentCount.
        holder.commentCount.setText(data.getCreateTime());
        updateFollowButton(data, holder);

        // 当前用户
        if (userInfo != null && UserSession.isCurrentUser(userInfo.getEncUserNo()) && data.isShowOwner()) {
            holder.commentIcon.setVisibility(View.VISIBLE);
        } else {
            holder.commentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新底部交互信息。
     */
    private void bindInteraction(InteractionBean info, BaseDynamicViewHolder holder) {
        // A post with no interaction data hides the whole bottom bar. The like, collect and
        // comment views inside it are then left as they were.
        if (info == null) {
            holder.container.setVisibility(View.GONE);
            return;
        }
        holder.container.setVisibility(View.VISIBLE);
        updateLikeState(info, holder);
        updateCollectState(info, holder);
        TextViewUtils.setCommentCount(holder.topText, info.getCommentNum());
    }

    /**
     * This is shared by the full bind and by toggleLike, so both paths draw the like count, its
     * colour and its icon the same way.
     */
    private void updateLikeState(InteractionBean info, BaseDynamicViewHolder holder) {
        TextViewUtils.setLikeCount(holder.shareCount, info.getLikeNum());
        holder.shareCount.setTextColor(info.isLike() ? ColorRes2.likedColor : ColorRes2.normalColor);
        holder.deleteIcon.setImageResource(info.isLike() ? FeedDrawables.likedIcon : FeedDrawables.unlikedIcon);
    }

    /**
     * The collect counterpart of updateLikeState, used by both bindInteraction and toggleCollect.
     */
    private void updateCollectState(InteractionBean info, BaseDynamicViewHolder holder) {
        TextViewUtils.setCollectCount(holder.collectCount, info.getCollectNum());
        holder.collectCount.setTextColor(info.isCollect() ? ColorRes2.collectedColor : ColorRes2.normalColor);
        holder.collectIcon.setImageResource(info.isCollect() ? FeedDrawables.collectedIcon : FeedDrawables.uncollectedIcon);
    }

    private void updateFollowButton(DynamicInfoBean data, BaseDynamicViewHolder holder) {
        // With hideAttention set, the icon is only hidden. Its image is left as the layout or a
        // previous bind set it.
        if (hideAttention) {
            if (holder.likeIcon.getVisibility() == View.VISIBLE) {
                holder.likeIcon.setVisibility(View.GONE);
            }
        } else {
            holder.likeIcon.setImageResource(data.isAttention() ? FeedDrawables.followedIcon : FeedDrawables.followIcon);
            // The icon is drawn first from isAttention, then hidden for the author's own posts and
            // for anonymous authors. A null user leaves it visible.
            if (data.getUserInfo() != null && UserSession.isCurrentUser(data.getUserInfo().getEncUserNo())) {
                holder.likeIcon.setVisibility(View.GONE);
            } else if (data.getUserInfo() != null && data.getUserInfo().isAnonymous()) {
                holder.likeIcon.setVisibility(View.GONE);
            } else {
                holder.likeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindTags(DynamicInfoBean data, BaseDynamicViewHolder holder) {
        // Tags are rebuilt from scratch on every bind. Without this, a recycled holder would keep
        // the previous row's tags and add new ones after them.
        holder.tagContainer.removeAllViews();

        LocationBean location = data.getLocation();
        // A location tag needs either an address or a city name. Its text is the address, or the
        // city name when the address is empty.
        if (location != null && (!TextUtils.isEmpty(location.getAddress()) || !TextUtils.isEmpty(location.getCityName()))) {
            View tagView = LayoutInflater.from(holder.tagContainer.getContext()).inflate(BinderLayouts.tagItemLayout, null);
            ((ImageView) tagView.findViewById(ViewResIds.tagIcon))
                    .setImageResource(FeedDrawables.locationIcon);
            TextViewUtils.setText(tagView.findViewById(ViewResIds.tagText),
                    TextUtils.isEmpty(location.getAddress()) ? location.getCityName() : location.getAddress());
            tagView.setOnClickListener(v -> {
                // Navigation happens only when requireLogin returns true. The whole location bean
                // is passed to the map page as one JSON string.
                if (UserSession.requireLogin()) {
                    RouteNavigator.getInstance().builder()
                            .putParamStr(GsonUtils.toJson(location))
                            .navigate("/dynamic/map/location");
                }
            });
            holder.tagContainer.addView(tagView);
        }

        // 关联圈子
        List<CircleBean> circleList = data.getCircleList();
        // Each circle gets its own tag, in list order, after the location tag. Its click opens
        // that circle by id, again only once the login check passes.
        if (circleList != null && !circleList.isEmpty()) {
            for (CircleBean circleBean : circleList) {
                View tagView = LayoutInflater.from(holder.tagContainer.getContext()).inflate(BinderLayouts.tagItemLayout, null);
                ((ImageView) tagView.findViewById(ViewResIds.tagIcon)).setImageResource(FeedDrawables.circleIcon);
                ((TextView) tagView.findViewById(ViewResIds.tagText)).setText(circleBean.getName());
                tagView.setOnClickListener(v -> {
                    if (UserSession.requireLogin()) {
                        RouteNavigator.getInstance().builder()
                                .putString("circleId", circleBean.getId())
                                .navigate("/dynamic/circle/detail");
                    }
                });
                holder.tagContainer.addView(tagView);
            }
        }

        // The container is hidden when neither a location nor any circle produced a tag.
        if (holder.tagContainer.getChildCount() == 0) {
            holder.tagContainer.setVisibility(View.GONE);
        } else {
            holder.tagContainer.setVisibility(View.VISIBLE);
        }
    }

    protected void bindImages(DynamicInfoBean data, BaseDynamicViewHolder holder) {
        // The content text lives in tagText. It is hidden when the content is empty but is still
        // passed to DynamicTextLinker, so its text is always refreshed.
        if (TextUtils.isEmpty(data.getContent())) {
            holder.tagText.setVisibility(View.GONE);
        } else {
            holder.tagText.setVisibility(View.VISIBLE);
        }
        DynamicTextLinker.setDynamicText(holder.tagText, data);
        // Pictures are shown only for the "PICTURE" file type. The two lists are filled in
        // parallel from the file list, so index i in each refers to the same file: the full URL
        // and its thumbnail.
        if ("PICTURE".equals(data.getFileType())) {
            List<DynamicFileBean> fileList = data.getFileList();
            if (fileList != null && !fileList.isEmpty()) {
                List<String> images = new ArrayList<>(fileList.size());
                List<String> previewImages = new ArrayList<>(fileList.size());
                for (DynamicFileBean fileBean : fileList) {
                    images.add(fileBean.getFileUrl());
                    previewImages.add(fileBean.getThumbnailUrl());
                }

                // A single picture uses the standalone shareIcon view, sized to the image, instead
                // of the grid.
                if (previewImages.size() == 1) {
                    holder.imageGrid.setVisibility(View.GONE);
                    holder.shareIcon.setVisibility(View.VISIBLE);
                    // Clearing the bitmap first keeps a recycled view from showing the previous
                    // row's picture until the new one arrives. If the load fails, the view stays
                    // blank.
                    holder.shareIcon.setImageBitmap(null);
                    com.bumptech.glide.Glide.with(holder.shareIcon.getContext())
                            .asBitmap()
                            .load(previewImages.get(0))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(Target.SIZE_ORIGINAL)
                            .into(new CustomViewTarget<ImageView, Bitmap>(holder.shareIcon) {
                                @Override
                                protected void onResourceCleared(@Nullable Drawable placeholder) {
                                    holder.shareIcon.setImageBitmap(null);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The picture is scaled so that its height fits 167 dp. For a
                                    // 400×300 bitmap the ratio is 1.333, giving (int) 222.7 = 222
                                    // dp of width, which is then converted to pixels. If that
                                    // exceeds the view's max width, the width is capped and the
                                    // height becomes width / 1.333, so the image keeps its
                                    // proportions.
                                    float aspectRatio = (float) resource.getWidth() / (float) resource.getHeight();

                                    int viewWidth = DensityUtils.dpToPx((int) (167 * aspectRatio));
                                    int viewHeight;
                                    int maxWidth = holder.shareIcon.getMaxWidth();
                                    if (viewWidth > maxWidth) {
                                        viewWidth = maxWidth;
                                    }
                                    viewHeight = (int) (viewWidth / aspectRatio);
                                    // The cast assumes shareIcon's parent is a LinearLayout.
                                    // Setting the params triggers a relayout at the new size
                                    // before the bitmap is shown.
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.shareIcon.getLayoutParams();
                                    params.width = viewWidth;
                                    params.height = viewHeight;
                                    holder.shareIcon.setLayoutParams(params);
                                    holder.shareIcon.setImageBitmap(resource);
                                }
                            });
                    // The thumbnail is displayed, but tapping it opens the viewer with the
                    // full-size URL.
                    holder.shareIcon.setOnClickListener(v -> ImageViewerLauncher.showSingleImage(v.getContext(), holder.shareIcon, images.get(0)));
                } else {
                    holder.imageGrid.setVisibility(View.VISIBLE);
                    holder.shareIcon.setVisibility(View.GONE);

                    // The grid gets the full-size URLs and the thumbnails. Its click callback
                    // passes the list of URLs it holds.
                    holder.imageGrid.setImages(images, previewImages);
                    holder.imageGrid.setOnClickImageListener(new NineGridLayout.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position,
                                                 NineGridLayout gridLayout,
                                                 View v,
                                                 List<String> imageList,
                                                 String clickUrl) {
                            // The viewer opens from the grid child that was tapped. When it moves
                            // to another index, the popup's source view is switched to the grid
                            // child at that index.
                            ImageViewerLauncher.showImages(v.getContext(), (ImageView) gridLayout.getChildAt(position), position, imageList, new ImageViewerListener() {
                                @Override
                                public void onSourceViewUpdate(@NonNull ImageViewerPopupView popupView, int index) {
                                    popupView.setSourceView((ImageView) gridLayout.getChildAt(index));
                                }
                            });
                        }
                    });
                }
            } else {
                holder.imageGrid.setVisibility(View.GONE);
                holder.shareIcon.setVisibility(View.GONE);
            }
        } else {
            holder.imageGrid.setVisibility(View.GONE);
            holder.shareIcon.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners(DynamicInfoBean data, BaseDynamicViewHolder holder) {
        // The name and the avatar both open the author's profile. likeIcon sends a follow request,
        // shareCount and deleteIcon send a like request, and collectCount and collectIcon send a
        // collect request. These listeners are replaced on every bind, so they always act on the
        // row's current data.
        ClickUtils.setClickListener(holder.nickName, v -> onAvatarClick(data, v));
        ClickUtils.setClickListener(holder.avatar, v -> onNameClick(data, v));
        ClickUtils.setClickListener(holder.likeIcon, v -> onFollowClick(data, holder, v));
        ClickUtils.setClickListener(holder.shareCount, v -> onLikeIconClick(data, holder, v));
        ClickUtils.setClickListener(holder.deleteIcon, v -> onLikeTextClick(data, holder, v));
        ClickUtils.setClickListener(holder.collectCount, v -> onCollectIconClick(data, holder, v));
        ClickUtils.setClickListener(holder.collectIcon, v -> onCollectTextClick(data, holder, v));

        // Tapping the card or its text opens the detail page. Subclasses may set a different
        // listener on itemView after bindCommon.
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDynamicDetail(data);
            }
        });
        ClickUtils.setClickListener(holder.tagText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDynamicDetail(data);
            }
        });
    }

    private void onAvatarClick(DynamicInfoBean data, View v) {
        openUserProfile(data.getUserInfo());
    }

    private void onNameClick(DynamicInfoBean data, View v) {
        openUserProfile(data.getUserInfo());
    }

    private void onFollowClick(DynamicInfoBean data, BaseDynamicViewHolder holder, View v) {
        requestFollow(data.getUserInfo(), data.isAttention(), holder);
    }

    private void onLikeIconClick(DynamicInfoBean data, BaseDynamicViewHolder holder, View v) {
        requestLike(data.getId(), data.getInteraction(), data);
    }

    private void onLikeTextClick(DynamicInfoBean data, BaseDynamicViewHolder holder, View v) {
        requestLike(data.getId(), data.getInteraction(), data);
    }

    private void onCollectIconClick(DynamicInfoBean data, BaseDynamicViewHolder holder, View v) {
        requestCollect(data.getId(), data.getInteraction(), data);
    }

    private void onCollectTextClick(DynamicInfoBean data, BaseDynamicViewHolder holder, View v) {
        requestCollect(data.getId(), data.getInteraction(), data);
    }

    /**
     * 跳转到动态详情页面。
     *
     * @param item 动态数据对象
     */
    private void openDynamicDetail(DynamicInfoBean item) {
        // Only "PICTURE" and "VIDEO" posts navigate, and the two routes expect different parameter
        // keys. Any other file type makes the tap do nothing.
        if ("PICTURE".equals(item.getFileType())) {
            RouteNavigator.getInstance().builderFor(AppUtils.getApplication())
                    .putString("dynamicId", item.getId())
                    .navigate("/dynamic/detail/image_text");
        } else if ("VIDEO".equals(item.getFileType())) {
            RouteNavigator.getInstance().builderFor(AppUtils.getApplication())
                    .putString("id", item.getId())
                    .navigate("/dynamic/detail/video");
        }
    }

    /**
     * 打开用户个人主页。
     *
     * @param user 用户数据对象
     */
    private void openUserProfile(UserBean user) {
        // A null user is ignored, and an anonymous author only triggers a toast. The profile opens
        // only when the login check passes.
        if (user == null) {
            return;
        }
        if (user.isAnonymous()) {
            ToastUtils.showResource(ToastStrings.anonymousUser);
            return;
        }
        if (UserSession.requireLogin()) {
            RouteNavigator.getInstance().builderFor(AppUtils.getApplication())
                    .putString("encUserNo", user.getEncUserNo())
                    .navigate("/user/center/other");
        }
    }

    /**
     * 请求关注/取消关注用户。
     *
     * @param user      用户信息
     * @param isFollow  是否关注
     * @param holder    视图容器
     */
    private void requestFollow(UserBean user, boolean isFollow, BaseDynamicViewHolder holder) {
        // The request asks for the opposite of the current state, so an already followed user is
        // unfollowed. Success hands the adapter, the author's number and the "Attention" key to
        // DynamicFeedHelper, the same key applyPartialUpdate handles.
        if (user != null && UserSession.requireLogin()) {
            FollowRequests.followUser(user.getEncUserNo(), !isFollow, new CommonResultCallback<S2cFollowUser>(false) {
                @Override
                protected void onResult(S2cFollowUser data) {
                    DynamicFeedHelper.updateFollowByUser(BaseDynamicBinder.this.getAdapter(), user.getEncUserNo(), "Attention");
                }
            });
        }
    }

    /**
     * 请求点赞/取消点赞。
     *
     * @param id         动态 ID
     * @param info       互动信息
     * @param data       动态数据，应答到达时按它查找所在行
     */
    private void requestLike(String id, InteractionBean info, DynamicInfoBean data) {
        // The local like state is not changed here. It flips only when the server reports success
        // and the "Like" payload reaches toggleLike. The row is found by looking up data at reply
        // time, so a moved row is still updated and a row no longer in the list (index -1) is
        // skipped.
        if (UserSession.requireLogin()) {
            DynamicRequests.likeDynamic(id, !info.isLike(), new EmptyResultCallback(false) {
                @Override
                public void onRequestSuccess(int code, String msg) {
                    int position = getAdapter().getItems().indexOf(data);
                    if (position >= 0) {
                        notifyItem(position, "Like");
                    }
                }
            });
        }
    }

    /**
     * 请求收藏/取消收藏。
     *
     * @param dynamicId 动态 ID
     * @param info      互动信息
     * @param data      动态数据，应答到达时按它查找所在行
     */
    private void requestCollect(String dynamicId, InteractionBean info, DynamicInfoBean data) {
        // Works like requestLike: the opposite of the current collect state is requested, and the
        // "Collect" payload is posted only on success and only if the item is still in the
        // adapter's list.
        if (UserSession.requireLogin()) {
            DynamicRequests.collectDynamic(dynamicId, !info.isCollect(), new EmptyResultCallback(false) {
                @Override
                public void onRequestSuccess(int code, String msg) {
                    int position = getAdapter().getItems().indexOf(data);
                    if (position >= 0) {
                        notifyItem(position, "Collect");
                    }
                }
            });
        }
    }
}
