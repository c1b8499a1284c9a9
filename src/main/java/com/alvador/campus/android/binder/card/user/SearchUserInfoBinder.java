/*
 * Binds one user row of a search result: avatar, official badge, nickname, gender icon, school,
 * user number and a follow button, with a tap on the row opening that user's center. The follow
 * button is hidden for the logged-in user. Tapping it sends a follow or unfollow request based on
 * the current relation. On the result, the bean's relation is replaced with the server's value,
 * notifyItem is given the bean (the payload type bindPayload recognizes, which then redraws only
 * the button), and a follow-change event is posted on EventBus. The shared context comes from
 * onCreateViewHolder, which RecyclerView runs before any bind of the holder it creates.
 */
package com.alvador.campus.android.binder.card.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.SearchUserInfoBean;
import com.alvador.campus.android.bean.s2c.S2cFollowUser;
import com.alvador.campus.android.common.event.DynamicBinderEvent;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import app.dynamic.api.FollowRequests;
import app.launch.RouteLinks;
import app.user.session.UserSession;
import app.url.ColorRes2;
import app.net.callback.CommonResultCallback;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.shared.base.core.user.StringRes;
import app.res.ids.ViewResIds;

/**
 * 【关注/未关注/互相关注】
 * 用户数据绑定器
 */
public class SearchUserInfoBinder extends BaseItemViewBinder<SearchUserInfoBean, SearchUserInfoBinder.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and shared by every row this binder binds.
     */
    private Context context;

    private void toggleFollow(ViewHolder viewHolder, SearchUserInfoBean dataBean) {
        // Only "MUTUAL" and "FOLLOWED" count as followed. Any other relation, including null,
        // sends a follow. For example, "FOLLOWED" gives isFollowed = true, so followUser receives
        // false.
        boolean isFollowed = "MUTUAL".equals(dataBean.getFollowRelation()) || "FOLLOWED".equals(dataBean.getFollowRelation());
        FollowRequests.followUser(dataBean.getEncUserNo(), !isFollowed, new CommonResultCallback<S2cFollowUser>(false) {
            @Override
            protected void onResult(S2cFollowUser s2cFollowUser) {

                // The relation is taken from the response rather than flipped locally, so a follow
                // can come back as "MUTUAL" when the other user already follows back.
                dataBean.setFollowRelation(s2cFollowUser.getRelation());

                // The position is read when the response arrives, not when the tap happened.
                notifyItem(viewHolder.getLayoutPosition(), dataBean);

                // 关注关系更新
                EventBus.getDefault().post(DynamicBinderEvent.attentionEvent(dataBean.getEncUserNo()));
            }
        });
    }

    /**
     * Maps a relation to background, label and text color. "MUTUAL" and "FOLLOWED" share the muted
     * style, and every other value, null included, gets the follow style.
     */
    private void updateFollowButton(TextView followButton, String followRelation) {
        if ("MUTUAL".equals(followRelation)) {
            followButton.setBackgroundResource(FeedDrawables.feed_item_no_topic_bg2);
            followButton.setText("相互关注");
            followButton.setTextColor(ColorRes2.followed_text_color);
        } else if ("FOLLOWED".equals(followRelation)) {
            followButton.setBackgroundResource(FeedDrawables.feed_item_no_topic_bg2);
            followButton.setText("已关注");
            followButton.setTextColor(ColorRes2.followed_text_color);
        } else {
            followButton.setBackgroundResource(FeedDrawables.user_center_attention_bg);
            followButton.setText("关注");
            followButton.setTextColor(ColorRes2.follow_text_color);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchUserInfoBean item) {
        super.onBindViewHolder(holder, item);
        Glide.with(context)
                .load(item.getAvatarUrl())
                .placeholder(FeedDrawables.user_center_head_placeholder)
                .error(FeedDrawables.user_center_head_placeholder)
                .into(holder.avatar);

        // 官方标志
        holder.officialIcon.setVisibility(item.isOfficial() ? View.VISIBLE : View.GONE);

        // 用户名字
        TextViewUtils.setTextVisibility(holder.nicknameText, item.getNickName());
        // Sex values other than exactly "MALE" or "FEMALE", including null, hide the gender icon.
        if ("MALE".equals(item.getSex())) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(FeedDrawables.user_center_boy);
        } else if ("FEMALE".equals(item.getSex())) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(FeedDrawables.user_center_girl);
        } else {
            holder.genderIcon.setVisibility(View.GONE);
        }
        // 学校
        TextViewUtils.setTextVisibility(holder.schoolNameText, item.getSchoolName());
        // 用户号
        TextViewUtils.setTextVisibility(holder.dadaNoText, String.format(ResourceUtils.getString(StringRes.user_no_format), item.getDadaNo()));

        // The logged-in user's own row gets no follow button and no follow listener.
        if (UserSession.isCurrentUser(item.getEncUserNo())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled between the current
            // user's row and other rows.
            holder.followButton.setVisibility(View.VISIBLE);
            // 是否关注
            updateFollowButton(holder.followButton, item.getFollowRelation());
            // 关注点击事件
            ClickUtils.setClickListener(holder.followButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFollow(holder, item);
                }
            });
        }

        // The whole row opens the user center for any user, including the current one.
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteLinks.openOtherUserCenter(context, item.getEncUserNo());
            }
        });
    }

    @Override
    protected void bindPayload(ViewHolder holder, SearchUserInfoBean item, Object payload) {
        super.bindPayload(holder, item, payload);
        // Payloads of other types are ignored here. TextUtils.equals tolerates nulls, and the user
        // check keeps a payload for another user from restyling this row's button.
        if (payload instanceof SearchUserInfoBean) {
            SearchUserInfoBean payloadData = (SearchUserInfoBean) payload;
            if (TextUtils.equals(payloadData.getEncUserNo(), item.getEncUserNo())) {
                updateFollowButton(holder.followButton, payloadData.getFollowRelation());
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Side effect: this is where the shared context field is filled before any binding.
        context = parent.getContext();
        View view = inflater.inflate(BinderLayouts.item_search_user_info, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Field initializers run after super(itemView) returns, so each findViewById lookup happens
     * once per holder with the base holder already holding its view.
     */
    public class ViewHolder extends BaseQuickBinderViewHolder {

        // 头像
        RoundedImageView avatar = (RoundedImageView) findViewById(ViewResIds.user_avatar);

        // 官方标志
        ImageView officialIcon = (ImageView) findViewById(ViewResIds.official_flag);

        // 用户名字
        TextView nicknameText = (TextView) findViewById(ViewResIds.search_nickname);

        // 性别标志
        ImageView genderIcon = (ImageView) findViewById(ViewResIds.gender_icon);

        // 学校
        TextView schoolNameText = (TextView) findViewById(ViewResIds.school_name);

        // 用户号
        TextView dadaNoText = (TextView) findViewById(ViewResIds.search_user_no);

        // 关注按钮
        TextView followButton = (TextView) findViewById(ViewResIds.follow_button);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
