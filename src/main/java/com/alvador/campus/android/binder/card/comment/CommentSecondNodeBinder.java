/*
 * Binds one reply row under a comment in a multi-type RecyclerView list, showing the author, the
 * reply target, tags, mention-formatted text, the first attached image, the time and the like
 * state. onCreateViewHolder inflates the row and the holder caches its views; onBindViewHolder
 * fills them through bindUsers, bindImage and bindLikeState and attaches click handlers that open
 * a user center, the image viewer, the like request or the host listener. A like tap changes
 * nothing locally until the request succeeds, and then the item is notified with the "Like"
 * payload, so bindPayload flips the flag, adjusts the count and redraws only the like views.
 */
package com.alvador.campus.android.binder.card.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.comment.CommentFileBean;
import com.alvador.campus.android.bean.bean.comment.CommentSecondNodeBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.binder.card.comment.listener.CommentItemListener;
import com.alvador.campus.android.binder.card.comment.listener.CommentPermissionChecker;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.ToastStrings;
import app.dynamic.api.DynamicRequests;
import app.shared.base.core.common.res.ColorRes;
import app.router.RouteNavigator;
import app.text.mention.MentionText;
import app.user.session.UserSession;
import app.net.callback.EmptyResultCallback;
import app.shared.base.core.ui.DrawableRes;
import app.shared.base.core.ui.LayoutRes;
import app.res.ids.ViewResIds;
import app.feed.ui.ImageViewerLauncher;

import java.util.List;

public class CommentSecondNodeBinder extends BaseItemViewBinder<CommentSecondNodeBean,
        CommentSecondNodeBinder.SecondNodeViewHolder> {

    /**
     * May be null; every use checks it first, so without a listener the row clicks and long
     * presses do nothing.
     */
    private CommentItemListener listener;
    /**
     * A null checker is treated the same as one that returns false when choosing which tags to
     * show.
     */
    private CommentPermissionChecker permissionChecker;
    /**
     * Serves as the Glide request context and as the host for the image viewer.
     */
    private Activity activity;

    public CommentSecondNodeBinder(Activity activity, CommentItemListener listener,
                                   CommentPermissionChecker permissionChecker) {
        this.activity = activity;
        this.listener = listener;
        this.permissionChecker = permissionChecker;
    }

    /**
     * The position is looked up when the click happens, not when the row was bound, so it reflects
     * inserts or removals made since then.
     */
    private void onItemClick(SecondNodeViewHolder holder, View view) {
        if (listener != null) {
            listener.onItemClick(getAdapter(), holder.itemView, getPosition(holder));
        }
    }

    private void onNameClick(UserBean userBean, View view) {
        openUserCenter(userBean);

    }

    private void onAvatarClick(UserBean userBean, View view) {
        openUserCenter(userBean);
    }

    private void onReplyNameClick(UserBean userBean, View view) {
        openUserCenter(userBean);
    }

    private void onLikeIconClick(CommentSecondNodeBean bean, SecondNodeViewHolder holder,
                                 View view) {
        likeComment(bean.getSubCommentId(), bean.isLike(), bean);
    }

    private void onLikeTextClick(CommentSecondNodeBean bean, SecondNodeViewHolder holder,
                                 View view) {
        likeComment(bean.getSubCommentId(), bean.isLike(), bean);
    }

    /**
     * Anonymous users get a toast and no navigation. Navigation happens only when
     * UserSession.requireLogin() returns true, and the target screen receives the user's
     * encUserNo.
     */
    private void openUserCenter(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        if (userBean.isAnonymous()) {
            ToastUtils.showResource(ToastStrings.res_not_allow_anonymous);
            return;
        }
        if (UserSession.requireLogin()) {
            RouteNavigator.getInstance().builderFor(AppUtils.getApplication())
                    .putString("encUserNo", userBean.getEncUserNo())
                    .navigate("/user/center/other");
        }
    }

    /**
     * Sends the opposite of the current like state. Local state changes only after a successful
     * response, by way of the "Like" payload handled in bindPayload, and the item's position is
     * looked up when that response arrives, so rows added or removed meanwhile and recycled
     * holders do not redirect the update; a removed item is skipped.
     */
    private void likeComment(String id, boolean isLike, CommentSecondNodeBean bean) {
        if (UserSession.requireLogin()) {
            DynamicRequests.likeSubComment(id, !isLike, new EmptyResultCallback() {
                @Override
                public void onRequestSuccess(int responseCode, String msg) {
                    int position = getAdapter().getItems().indexOf(bean);
                    if (position >= 0) {
                        notifyItem(position, "Like");
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    protected SecondNodeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(LayoutRes.commentSecondNodeItem, parent, false);
        return new SecondNodeViewHolder(view);
    }

    @Override
    protected void bindPayload(SecondNodeViewHolder holder, CommentSecondNodeBean item, Object payload) {
        // Example: an unliked reply with 5 likes becomes liked with 6; tapping again and
        // succeeding turns it back to unliked with 5. Only the like views are redrawn, not the
        // whole row.
        if ("Like".equals(payload)) {
            item.setLike(!item.isLike());
            int likeNum = item.getLikeNum();
            if (item.isLike()) {
                likeNum ++;
            } else {
                likeNum --;
            }
            item.setLikeNum(likeNum);
            bindLikeState(holder,item);
        } else {
            // Any other payload falls back to the base class handling.
            super.bindPayload(holder, item, payload);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull SecondNodeViewHolder holder, @NonNull final CommentSecondNodeBean item) {
        super.onBindViewHolder(holder, item);
        // A null item hides the row and skips all other binding.
        if (item == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        bindUsers(holder, item.getWriteUser(), item.getReplyUser());

        // Without permission, an anonymous reply never shows the writer tag, so the writer stays
        // hidden, and the anonymous tag shows whenever the reply is anonymous. With permission,
        // the writer tag shows for every reply by the writer, and the anonymous tag is shown only
        // for anonymous replies by someone else.
        if (permissionChecker == null || !permissionChecker.hasPermission()) {
            holder.writerTag.setVisibility(!item.isAnonymous() && item.isWriter()
                    ? View.VISIBLE : View.GONE);
            holder.anonymousTag.setVisibility(item.isAnonymous() ? View.VISIBLE : View.GONE);
        } else {
            holder.writerTag.setVisibility(item.isWriter() ? View.VISIBLE : View.GONE);
            holder.anonymousTag.setVisibility(item.isAnonymous() && !item.isWriter()
                    ? View.VISIBLE : View.GONE);
        }

        holder.topTag.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        bindImage(holder, item);
        bindLikeState(holder, item);
        holder.commentTime.setText(item.getCommentTime());
        holder.writerLikeTag.setVisibility(item.isWriterLike() ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // the holder and item of this bind, so a click acts on the current data.
        ClickUtils.setClickListener(holder.itemView, view -> onItemClick(holder, view));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed only when the logged-in id matches the writer's
                // encUserNo. Otherwise it returns false and the event is left for other handlers.
                if (TextUtils.equals(UserSession.getLoginId(), item.getWriteUser().getEncUserNo())) {
                    if (listener != null) {
                        listener.onLongClick(getAdapter(), getPosition(holder));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void bindUsers(SecondNodeViewHolder holder, UserBean writeUser, UserBean replyUser) {
        // An anonymous writer gets a background colour parsed from the bean and an avatar loaded
        // by id through UserSession. A named writer gets the avatar URL loaded through Glide, with
        // the default avatar as placeholder and error image and the decoded resource cached on
        // disk.
        if (writeUser.isAnonymous()) {
            holder.avatar.setBgColor(ParseUtils.parseColor(writeUser.getAnonymousAvatarBgColor()));
            UserSession.loadAvatar(holder.avatar, writeUser.getAnonymousAvatarId());
            holder.nickName.setText(writeUser.getAnonymousNickName());
        } else {
            Glide.with(activity).load(writeUser.getAvatarUrl())
                    .placeholder(DrawableRes.defaultAvatar)
                    .error(DrawableRes.defaultAvatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.avatar);
            holder.nickName.setText(writeUser.getNickName());
        }

        // Both the nickname and the avatar open the writer's user center, which refuses anonymous
        // writers.
        ClickUtils.setClickListener(holder.nickName, view ->onNameClick(writeUser, view));
        ClickUtils.setClickListener(holder.avatar, view -> onAvatarClick(writeUser, view));

        // A null reply user means the reply answers the parent comment directly, so the "reply to"
        // section is hidden. Otherwise it shows the anonymous or real nickname, and that name
        // opens the reply user's center.
        if (replyUser == null) {
            holder.replyContainer.setVisibility(View.GONE);
        } else {
            holder.replyContainer.setVisibility(View.VISIBLE);
            TextViewUtils.setText(holder.replyName, replyUser.isAnonymous() ?
                    replyUser.getAnonymousNickName() : replyUser.getNickName());
            ClickUtils.setClickListener(holder.replyName, view -> onReplyNameClick(replyUser, view));
        }
    }

    /**
     * Shared by the full bind and the "Like" payload path, so the count, colour, icon and click
     * handlers stay consistent after a like toggles. Both the icon and the count send the like
     * request and pass the current isLike, which the request then inverts.
     */
    private void bindLikeState(SecondNodeViewHolder holder, CommentSecondNodeBean item) {
        boolean isLike = item.isLike();
        TextViewUtils.setNumberText(holder.likeCount, item.getLikeNum());
        holder.likeCount.setTextColor(isLike ? ColorRes.likeSelectedText : ColorRes.likeNormalText);
        holder.likeIcon.setImageResource(isLike ? DrawableRes.likeSelected : DrawableRes.likeNormal);

        ClickUtils.setClickListener(holder.likeIcon, view -> onLikeIconClick(item, holder, view));
        ClickUtils.setClickListener(holder.likeCount, view -> onLikeTextClick(item, holder, view));
    }

    private void bindImage(SecondNodeViewHolder holder, CommentSecondNodeBean item) {
        // The content text and its mentioned users are set here even though the method is named
        // for the image, so this must stay in the bind path.
        MentionText.setMentionText(holder.content, item.getContent(), item.getAtUserList());
        List<CommentFileBean> fileInfoList = item.getFileInfoList();

        // Only the first attached file is shown. The row displays its thumbnail URL, while a tap
        // opens the full file URL in the single-image viewer, animating from the thumbnail view.
        if (fileInfoList == null || fileInfoList.isEmpty()) {
            holder.commentImage.setVisibility(View.GONE);
        } else {
            CommentFileBean fileBean = fileInfoList.get(0);
            holder.commentImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(fileBean.getThumbnailUrl())
                    .placeholder(DrawableRes.commentImagePlaceholder)
                    .error(DrawableRes.commentImageError)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.commentImage);
            ClickUtils.setClickListener(holder.commentImage, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageViewerLauncher.showSingleImage(activity, holder.commentImage, fileBean.getFileUrl());
                }
            });
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binds don't search the view
     * tree again.
     */
    static class SecondNodeViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar, commentImage;
        TextView nickName, writerTag, topTag, anonymousTag, replyName,
                content, commentTime, likeCount, writerLikeTag;
        ImageView likeIcon;
        LinearLayout replyContainer;

        public SecondNodeViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ViewResIds.commentAvatar);
            nickName = itemView.findViewById(ViewResIds.commentNickName);
            writerTag = itemView.findViewById(ViewResIds.writerTag);
            topTag = itemView.findViewById(ViewResIds.topTag);
            anonymousTag = itemView.findViewById(ViewResIds.anonymousTag);
            replyContainer = itemView.findViewById(ViewResIds.replyContainer);
            replyName = itemView.findViewById(ViewResIds.replyName);
            content = itemView.findViewById(ViewResIds.commentContent);
            commentImage = itemView.findViewById(ViewResIds.commentImage);
            commentTime = itemView.findViewById(ViewResIds.commentTime);
            likeIcon = itemView.findViewById(ViewResIds.commentLikeIcon);
            likeCount =  itemView.findViewById(ViewResIds.commentLikeCount);
            writerLikeTag =itemView.findViewById(ViewResIds.writerLikeTag);
        }
    }
}
