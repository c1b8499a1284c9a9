/*
 * Binds a top-level comment row: writer avatar and name, writer/anonymous/pinned tags,
 * mention-aware content, the first attached image, the time and the like state. The activity is
 * used for image loads and the image viewer. The listener receives item clicks and long presses,
 * and the checker chooses how tags are shown. A tap on the like icon or count sends a request; on
 * success the item's current position is notified with the "Like" payload. bindPayload then flips
 * the like state and count on the item and rebinds only the like views. Avatar and name taps go
 * through openUserProfile.
 */
package com.alvador.campus.android.binder.card.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.comment.CommentFileBean;
import com.alvador.campus.android.bean.bean.comment.CommentFirstNodeBean;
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

import app.base.DrawableResIds;
import app.base.LayoutResIds;
import app.res.ids.ViewResIds;
import app.feed.ui.ImageViewerLauncher;
import app.common.ToastStrings;
import app.dynamic.api.DynamicRequests;
import app.common.constants.ColorRes;
import app.text.mention.MentionText;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.net.callback.EmptyResultCallback;

import java.util.List;

/**
 * 评论第一个节点的条目
 */
public class CommentFirstNodeBinder extends BaseItemViewBinder<CommentFirstNodeBean, CommentFirstNodeBinder.CommentFirstNodeViewHolder> {

    /**
     * All three fields come from the constructor. listener and checker are null-checked wherever
     * they are used; activity is passed directly to Glide and the image viewer.
     */
    private Activity activity;
    private CommentItemListener listener;
    private CommentPermissionChecker checker;

    public CommentFirstNodeBinder(Activity activity, CommentItemListener listener, CommentPermissionChecker checker) {
        this.activity = activity;
        this.listener = listener;
        this.checker = checker;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommentFirstNodeViewHolder holder, @NonNull CommentFirstNodeBean item) {
        super.onBindViewHolder(holder, item);
        // A null item hides the whole row and skips all binding below.
        if(item == null){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // bindWriter reads writeUser.isAnonymous() without a check, so getWriteUser() must be
        // non-null here.
        bindWriter(holder, item.getWriteUser());
        // Tag rules depend on the checker. With permission, the writer tag shows for any writer
        // comment, and the anonymous tag shows only for anonymous non-writers. Without permission,
        // an anonymous writer's tag is hidden and the anonymous tag shows for every anonymous
        // comment. Example: an anonymous comment by the post's writer shows only the writer tag
        // with permission, and only the anonymous tag without it.
        if(checker !=null && checker.hasPermission()){
            holder.writerTag.setVisibility(item.isDynamicWriter()?View.VISIBLE:View.GONE);
            holder.anonymousTag.setVisibility(item.isAnonymous()&& !item.isDynamicWriter()?View.VISIBLE:View.GONE);
        }else {
            holder.writerTag.setVisibility(item.isDynamicWriter() && !item.isAnonymous()?View.VISIBLE:View.GONE);
            holder.anonymousTag.setVisibility(item.isAnonymous()?View.VISIBLE:View.GONE);
        }
        holder.topTag.setVisibility(item.isTop()?View.VISIBLE:View.GONE);
        bindFiles(holder,item);
        bindLike(holder,item);
        holder.commentTime.setText(item.getCommentTime());
        holder.dynamicLikeTag.setVisibility(item.isDynamicWriterLike()?View.VISIBLE:View.GONE);
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder,v);
            }
        });
        // Returning true consumes the long press only for the logged-in user's own comments.
        // Otherwise false is returned so the event is not consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //只有自己发布的评论才响应长按
                if(TextUtils.equals(UserSession.getLoginId(),item.getWriteUser().getEncUserNo())){
                    if(listener!=null){
                        // The position is read from the holder when the long press happens, not
                        // when the row was bound.
                        listener.onLongClick(getAdapter(), getPosition(holder));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Handles partial refreshes. The "Like" payload mutates the item: it flips isLike and moves
     * the count by one in that direction, then rebinds only the like views. Example: unliked with
     * 7 likes becomes liked with 8. Any other payload is passed to the base binder.
     */
    @Override
    protected void bindPayload(CommentFirstNodeViewHolder holder, CommentFirstNodeBean item, Object payload) {
        //"Like"标记，局部刷新
        if("Like".equals(payload)){
            item.setLike(!item.isLike());
            int likeCount = item.getLikeNum();
            if(item.isLike()){
                likeCount++;
            }else {
                likeCount--;
            }
            item.setLikeNum(likeCount);
            bindLike(holder,item);
        }else {
            super.bindPayload(holder, item, payload);
        }
    }

    @NonNull
    @Override
    protected CommentFirstNodeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(LayoutResIds.item_comment_first_node, parent, false);
        return new CommentFirstNodeViewHolder(itemView);
    }

    //点击评论item
    private void onItemClick(CommentFirstNodeViewHolder holder, View v) {
        if(listener!=null){
            listener.onItemChildClick(getAdapter(),holder.itemView, getPosition(holder));
        }
    }

    /**
     * 绑定评论内容和文件信息
     */
    private void bindFiles(CommentFirstNodeViewHolder holder, CommentFirstNodeBean item) {
        MentionText.setMentionText(holder.replyTag,item.getContent(),item.getAtUserList());
        List<CommentFileBean> fileBeans = item.getFileInfoList();
        if(fileBeans!=null && !fileBeans.isEmpty()){
            CommentFileBean file = fileBeans.get(0);
            holder.fileThumbnail.setVisibility(View.VISIBLE);
            Glide.with(activity).load(file.getThumbnailUrl())
                    .placeholder(DrawableResIds.ic_image_placeholder)
                    .error(DrawableResIds.ic_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.fileThumbnail);
            ClickUtils.setClickListener(holder.fileThumbnail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageViewerLauncher.showSingleImage(activity,holder.fileThumbnail,file.getFileUrl());
                }
            });
        }else {
            holder.fileThumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the full bind and from the "Like" payload path. Each call re-attaches the icon
     * and count listeners with the current item. Both listeners lead to the same toggle.
     */
    private void bindLike(CommentFirstNodeViewHolder holder, CommentFirstNodeBean item) {
        boolean isLike = item.isLike();
        TextViewUtils.setNumberText(holder.likeCount,item.getLikeNum());
        holder.likeCount.setTextColor(isLike?ColorRes.like_selected:ColorRes.like_normal);
        holder.likeIcon.setImageResource(isLike?DrawableResIds.ic_like_selected:DrawableResIds.ic_like_normal);

        ClickUtils.setClickListener(holder.likeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeIconClick(item,holder,v);
            }
        });
        ClickUtils.setClickListener(holder.likeCount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeCountClick(item,holder,v);
            }
        });
    }

    /**
     * 绑定发布者信息
     */
    private void bindWriter(CommentFirstNodeViewHolder holder,UserBean writeUser){
        // An anonymous writer gets a parsed background color, an avatar loaded by id through
        // UserSession, and the anonymous nickname. Any other writer's avatar URL goes through
        // Glide, with the default avatar as both placeholder and error image.
        if(writeUser.isAnonymous()){
            holder.avatar.setBgColor(ParseUtils.parseColor(writeUser.getAnonymousAvatarBgColor()));
            UserSession.loadAvatar(holder.avatar,writeUser.getAnonymousAvatarId());
            holder.nickName.setText(writeUser.getAnonymousNickName());
        }else {
            Glide.with(activity).load(writeUser.getAvatarUrl())
                    .placeholder(DrawableResIds.ic_default_avatar)
                    .error(DrawableResIds.ic_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.avatar);
            holder.nickName.setText(writeUser.getNickName());
        }
        //点击用户信息
        ClickUtils.setClickListener(holder.avatar, view -> onAvatarClick(writeUser,view));
        ClickUtils.setClickListener(holder.nickName, view -> onNickNameClick(writeUser,view));
    }

    private void onAvatarClick(UserBean writer,View view) {
        openUserProfile(writer);
    }

    private void onNickNameClick(UserBean writer,View view) {
        openUserProfile(writer);
    }

    //点击了点赞
    private void onLikeIconClick(CommentFirstNodeBean item,CommentFirstNodeViewHolder holder,View v) {
        // Passes the like state at tap time; the request asks for the opposite state.
        toggleLike(item.getCommentId() ,item.isLike(), item);
    }

    //点击点赞数
    private void onLikeCountClick(CommentFirstNodeBean item,CommentFirstNodeViewHolder holder,View v) {
        toggleLike(item.getCommentId() ,item.isLike(), item);
    }

    /**
     * 点赞取消点赞
     * @param commentId 评论id
     * @param isLike 当前是否已经点赞
     * @param item 刷新item，更新点赞状态
     */
    private void toggleLike(String commentId, boolean isLike, CommentFirstNodeBean item) {
        // The request is sent only when requireLogin() returns true. The item itself is not
        // changed until the request succeeds.
        if(UserSession.requireLogin()){
            DynamicRequests.likeComment(commentId,!isLike, new EmptyResultCallback() {
                @Override
                public void onRequestSuccess(int code, String message) {
                    // The item's position is looked up when the response arrives, so rows added
                    // or removed meanwhile and recycled holders do not move the update; a removed
                    // item is skipped. Only onRequestSuccess is overridden here, so a failed
                    // request leaves the row unchanged.
                    int position = getAdapter().getItems().indexOf(item);
                    if (position >= 0) {
                        notifyItem(position,"Like");
                    }
                }
            });
        }
    }


    /**
     * Caches the row's views once. replyTag is looked up from tv_content and receives the comment
     * text in bindFiles.
     */
    static class CommentFirstNodeViewHolder extends RecyclerView.ViewHolder{

        RoundedImageView avatar;
        TextView nickName;
        TextView writerTag;
        TextView topTag;
        TextView anonymousTag;
        TextView replyTag;
        RoundedImageView fileThumbnail;
        TextView commentTime;
        ImageView likeIcon;
        TextView likeCount;
        TextView dynamicLikeTag;

        public CommentFirstNodeViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ViewResIds.iv_avatar);
            nickName = itemView.findViewById(ViewResIds.tv_title);
            writerTag = itemView.findViewById(ViewResIds.tv_writer_tag);
            topTag = itemView.findViewById(ViewResIds.tv_top_tag);
            anonymousTag = itemView.findViewById(ViewResIds.tv_anonymous_tag);

            replyTag = itemView.findViewById(ViewResIds.tv_content);
            fileThumbnail = itemView.findViewById(ViewResIds.iv_file);

            commentTime = itemView.findViewById(ViewResIds.tv_comment_time);
            likeIcon = itemView.findViewById(ViewResIds.iv_like);
            likeCount = itemView.findViewById(ViewResIds.tv_like_num);
            dynamicLikeTag = itemView.findViewById(ViewResIds.tv_writer_like);

        }
    }

    /**
     * 进入用户主页
     * @param writer 用户信息
     */
    private void openUserProfile(UserBean writer){
        // A null writer does nothing. An anonymous writer gets a toast instead of a profile.
        // Otherwise, after the login check, the writer's encUserNo is routed to the other-user
        // page, with the navigator built on the application context.
        if(writer == null){
            return;
        }
        if(writer.isAnonymous()){
            ToastUtils.showResource(ToastStrings.anonymous_user_tip);
            return;
        }
        if(UserSession.requireLogin()){
            RouteNavigator.getInstance().builderFor(AppUtils.getApplication())
                    .putString("encUserNo", writer.getEncUserNo())
                    .navigate("/user/center/other");
        }
    }
}
