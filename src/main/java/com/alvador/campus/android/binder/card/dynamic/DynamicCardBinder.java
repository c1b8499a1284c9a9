/*
 * Renders one feed post as a card: author header, text with a single image or an image grid, vote
 * and score widgets, location and circle tags, the users who liked it, and the comment count. A
 * full bind runs each section in turn. Later changes arrive as payloads: objects (vote, score,
 * interaction) or string keys ("Attention", "Praise", "showOwner"). Vote and score clicks reload
 * the post from the server and push the new sub-object back through notifyItem, which lands in
 * bindPayload. Follow clicks send a request and, on success, post an "Attention" payload that
 * flips the post's local follow state.
 */
package com.alvador.campus.android.binder.card.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ToastStrings;
import app.dynamic.api.DynamicRequests;
import app.dynamic.api.FollowRequests;
import app.launch.RouteLinks;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.text.mention.DynamicTextLinker;
import app.url.ColorRes2;
import app.url.UrlConstants;
import app.net.callback.CommonResultCallback;
import app.net.callback.ResultCallback;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;
import app.feed.ui.ImageViewerLauncher;

import com.alvador.campus.android.bean.bean.dynamic.CircleBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicFileBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicPraiseUserBean;
import com.alvador.campus.android.bean.bean.dynamic.InteractionBean;
import com.alvador.campus.android.bean.bean.dynamic.LocationBean;
import com.alvador.campus.android.bean.bean.dynamic.ScoreBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.bean.bean.dynamic.VoteBean;
import com.alvador.campus.android.bean.s2c.S2cFollowUser;
import com.alvador.campus.android.binder.adapter.DynamicPraiseListAdapter;
import com.alvador.campus.android.binder.big.ImageViewerListener;
import com.alvador.campus.android.binder.big.ImageViewerPopupView;
import com.alvador.campus.android.binder.widget.DynamicScoreView;
import com.alvador.campus.android.binder.widget.DynamicVoteView;
import com.alvador.campus.android.common.event.DynamicBinderEvent;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.widget.NineGridLayout;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态卡片绑定器，负责渲染动态的头像、昵称、内容等字段。
 */
public class DynamicCardBinder extends BaseItemViewBinder<DynamicInfoBean, DynamicCardBinder.DynamicCardViewHolder> {

    @Override
    @NonNull
    protected DynamicCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is inflated with attach set to false because the RecyclerView adds the item
        // view to its parent itself.
        View view = inflater.inflate(BinderLayouts.dynamicCard, parent, false);
        return new DynamicCardViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DynamicCardViewHolder holder, @NonNull DynamicInfoBean data) {
        // The base bind runs first, then the card's sections. bindUserInfo also refreshes the
        // follow button and owner tag, so it must run before anything that reads their visibility.
        // bindCommentCount expects getInteraction() to be non-null.
        super.onBindViewHolder(holder, data);
        bindUserInfo(data, holder);
        bindContentAndImages(data, holder);
        bindVote(data, holder);
        bindScore(data, holder);
        bindLocationAndCircles(data, holder);
        bindPraiseUsers(holder, data);
        bindClickListeners(data, holder);
        bindCommentCount(data, holder);
    }

    @Override
    protected void bindPayload(DynamicCardViewHolder holder, DynamicInfoBean data, Object payloads) {
        // VoteBean and ScoreBean payloads are stored on the bean and their widget is rebound. An
        // InteractionBean payload is not stored; only the comment count is redrawn from the bean.
        // "Attention" flips the follow state locally, "Praise" redraws the like row from the bean,
        // and "showOwner" resets the display type. Any other payload goes to the base class.
        if (payloads instanceof VoteBean) {
            updateVote(holder, data, (VoteBean) payloads);
        } else if (payloads instanceof ScoreBean) {
            updateScore(holder, data, (ScoreBean) payloads);
        } else if (payloads instanceof InteractionBean) {
            updateComment(holder, data);
        } else if ("Attention".equals(payloads)) {
            toggleAttention(holder, data);
        } else if ("Praise".equals(payloads)) {
            bindPraiseUsers(holder, data);
        } else if ("showOwner".equals(payloads)) {
            // The display type is chosen from the current isShowOwner value: true gives "ALL" and
            // false gives "OWN". The owner tag is then redrawn.
            if (data.isShowOwner()) {
                data.setDisplayType("ALL");
            } else {
                data.setDisplayType("OWN");
            }
            bindOwnerTag(holder, data);
        } else {
            super.bindPayload(holder, data, payloads);
        }
    }

    /**
     * Only a "PICTURE" post shows images. Any other file type, including null, hides both the
     * single image and the grid.
     */
    protected void bindContentAndImages(DynamicInfoBean data, DynamicCardViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
        }
        // The linker runs whether or not the content is empty; the visibility set above is what
        // hides an empty text.
        DynamicTextLinker.setDynamicText(holder.contentText, data);
        // 处理图文内容
        if ("PICTURE".equals(data.getFileType())) {
            List<DynamicFileBean> res = data.getFileList();
            // A picture post with no files hides both image views and returns here.
            if (res == null || res.isEmpty()) {
                holder.nineGridLayout.setVisibility(View.GONE);
                holder.singleImageView.setVisibility(View.GONE);
                return;
            }
            // This builds two parallel lists with matching indexes. Index i holds file i's full
            // URL, which the viewer opens, and its thumbnail URL, which the card displays. For
            // example, three files give three entries in each list.
            List<String> images = new ArrayList<>(res.size());
            List<String> thumbImages = new ArrayList<>(res.size());
            for (DynamicFileBean bean : res) {
                images.add(bean.getFileUrl());
                thumbImages.add(bean.getThumbnailUrl());
            }
            // Exactly one file takes the single-image path. Two or more files use the grid.
            if (thumbImages.size() == 1) {
                // 单张图片（同时也要响应单张图片的点击事件）
                holder.nineGridLayout.setVisibility(View.GONE);
                holder.singleImageView.setVisibility(View.VISIBLE);
                // The holder is recycled, so the previous Glide target is cleared before a new
                // load. Otherwise an earlier load could finish late and put another post's bitmap
                // and size on this row.
                Glide.with(holder.singleImageView.getContext()).clear(holder.singleImageTarget);
                holder.singleImageTarget = Glide.with(holder.singleImageView.getContext())
                        .asBitmap()
                        .load(thumbImages.get(0))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The width is sized for a 194dp-tall image at the bitmap's aspect
                                // ratio, capped at the view's max width, and the height is then
                                // derived from that width. For example, a 400×200 bitmap gives a
                                // ratio of 2.0, so the target is dpToPx(388). If the max width is
                                // smaller, the width becomes the max and the height becomes max/2.
                                float imgRatio = resource.getWidth() * 1.0f / resource.getHeight();
                                int resWidth = DensityUtils.dpToPx((int) (194 * imgRatio));
                                int maxW = holder.singleImageView.getMaxWidth();
                                if (resWidth > maxW) {
                                    resWidth = maxW;
                                }
                                int resHeight = (int) (resWidth / imgRatio);
                                // This cast requires the single image's parent in the layout to be
                                // a FrameLayout.
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.singleImageView.getLayoutParams();
                                params.width = resWidth;
                                params.height = resHeight;
                                holder.singleImageView.setLayoutParams(params);
                                holder.singleImageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Glide requires the bitmap to be dropped here, so the view does
                                // not keep showing a resource that has been cleared.
                                holder.singleImageView.setImageBitmap(null);
                            }
                        });
                // A tap opens the full-size URL, not the thumbnail, with this image view as the
                // viewer's source.
                holder.singleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageViewerLauncher.showSingleImage(v.getContext(), holder.singleImageView, images.get(0));
                    }
                });
            } else {
                // 多张图片，使用图片九宫格进行展示
                holder.nineGridLayout.setVisibility(View.VISIBLE);
                holder.singleImageView.setVisibility(View.GONE);
                // 所有的图片
                holder.nineGridLayout.setImages(images, thumbImages);
                holder.nineGridLayout.setOnClickImageListener(new NineGridLayout.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, NineGridLayout panel, View imageView, List<String> data, String obj) {
                        // The viewer opens at the tapped cell, using the grid child at that
                        // position as its source view. As the user pages, onSourceViewUpdate
                        // re-points the source to the grid child at the new position.
                        ImageViewerLauncher.showImages(imageView.getContext(), (ImageView) panel.getChildAt(position), position, data, new ImageViewerListener() {
                            @Override
                            public void onSourceViewUpdate(@NonNull ImageViewerPopupView view, int position) {
                                view.setSourceView((ImageView) panel.getChildAt(position));
                            }
                        });
                    }
                });
            }
        } else {
            holder.nineGridLayout.setVisibility(View.GONE);
            holder.singleImageView.setVisibility(View.GONE);
        }
    }

    /**
     * When user info is null, only the name, school and time text and the sex and official icons
     * are reset. The avatar, anonymous tag and school layout keep whatever an earlier bind left.
     */
    private void bindUserInfo(DynamicInfoBean data, DynamicCardViewHolder holder) {
        if (holder == null) {
            return;
        }
        UserBean userBean = data.getUserInfo();
        if (userBean == null) {
            holder.sexIcon.setVisibility(View.GONE);
            holder.officialIcon.setVisibility(View.GONE);
            holder.nicknameText.setText("");
            holder.schoolNameText.setText("");
            holder.timeText.setText("");
        } else {
            // An anonymous author gets a colored background, an avatar chosen by anonymous id, and
            // the anonymous nickname. Other authors load their avatar URL through the application
            // context. The placeholder covers both the wait and a failed load.
            if (userBean.isAnonymous()) { // 匿名用户
                holder.avatarView.setBgColor(ParseUtils.parseColor(userBean.getAnonymousAvatarBgColor()));
                UserSession.loadAvatar(holder.avatarView, userBean.getAnonymousAvatarId());
                TextViewUtils.setText(holder.nicknameText, userBean.getAnonymousNickName());
            } else { // 非匿名用户
                Glide.with(AppUtils.getApplication())
                        .load(userBean.getAvatarUrl())
                        .placeholder(FeedDrawables.avatarPlaceholder)
                        .error(FeedDrawables.avatarPlaceholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.avatarView);
                TextViewUtils.setText(holder.nicknameText, userBean.getNickName());
            }
            // Only the exact strings "MALE" and "FEMALE" show an icon; any other value or null
            // hides it.
            if ("MALE".equals(userBean.getSex())) {
                holder.sexIcon.setImageResource(FeedDrawables.maleIcon);
                holder.sexIcon.setVisibility(View.VISIBLE);
            } else if ("FEMALE".equals(userBean.getSex())) {
                holder.sexIcon.setImageResource(FeedDrawables.femaleIcon);
                holder.sexIcon.setVisibility(View.VISIBLE);
            } else {
                holder.sexIcon.setVisibility(View.GONE);
            }
            // The anonymous tag follows the post's own flag, not the user's.
            holder.anonymousTag.setVisibility(data.isAnonymous() ? View.VISIBLE : View.GONE);
            // A school-wall post shows "<post school>·校园墙" in place of the author's school. Both
            // texts are set either way. The whole school layout is hidden when the author's school
            // name is empty, even for a school-wall post.
            if (data.isSchool()) {
                holder.schoolNameText.setVisibility(View.GONE);
                holder.schoolTagText.setVisibility(View.VISIBLE);
            } else {
                holder.schoolNameText.setVisibility(View.VISIBLE);
                holder.schoolTagText.setVisibility(View.GONE);
            }
            TextViewUtils.setText(holder.schoolNameText, userBean.getSchoolName());
            TextViewUtils.setText(holder.schoolTagText, data.getSchoolName() + "·校园墙");
            holder.schoolLayout.setVisibility(TextUtils.isEmpty(userBean.getSchoolName()) ? View.GONE : View.VISIBLE);
            holder.officialIcon.setVisibility(userBean.isOfficial() ? View.VISIBLE : View.GONE);
        }
        // The time is set in both branches, so it also overwrites the empty string set for a null
        // user.
        TextViewUtils.setText(holder.timeText, data.getExactTime());
        // 更新关注按钮的状态
        bindFollowButton(data, holder);
        // 更新作者标签
        bindOwnerTag(holder, data);
    }

    /**
     * The listener is replaced on every bind, so it always captures the current bean. The row
     * position is read at click time. Passing data.getVote() only selects the vote branch in
     * refreshDynamicField; if the vote is null, the response is ignored.
     */
    private void bindVote(DynamicInfoBean data, DynamicCardViewHolder holder) {
        holder.voteView.setOnVoteListener(new DynamicVoteView.VoteListener() {
            @Override
            public void onVote() {
                refreshDynamicField(getPosition(holder), data.getId(), data.getVote());
            }
        });
        holder.voteView.bind(data);
    }

    private void bindScore(DynamicInfoBean data, DynamicCardViewHolder holder) {
        holder.scoreView.setOnScoreClickListener(new DynamicScoreView.ScoreClickListener() {
            @Override
            public void onScoreClick() {
                // Like the vote, the score is passed only to select the branch in
                // refreshDynamicField. A null score means the reloaded data is never applied.
                refreshDynamicField(holder.getLayoutPosition(), data.getId(), data.getScore());
            }
        });
        holder.scoreView.bind(data);
    }

    /**
     * The position is fixed when the click happens, so the response updates whatever item sits at
     * that index then. The reloaded post is not stored; only its score or vote is sent as the
     * payload, which bindPayload then stores and rebinds.
     */
    private void refreshDynamicField(int position, String dynamicId, Object payload) {
        DynamicRequests.loadDynamicInfo(dynamicId, new ResultCallback<CommonResponseData<DynamicInfoBean>, DynamicInfoBean>(false) {
            @Override
            protected void onResult(DynamicInfoBean object) {
                if (payload instanceof ScoreBean) {
                    notifyItem(position, object.getScore());
                } else if (payload instanceof VoteBean) {
                    notifyItem(position, object.getVote());
                }
            }
        });
    }

    private void bindLocationAndCircles(DynamicInfoBean data, DynamicCardViewHolder holder) {
        // The tags container is emptied first because recycled holders still carry tags from an
        // earlier post.
        holder.locationTagsLayout.removeAllViews();

        // 处理位置
        LocationBean location = data.getLocation();
        // A location tag appears when either the address or the city name is non-empty. Its text
        // shows only the address.
        if (location != null && (!TextUtils.isEmpty(location.getAddress()) || !TextUtils.isEmpty(location.getCityName()))) {
            // 至少存在一个不为空
            View tagView = LayoutInflater.from(holder.locationTagsLayout.getContext()).inflate(BinderLayouts.tagItem, null);
            ImageView iconView = tagView.findViewById(ViewResIds.tagIcon);
            iconView.setImageResource(FeedDrawables.locationIcon);
            TextView tagTextView = tagView.findViewById(ViewResIds.tagText);
            TextViewUtils.setText(tagTextView, location.getAddress());
            ClickUtils.setClickListener(tagView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If requireLogin returns false, nothing is opened.
                    if (!UserSession.requireLogin()) {
                        return;
                    }
                    // The whole location is passed to the map page as a single JSON string
                    // parameter.
                    RouteNavigator.getInstance().builder().putParamStr(GsonUtils.toJson(location)).navigate("/dynamic/map/location");
                }
            });
            holder.locationTagsLayout.addView(tagView);
        }

        // 处理圈子
        List<CircleBean> circles = data.getCircleList();
        // One tag is added per circle, in list order, after any location tag. It uses its own
        // background, icon and text color. Tapping it opens the circle page with the circle's id.
        if (circles != null && !circles.isEmpty()) {
            for (CircleBean circle : circles) {
                View tagView = LayoutInflater.from(holder.locationTagsLayout.getContext()).inflate(BinderLayouts.tagItem, null);
                LinearLayout tagContainer = tagView.findViewById(ViewResIds.tagContainer);
                tagContainer.setBackgroundResource(FeedDrawables.circleTagBackground);
                ImageView iconView = tagView.findViewById(ViewResIds.tagIcon);
                iconView.setImageResource(FeedDrawables.circleIcon);
                TextView tagTextView = tagView.findViewById(ViewResIds.tagText);
                tagTextView.setTextColor(ColorRes2.circleTextColor);
                tagTextView.setText(circle.getName());
                ClickUtils.setClickListener(tagView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.requireLogin()) {
                            return;
                        }
                        RouteNavigator.getInstance().builder().putString("circleId", circle.getId()).navigate("/dynamic/circle/detail");
                    }
                });
                holder.locationTagsLayout.addView(tagView);
            }
        }
        // With no location and no circles, the tag row is hidden entirely.
        if (holder.locationTagsLayout.getChildCount() == 0) {
            holder.locationTagsLayout.setVisibility(View.GONE);
        } else {
            holder.locationTagsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adapter and layout manager are set on every bind. The caption compares the number of
     * listed likers with the total. For example, 5 listed with 12 in total gives "等12人赞过", while 3
     * listed with 3 in total gives "3人赞过".
     */
    private void bindPraiseUsers(DynamicCardViewHolder holder, DynamicInfoBean data) {
        List<DynamicPraiseUserBean> users = data.getPraiseUserList();
        if (users != null && !users.isEmpty()) {
            holder.praiseContainer.setVisibility(View.VISIBLE);
            DynamicPraiseListAdapter adapter = new DynamicPraiseListAdapter(users);
            holder.praiseList.setAdapter(adapter);
            holder.praiseList.setLayoutManager(LayoutManagerUtils.horizontalLayoutManager(holder.itemView.getContext()));
            if (users.size() < data.getTotalPraiseUserNum()) {
                holder.praiseCountText.setText(String.format("等%s人赞过", data.getTotalPraiseUserNum()));
            } else {
                holder.praiseCountText.setText(String.format("%s人赞过", data.getTotalPraiseUserNum()));
            }
        } else {
            holder.praiseContainer.setVisibility(View.GONE);
        }
    }

    private void bindFollowButton(DynamicInfoBean data, DynamicCardViewHolder holder) {
        // Both follow controls are hidden when the author is the logged-in user or is anonymous.
        // Otherwise exactly one control shows: the followed label if isAttention is true, the
        // follow button if not. Null user info falls through to that last case.
        if (data.getUserInfo() != null && TextUtils.equals(UserSession.getLoginId(), data.getUserInfo().getEncUserNo())) {
            // 自己的条目，关注不可用
            holder.followedText.setVisibility(View.GONE);
            holder.followLayout.setVisibility(View.GONE);
        } else if (data.getUserInfo() != null && data.getUserInfo().isAnonymous()) {
            // 匿名用户，关注不可用
            holder.followedText.setVisibility(View.GONE);
            holder.followLayout.setVisibility(View.GONE);
        } else {
            // 普通用户
            if (data.isAttention()) {
                holder.followedText.setVisibility(View.VISIBLE);
                holder.followLayout.setVisibility(View.GONE);
            } else {
                holder.followedText.setVisibility(View.GONE);
                holder.followLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindCommentCount(DynamicInfoBean data, DynamicCardViewHolder holder) {
        // Any count of zero or less shows "暂无评论".
        int commentNum = data.getInteraction().getCommentNum();
        if (commentNum > 0) {
            holder.commentCountText.setText(String.format("共%s条评论", commentNum));
        } else {
            holder.commentCountText.setText("暂无评论");
        }
    }

    private void bindClickListeners(DynamicInfoBean data, DynamicCardViewHolder holder) {
        if (data == null) {
            return;
        }
        // Tapping the like caption requires login, then opens a web page whose URL is
        // likeDynamicUrl followed by the post id.
        ClickUtils.setClickListener(holder.praiseCountText, v -> {
            if (!UserSession.requireLogin()) {
                return;
            }
            RouteLinks.openWebViewDefault(UrlConstants.likeDynamicUrl + data.getId());
        });

        // Without user info, old listeners are removed from the name, avatar and follow views.
        if (data.getUserInfo() == null) {
            holder.nicknameText.setOnClickListener(null);
            holder.avatarView.setOnClickListener(null);
            holder.followLayout.setOnClickListener(null);
            holder.followedText.setOnClickListener(null);
            return;
        }
        // Both handlers call openUserCenter with the same user, so tapping the name or the avatar
        // opens the same page.
        ClickUtils.setClickListener(holder.nicknameText, v -> onAvatarClick(data, v));
        ClickUtils.setClickListener(holder.avatarView, v -> onNameClick(data, v));
        // 取消或关注
        ClickUtils.setClickListener(holder.followLayout, v -> onAttentionClick(data, holder, v));
        ClickUtils.setClickListener(holder.followedText, v -> onAttentionLabelClick(data, holder, v));
    }

    /**
     * If the post or its user is null, the tag keeps its previous visibility. Otherwise it is
     * shown only when the logged-in user wrote the post and isShowOwner is true.
     */
    private void bindOwnerTag(DynamicCardViewHolder holder, DynamicInfoBean data) {
        if (data == null || data.getUserInfo() == null) {
            return;
        }
        if (!UserSession.isCurrentUser(data.getUserInfo().getEncUserNo())) {
            holder.ownerTag.setVisibility(View.GONE);
            return;
        }
        if (data.isShowOwner()) {
            holder.ownerTag.setVisibility(View.VISIBLE);
        } else {
            holder.ownerTag.setVisibility(View.GONE);
        }
    }

    // 显示用户信息
    private void onNameClick(DynamicInfoBean data, View v) {
        openUserCenter(data.getUserInfo());
    }

    // 显示用户信息
    private void onAvatarClick(DynamicInfoBean data, View v) {
        openUserCenter(data.getUserInfo());
    }

    // 进行关注操作
    private void onAttentionClick(DynamicInfoBean data, DynamicCardViewHolder holder, View view) {
        toggleFollow(data.getUserInfo(), data.isAttention(), data);
    }

    // 进行关注操作
    private void onAttentionLabelClick(DynamicInfoBean data, DynamicCardViewHolder holder, View view) {
        toggleFollow(data.getUserInfo(), data.isAttention(), data);
    }

    /**
     * An anonymous user gets a toast instead of a profile. Any other user requires login before
     * the profile page opens with their encUserNo.
     */
    private void openUserCenter(UserBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.isAnonymous()) {
            ToastUtils.showResource(ToastStrings.anonymousUserTip);
        } else {
            if (UserSession.requireLogin()) {
                RouteNavigator.getInstance().builderFor(AppUtils.getApplication()).putString("encUserNo", bean.getEncUserNo()).navigate("/user/center/other");
            }
        }
    }


    /**
     * The request asks for !isFollowed, so an already-followed author is unfollowed. userBean must
     * be non-null; these listeners are set only when user info exists. On success the row index is
     * found at response time with indexOf. If the item has left the list, the result is -1 and no
     * row update happens, but the event is still posted.
     */
    private void toggleFollow(UserBean userBean, boolean isFollowed, DynamicInfoBean data) {
        if (!UserSession.requireLogin()) {
            return;
        }
        FollowRequests.followUser(userBean.getEncUserNo(), !isFollowed, new CommonResultCallback<S2cFollowUser>(false) {
            @Override
            protected void onResult(S2cFollowUser object) {
                // On success the row, looked up by its item now, flips its own follow state
                // through the "Attention" payload. An event with the user's id is then posted for
                // other listeners.
                int position = getAdapter().getItems().indexOf(data);
                if (position >= 0) {
                    notifyItem(position, "Attention");
                }
                EventBus.getDefault().post(DynamicBinderEvent.attentionEvent(userBean.getEncUserNo()));
            }
        });
    }

    /**
     * No request is sent here; the follow state is flipped in memory only. The relation is written
     * as "UNFOLLOWED" or "FOLLOWED" from the current isAttention, and then the controls are
     * redrawn.
     */
    private void toggleAttention(DynamicCardViewHolder holder, DynamicInfoBean data) {
        if (data == null) {
            return;
        }
        if (data.isAttention()) {
            data.setFollowRelation("UNFOLLOWED");
        } else {
            data.setFollowRelation("FOLLOWED");
        }
        bindFollowButton(data, holder);
    }

    private void updateScore(DynamicCardViewHolder holder, DynamicInfoBean data, ScoreBean scoreBean) {
        // The new score is stored before rebinding, so both the widget and the reinstalled
        // listener read it.
        data.setScore(scoreBean);
        bindScore(data, holder);
    }

    private void updateComment(DynamicCardViewHolder holder, DynamicInfoBean data) {
        // The count is read from the bean's interaction data, not from the payload.
        bindCommentCount(data, holder);
    }

    private void updateVote(DynamicCardViewHolder holder, DynamicInfoBean data, VoteBean voteBean) {
        // The new vote is stored before rebinding, so both the widget and the reinstalled listener
        // read it.
        data.setVote(voteBean);
        bindVote(data, holder);
    }

    /**
     * Holds the card's views, looked up once per holder and reused across binds.
     */
    static class DynamicCardViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        ImageView officialIcon;
        TextView nicknameText;
        ImageView sexIcon;
        TextView anonymousTag;
        FrameLayout schoolLayout;
        TextView schoolTagText;
        TextView schoolNameText;
        TextView timeText;
        LinearLayout followLayout;
        ImageView ownerTag;
        TextView followedText;
        TextView contentText;
        NineGridLayout nineGridLayout;
        RoundedImageView singleImageView;
        /**
         * Holds the current single-image Glide target so the next bind can clear it before
         * starting a new load.
         */
        CustomTarget<Bitmap> singleImageTarget;
        DynamicVoteView voteView;
        DynamicScoreView scoreView;
        FlexboxLayout locationTagsLayout;
        TextView commentCountText;
        ConstraintLayout praiseContainer;
        RecyclerView praiseList;
        TextView praiseCountText;

        public DynamicCardViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(ViewResIds.avatarView);
            officialIcon = itemView.findViewById(ViewResIds.officialIcon);
            nicknameText = itemView.findViewById(ViewResIds.nicknameText);
            sexIcon = itemView.findViewById(ViewResIds.sexIcon);
            anonymousTag = itemView.findViewById(ViewResIds.anonymousTag);
            schoolLayout = itemView.findViewById(ViewResIds.schoolLayout);
            schoolTagText = itemView.findViewById(ViewResIds.schoolTagText);
            schoolNameText = itemView.findViewById(ViewResIds.schoolNameText);
            timeText = itemView.findViewById(ViewResIds.timeText);
            contentText = itemView.findViewById(ViewResIds.contentText);
            followLayout = itemView.findViewById(ViewResIds.followLayout);
            ownerTag = itemView.findViewById(ViewResIds.ownerTag);
            followedText = itemView.findViewById(ViewResIds.followedText);
            nineGridLayout = itemView.findViewById(ViewResIds.nineGridLayout);
            singleImageView = itemView.findViewById(ViewResIds.singleImageView);
            voteView = itemView.findViewById(ViewResIds.voteView);
            scoreView = itemView.findViewById(ViewResIds.scoreView);
            locationTagsLayout = itemView.findViewById(ViewResIds.tagsLayout);
            commentCountText = itemView.findViewById(ViewResIds.commentCountText);
            praiseContainer = itemView.findViewById(ViewResIds.praiseContainer);
            praiseList = itemView.findViewById(ViewResIds.praiseList);
            praiseCountText = itemView.findViewById(ViewResIds.praiseCountText);
        }
    }
}
