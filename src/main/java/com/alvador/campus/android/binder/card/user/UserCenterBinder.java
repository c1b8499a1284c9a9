/*
 * Renders the profile header card of a user-center list from an S2cMineUserCenter item: background
 * and avatar images, name and ID lines, location and school, ban notice, follower/like counts and
 * the follow or chat buttons. bind() fills each area through its own helper and then attaches
 * click listeners that capture the current item, so a recycled holder always acts on the item it
 * last showed. Follow and unfollow taps send a request through FollowRequests; when it succeeds,
 * setFollowState() notifies the adapter with the "followStatus" payload. That payload brings
 * control back into bindPayload(), which flips the stored relation and redraws only the buttons,
 * then an attention event is posted on the EventBus.
 */
package com.alvador.campus.android.binder.card.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.MineStatistics;
import com.alvador.campus.android.bean.bean.MineUserCenterSchool;
import com.alvador.campus.android.bean.bean.UserInfoAddress;
import com.alvador.campus.android.bean.bean.usercenter.UserSettingBean;
import com.alvador.campus.android.bean.bean.usercenter.UserStateBean;
import com.alvador.campus.android.bean.s2c.S2cFollowUser;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.common.event.DynamicBinderEvent;
import com.alvador.campus.android.common.multitype.BaseDiffItemViewBinder;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.CallbackRegistry;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.user.session.UserSession;
import app.dynamic.api.FollowRequests;
import app.url.ColorRes2;
import app.url.UrlConstants;
import app.router.RouteNavigator;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.core.module.base.mine.MineStrings;
import app.res.ids.ViewResIds;
import app.feed.ui.ImageViewerLauncher;
import app.net.callback.CommonResultCallback;

public class UserCenterBinder extends BaseDiffItemViewBinder<S2cMineUserCenter, UserCenterBinder.UserCenterViewHolder> {
    /**
     * Used as the Glide context, the host for the avatar image viewer and the context for the chat
     * route.
     */
    private final Activity activity;

    public UserCenterBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected UserCenterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(BinderLayouts.userCenterLayout, parent, false);
        return new UserCenterViewHolder(root);
    }

    /**
     * Helpers run before the listeners are set, and updateFollowButton runs after bindUserInfo,
     * but neither depends on the other's output. Every listener is replaced on each bind, so
     * nothing from a previous item stays wired.
     */
    @Override
    protected void bind(@NonNull UserCenterViewHolder holder, @NonNull S2cMineUserCenter item) {
        super.bind(holder, item);
        bindUserInfo(holder, item.getUserInfo());
        updateFollowButton(holder, item.getFollowRelation(), item.getUserInfo());
        bindUserState(holder, item.getUserState());
        bindStatistics(holder, item.getStatistics());
        bindSchool(holder, item);

        // Tapping the auth icon opens a chat. The follow text and the chat button layout both send
        // follow requests, with isFollow true and false respectively.
        ClickUtils.setClickListener(holder.authIcon, view -> onChatClick(item, view));
        ClickUtils.setClickListener(holder.followButtonText, view -> onFollowClick(holder, item, view));
        ClickUtils.setClickListener(holder.chatButtonLayout, view -> onUnfollowClick(holder, item, view));
        ClickUtils.setClickListener(holder.fansLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The followers list opens only when a privacy setting exists and allows it. A
                // missing setting is treated like a refusal and shows a toast.
                UserSettingBean userSettingBean = item.getPrivacySetting();
                if (userSettingBean != null && userSettingBean.isFansAndFollowers()) {

                    // The user number is appended to the base URL with appendUserNo, and the
                    // result is opened in the web view route.
                    RouteNavigator.getInstance()
                            .builderFor(view.getContext())
                            .putString("url", appendUserNo(UrlConstants.followerFollowerUrl, item.getUserInfo().getEncUserNo()))
                            .navigate("/webview/web_view/2");
                    return;
                }

                ToastUtils.showText("由于该用户隐私设置，列表不可见");

            }
        });
        ClickUtils.setClickListener(holder.likesLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Intentionally does nothing.
            }
        });
        ClickUtils.setClickListener(holder.followingLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same privacy gate as the fans tap, but this one opens followerFansUrl.
                UserSettingBean userSettingBean = item.getPrivacySetting();
                if (userSettingBean != null && userSettingBean.isFansAndFollowers()) {
                    RouteNavigator.getInstance()
                            .builderFor(view.getContext())
                            .putString("url", appendUserNo(UrlConstants.followerFansUrl, item.getUserInfo().getEncUserNo()))
                            .navigate("/webview/web_view/2");
                    return;
                }

                ToastUtils.showText("由于该用户隐私设置，列表不可见");

            }
        });

        ClickUtils.setClickListener(holder.avatarImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens without an avatar URL. The viewer gets the full avatar URL, while
                // the card itself shows the thumbnail.
                if (item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getAvatarUrl())) {
                    return;
                }
                ImageViewerLauncher.showSingleImage(activity, holder.avatarImage, item.getUserInfo().getAvatarUrl());
            }
        });
    }

    /**
     * Only the "followStatus" string is handled here. Any other String payload is ignored, and
     * non-String payloads go to the base class.
     */
    @Override
    protected void bindPayload(UserCenterViewHolder holder, S2cMineUserCenter item, Object payload) {
        if (payload instanceof String) {
            if ("followStatus".equals(payload)) {
                // The relation is rewritten from isAttention() instead of the server reply, so the
                // button flips locally. For example, if isAttention() is true, the relation
                // becomes "UNFOLLOWED" and the chat button layout is shown.
                item.setFollowRelation(item.isAttention() ? "UNFOLLOWED" : "FOLLOWED");
                updateFollowButton(holder, item.getFollowRelation(), item.getUserInfo());
            }
        } else {
            super.bindPayload(holder, item, payload);
        }
    }

    /**
     * Holds the views of the card, looked up once per inflated layout. Some field names differ
     * from their ids: mineFollowerText is fansText, followerText is followingText and thumbsUpText
     * is likesText.
     */
    static class UserCenterViewHolder extends RecyclerView.ViewHolder {
        ImageView backgroundImage;
        RoundedImageView avatarImage;
        TextView nickNameText;
        TextView selfAssessText;
        TextView dadaNoText;
        LinearLayout fansLayout;
        TextView mineFollowerText;
        LinearLayout followingLayout;
        TextView followerText;
        TextView thumbsUpText;
        LinearLayout likesLayout;
        LinearLayout authBadgeLayout;
        TextView publicNameText;
        TextView followButtonText;
        LinearLayout chatButtonLayout;
        ImageView authIcon;
        LinearLayout bannedLayout;
        ImageView bannedIcon;
        TextView bannedText;
        TextView ageSexText;
        TextView constellationText;
        TextView addressText;
        TextView schoolText;
        ImageView schoolStatusIcon;
        TextView homeTownText;
        ConstraintLayout contentLayout;


        public UserCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(ViewResIds.backgroundImage);
            avatarImage = itemView.findViewById(ViewResIds.avatarImage);
            nickNameText = itemView.findViewById(ViewResIds.nickNameText);
            selfAssessText = itemView.findViewById(ViewResIds.selfAssessText);
            dadaNoText = itemView.findViewById(ViewResIds.dadaNoText);
            fansLayout = itemView.findViewById(ViewResIds.fansLayout);
            mineFollowerText = itemView.findViewById(ViewResIds.fansText);
            followingLayout = itemView.findViewById(ViewResIds.followingLayout);
            followerText = itemView.findViewById(ViewResIds.followingText);
            thumbsUpText = itemView.findViewById(ViewResIds.likesText);
            likesLayout = itemView.findViewById(ViewResIds.likesLayout);
            authBadgeLayout = itemView.findViewById(ViewResIds.authBadgeLayout);
            publicNameText = itemView.findViewById(ViewResIds.publicNameText);
            followButtonText = itemView.findViewById(ViewResIds.followButtonText);
            chatButtonLayout = itemView.findViewById(ViewResIds.chatButtonLayout);
            authIcon = itemView.findViewById(ViewResIds.authIcon);
            bannedLayout = itemView.findViewById(ViewResIds.bannedLayout);
            bannedIcon = itemView.findViewById(ViewResIds.bannedIcon);
            bannedText = itemView.findViewById(ViewResIds.bannedText);
            ageSexText = itemView.findViewById(ViewResIds.ageSexText);
            constellationText = itemView.findViewById(ViewResIds.constellationText);
            addressText = itemView.findViewById(ViewResIds.addressText);
            schoolText = itemView.findViewById(ViewResIds.schoolText);
            schoolStatusIcon = itemView.findViewById(ViewResIds.schoolStatusIcon);
            homeTownText = itemView.findViewById(ViewResIds.homeTownText);
            contentLayout = itemView.findViewById(ViewResIds.contentLayout);

        }
    }

    /**
     * On the viewer's own profile, both buttons are hidden. Otherwise "MUTUAL" and "FOLLOWED" show
     * the follow text with a label. Any other value, including null or "UNFOLLOWED", hides it and
     * shows the chat button layout instead.
     */
    private void updateFollowButton(UserCenterViewHolder holder, String relation, S2cUserInfo userInfo) {
        if (userInfo != null && UserSession.isCurrentUser(userInfo.getEncUserNo())) {
            holder.followButtonText.setVisibility(View.GONE);
            holder.chatButtonLayout.setVisibility(View.GONE);
            return;
        }

        if ("MUTUAL".equals(relation)) {
            holder.followButtonText.setVisibility(View.VISIBLE);
            holder.chatButtonLayout.setVisibility(View.GONE);
            holder.followButtonText.setText("相互关注");
        } else if ("FOLLOWED".equals(relation)) {
            holder.followButtonText.setVisibility(View.VISIBLE);
            holder.chatButtonLayout.setVisibility(View.GONE);
            holder.followButtonText.setText("已关注");
        } else {
            holder.followButtonText.setVisibility(View.GONE);
            holder.chatButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null userInfo returns early, so every view in this block keeps what it showed for the
     * previous item.
     */
    private void bindUserInfo(UserCenterViewHolder holder, S2cUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // The background is loaded only when a URL exists. Otherwise the image view keeps its
        // current content.
        if (!TextUtils.isEmpty(userInfo.getBgPicUrl())) {
            Glide.with(activity).load(userInfo.getBgPicUrl())
                    .placeholder(FeedDrawables.placeholderImage)
                    .error(FeedDrawables.errorImage)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.backgroundImage);
        }

        // Attached even when no background URL exists, in which case the route receives an empty
        // or null imageUrl.
        ClickUtils.setClickListener(holder.backgroundImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteNavigator.getInstance()
                        .builder()
                        .putString("encUserNo", userInfo.getEncUserNo())
                        .putString("imageUrl", userInfo.getBgPicUrl())
                        .navigate("/user/center/background/image");
            }
        });


        Glide.with(activity).load(userInfo.getAvatarThumbnailUrl())
                .placeholder(FeedDrawables.placeholderImage)
                .error(FeedDrawables.avatarErrorImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                into(holder.avatarImage);


        TextViewUtils.setText(holder.nickNameText, userInfo.getNickName());
        TextViewUtils.setTextVisibility(holder.dadaNoText, String.format(ResourceUtils.getString(MineStrings.dadaNoFormat), userInfo.getDadaNo()));
        // Whatever visibility was set on the previous line, this line leaves the ID line shown
        // only for non-auth users, and the auth badge takes its place.
        holder.dadaNoText.setVisibility(userInfo.isAuth() ? View.GONE : View.VISIBLE);
        holder.authBadgeLayout.setVisibility(userInfo.isAuth() ? View.VISIBLE : View.GONE);

        TextViewUtils.setText(holder.publicNameText, userInfo.getPublicName());
        TextViewUtils.setTextVisibility(holder.selfAssessText, userInfo.getSelfAssess());
        TextViewUtils.setText(holder.ageSexText, UserSession.formatAgeGender(userInfo.getAge(), userInfo.getSex()));
        TextViewUtils.setText(holder.constellationText, userInfo.getConstellation());

        // The details block with address and hometown is hidden for auth and official accounts.
        // The fields below are still filled either way.
        holder.contentLayout.setVisibility(userInfo.isAuth() || userInfo.isOfficial() ? View.GONE : View.VISIBLE);
        UserInfoAddress address = userInfo.getAddress();
        // A missing address shows the "--" placeholder after the label instead of leaving the
        // previous item's text.
        if (address == null) {
            TextViewUtils.setText(holder.addressText, "常住地：--");
        } else {
            TextViewUtils.setText(holder.addressText, "常住地：" + address.getValue());
        }
        UserInfoAddress homeTown = userInfo.getHomeTown();
        if (homeTown == null) {
            TextViewUtils.setText(holder.homeTownText, "家乡：--");
        } else {
            TextViewUtils.setText(holder.homeTownText, "家乡：" + homeTown.getValue());
        }
        // The auth icon shows when the global filter accepts this user number, or when the user is
        // official or auth. A null filter counts as not accepting.
        CallbackRegistry.StringFilter stringFilter = CallbackRegistry.filter;
        boolean vip = false;
        if (stringFilter != null && stringFilter.accept(userInfo.getEncUserNo())) {
            vip = true;
        }
        if (vip || userInfo.isOfficial() || userInfo.isAuth()) {
            holder.authIcon.setVisibility(View.VISIBLE);
        } else {
            holder.authIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Null or normal state hides the notice. Forbid is checked before logout, so a state with both
     * flags shows the forbid text and color. A state with neither leaves the notice's visibility
     * unchanged.
     */
    private void bindUserState(UserCenterViewHolder holder, UserStateBean userState) {
        if (userState == null || userState.isNormal()) {
            holder.bannedLayout.setVisibility(View.GONE);
            return;
        }
        if (userState.isForbid()) {
            holder.bannedLayout.setVisibility(View.VISIBLE);
            holder.bannedIcon.setImageResource(FeedDrawables.forbidIcon);
            holder.bannedText.setText("用户违反社区规范，正在禁言中");
            holder.bannedText.setTextColor(ColorRes2.forbidTextColor);
        } else if (userState.isLogout()) {
            holder.bannedLayout.setVisibility(View.VISIBLE);
            holder.bannedIcon.setImageResource(FeedDrawables.logoutIcon);
            holder.bannedText.setText("用户违反社区规范，已被封号");
            holder.bannedText.setTextColor(ColorRes2.logoutTextColor);
        }

    }


    /**
     * A null statistics object leaves the previous counts on screen. Each count is turned into a
     * string by String.valueOf, so a count of 12 displays "12".
     */
    private void bindStatistics(UserCenterViewHolder holder, MineStatistics statistics) {
        if (statistics == null) return;
        // Any exception thrown here is swallowed, so counts written before the failure stay and
        // the rest keep their old text.
        try {
            TextViewUtils.setText(holder.mineFollowerText, String.valueOf(statistics.getMineFollower()));
            TextViewUtils.setText(holder.followerText, String.valueOf(statistics.getFollower()));
            TextViewUtils.setText(holder.thumbsUpText, String.valueOf(statistics.getThumbsUp()));
        } catch (Exception e) {

        }

    }


    private void bindSchool(UserCenterViewHolder holder, S2cMineUserCenter item) {
        // A missing school is replaced by a new empty instance, so the calls below need no null
        // checks.
        MineUserCenterSchool mineUserCenterSchool = item.getDefaultSchool();
        if (mineUserCenterSchool == null) {
            mineUserCenterSchool = new MineUserCenterSchool();
        }
        TextViewUtils.setTextOrDefault(holder.schoolText, mineUserCenterSchool.getSchoolName(), "学校：--");
        // Status maps to an icon. "AUDITING", "AUDIT_FAIL" and "AUDIT_SUCCESS" each have their own
        // icon, and any other value, including null, gets the default icon.
        if ("AUDITING".equals(mineUserCenterSchool.getStatus())) {
            holder.schoolStatusIcon.setImageResource(FeedDrawables.schoolAuditingIcon);
        } else if ("AUDIT_FAIL".equals(mineUserCenterSchool.getStatus())) {
            holder.schoolStatusIcon.setImageResource(FeedDrawables.schoolAuditFailIcon);
        } else if ("AUDIT_SUCCESS".equals(mineUserCenterSchool.getStatus())){
            holder.schoolStatusIcon.setImageResource(FeedDrawables.schoolAuditSuccessIcon);
        }else {
            holder.schoolStatusIcon.setImageResource(FeedDrawables.schoolDefaultIcon);
        }
    }


    private void onFollowClick(UserCenterViewHolder holder, S2cMineUserCenter item, View v) {
        setFollowState(holder, item.getUserInfo(), true);
    }

    private void onUnfollowClick(UserCenterViewHolder holder, S2cMineUserCenter item, View v) {
        setFollowState(holder, item.getUserInfo(), false);
    }

    /**
     * Only the item's user info is used, so a null user info fails inside openChat.
     */
    private void onChatClick(S2cMineUserCenter item, View v) {
        openChat(item.getUserInfo());
    }

    /**
     * The encrypted user number is sent as "user_name", and the auth flag is sent as "talk".
     */
    private void openChat(S2cUserInfo userInfo) {
        RouteNavigator.getInstance()
                .builderFor(activity)
                .putString("user_name", userInfo.getEncUserNo())
                .putBoolean("talk", userInfo.isAuth())
                .navigate("/chat/contact/external/fetch");
    }

    /**
     * Plain concatenation with no encoding, so the base URL must already contain a query. For
     * example, "u?t=1" and "A9" give "u?t=1&userNo=A9".
     */
    private String appendUserNo(String baseUrl, String userNo) {
        return baseUrl + "&userNo=" + userNo;
    }

    /**
     * The request flag is the inverse of isFollow. The holder's position is read when the response
     * arrives rather than at tap time, so a row that moved still gets the payload, and no UI
     * change happens until the request succeeds.
     */
    private void setFollowState(UserCenterViewHolder holder, S2cUserInfo userInfo, boolean isFollow) {
        FollowRequests.followUser(userInfo.getEncUserNo(), !isFollow, new CommonResultCallback<S2cFollowUser>(false) {
            @Override
            protected void onResult(S2cFollowUser result) {
                notifyItem(getPosition(holder), "followStatus");
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicBinderEvent.attentionEvent(userInfo.getEncUserNo()));
            }
        });
    }
}
