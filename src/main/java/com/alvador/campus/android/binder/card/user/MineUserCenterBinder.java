/*
 * Binds the single header card of the user center. It fills the background, avatar, nickname, user
 * number, auth badge, public name and self-assessment, builds a horizontal statistics strip, and
 * shows or hides the forbid/logout banner. bind runs the three helpers in that order and then
 * attaches the click listeners. Taps on the number, nickname and self-assessment all lead to the
 * same mine-information route. A tap on the avatar opens an image viewer only when a full-size
 * avatar URL exists, and a tap on the background opens the background-image route with that user's
 * data.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.MineStatistics;
import com.alvador.campus.android.bean.bean.usercenter.UserStateBean;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.binder.adapter.MineControlsAdapter;
import com.alvador.campus.android.binder.entity.ControlsEntity;
import com.alvador.campus.android.common.multitype.BaseDiffItemViewBinder;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.router.RouteNavigator;
import app.url.ColorRes2;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.shared.base.core.user.StringRes;
import app.res.ids.ViewResIds;
import app.feed.ui.ImageViewerLauncher;
import app.feed.ui.MineStatsFactory;

import java.util.List;

public class MineUserCenterBinder extends BaseDiffItemViewBinder<S2cMineUserCenter, MineUserCenterBinder.ViewHolder> {

    /**
     * Set once at construction and reused on every bind as the Glide lifecycle owner, the context
     * for the layout manager, the route builder target and the image-viewer host.
     */
    private Activity activity;

    public MineUserCenterBinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Statistics are turned into ControlsEntity items by MineStatsFactory, and each bind installs
     * a new adapter and horizontal layout manager on the recycler. With null statistics nothing on
     * the recycler is touched.
     */
    private void bindStatistics(ViewHolder holder, MineStatistics statistics) {
        if (statistics != null) {

            List<ControlsEntity> list = MineStatsFactory.buildStatsItems(statistics);

            MineControlsAdapter adapter = new MineControlsAdapter(list);
            holder.controlsRecycler.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = LayoutManagerUtils.horizontalLayoutManager(activity);
            holder.controlsRecycler.setLayoutManager(layoutManager);
        }
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(ViewHolder holder, S2cUserInfo userInfo) {
        // A null userInfo leaves every view in this section exactly as it was.
        if (userInfo != null) {
            // With no background URL (null or empty), the default drawable is loaded directly.
            // Otherwise the URL is loaded with a placeholder and falls back to the same default on
            // error. RESOURCE caches only the decoded result on disk, while the avatar below uses
            // ALL, which caches both the source data and the decoded result.
            if (TextUtils.isEmpty(userInfo.getBgPicUrl())) {
                Glide.with(activity)
                        .load(FeedDrawables.user_center_background_default) // 默认背景
                        .into(holder.backgroundImage);
            } else {
                Glide.with(activity)
                        .load(userInfo.getBgPicUrl())
                        .placeholder(FeedDrawables.default_placeholder)
                        .error(FeedDrawables.user_center_background_default) // 默认背景
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.backgroundImage);
            }
            Glide.with(activity)
                    .load(userInfo.getAvatarThumbnailUrl())
                    .placeholder(FeedDrawables.default_placeholder)
                    .error(FeedDrawables.user_center_head_placeholder) // 默认头像
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.avatar);

            // 用户名字
            holder.nicknameText.setText(userInfo.getNickName());
            // 用户号
            TextViewUtils.setTextVisibility(holder.dadaNoText, String.format(ResourceUtils.getString(StringRes.user_no_format), userInfo.getDadaNo()));
            // This line decides the final visibility of the number, whatever setTextVisibility
            // chose just before. An authenticated user gets the auth badge (next line) instead of
            // the number, and any other user sees the number line.
            holder.dadaNoText.setVisibility(userInfo.isAuth() ? View.GONE : View.VISIBLE);

            // 认证标志
            holder.authLayout.setVisibility(userInfo.isAuth() ? View.VISIBLE : View.GONE);
            // 公开名称
            TextViewUtils.setText(holder.publicNameText, userInfo.getPublicName());

            // 自我评价
            TextViewUtils.setTextVisibility(holder.selfAssessText, userInfo.getSelfAssess());

            // 背景图片
            ClickUtils.setClickListener(holder.backgroundImage, new View.OnClickListener() {
                // The listener captures the userInfo of this bind, so a recycled holder always
                // opens the background of the item it currently shows.
                @Override
                public void onClick(View v) {
                    // bgPicUrl is passed as is, so it can be empty when the default background is
                    // on screen.
                    RouteNavigator.getInstance().builder()
                            .putString("encUserNo", userInfo.getEncUserNo())
                            .putString("imageUrl", userInfo.getBgPicUrl())
                            .navigate("/user/center/background/image");
                }
            });
        }
    }

    /**
     * 用户状态控制
     */
    private void bindUserState(ViewHolder holder, UserStateBean userState) {
        // A null state or a normal state hides the banner. Otherwise forbid is checked before
        // logout, so a state that reports both shows the forbid text, with getEndTime() appended
        // verbatim to the message.
        if (userState != null && !userState.isNormal()) {
            if (userState.isForbid()) {
                holder.forbidLayout.setVisibility(View.VISIBLE);
                holder.forbidIcon.setImageResource(FeedDrawables.user_center_forbid_speak_icon);
                holder.forbidText.setText("用户违反社区规范，禁言至" + userState.getEndTime());
                holder.forbidText.setTextColor(ColorRes2.forbid_text_color);
            } else if (userState.isLogout()) {
                holder.forbidLayout.setVisibility(View.VISIBLE);
                holder.forbidIcon.setImageResource(FeedDrawables.user_center_logout_icon);
                holder.forbidText.setText("用户违反社区规范，已被封号");
                holder.forbidText.setTextColor(ColorRes2.banned_text_color);
            }
        } else {
            holder.forbidLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Order is info, statistics, state, then listeners. The listeners are set again on every bind
     * so that each lambda captures the current item and holder rather than a stale one.
     */
    @Override
    protected void bind(@NonNull ViewHolder holder, @NonNull S2cMineUserCenter item) {
        super.bind(holder, item);
        // 用户信息
        bindUserInfo(holder, item.getUserInfo());
        // 统计数据
        bindStatistics(holder, item.getStatistics());
        // 状态控制
        bindUserState(holder, item.getUserState());

        // 用户号
        ClickUtils.setClickListener(holder.dadaNoText, v -> {
            onDadaNoClick(v);
        });

        // 用户名字
        ClickUtils.setClickListener(holder.nicknameText, v -> {
            onNicknameClick(v);
        });

        // 自我评价
        ClickUtils.setClickListener(holder.selfAssessText, v -> {
            onSelfAssessClick(v);
        });

        // 头像
        ClickUtils.setClickListener(holder.avatar, v -> {
            // The holder is passed so the viewer can use the avatar view itself as its source
            // view.
            onAvatarClick(item, holder, v);
        });
    }

    /**
     * The three text handlers ignore the clicked view and all open the same screen.
     */
    private void onDadaNoClick(View v) {
        openMineInformation();
    }

    private void onNicknameClick(View v) {
        openMineInformation();
    }

    private void onSelfAssessClick(View v) {
        openMineInformation();
    }

    private void onAvatarClick(S2cMineUserCenter item, ViewHolder holder, View v) {
        // The viewer gets the full avatar URL rather than the thumbnail loaded into the view, and
        // nothing happens when that URL is null or empty.
        if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getAvatarUrl())) {
            ImageViewerLauncher.showSingleImage(activity,
                    holder.avatar,
                    item.getUserInfo().getAvatarUrl());
        }
    }

    /**
     * Opens the user's information page with the activity given to the route builder.
     */
    private void openMineInformation() {
        RouteNavigator.getInstance().builderFor(activity)
                .navigate("/user/mine_information");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(BinderLayouts.item_mine_user_center, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Views are looked up once per holder. The forbid fields are bound to the generic state_* ids,
     * which hold both the forbid and the logout banner.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView backgroundImage;

        RoundedImageView avatar;

        TextView nicknameText;

        LinearLayout authLayout;

        TextView publicNameText;

        TextView dadaNoText;

        TextView selfAssessText;

        TextView titleText;

        TextView subtitleText;

        RecyclerView controlsRecycler;

        LinearLayout forbidLayout;

        ImageView forbidIcon;

        TextView forbidText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(ViewResIds.background_image);
            avatar = itemView.findViewById(ViewResIds.user_avatar);
            nicknameText = itemView.findViewById(ViewResIds.nickname);
            authLayout = itemView.findViewById(ViewResIds.auth_layout);
            publicNameText = itemView.findViewById(ViewResIds.public_name);
            dadaNoText = itemView.findViewById(ViewResIds.user_no);
            selfAssessText = itemView.findViewById(ViewResIds.self_assess);
            titleText = itemView.findViewById(ViewResIds.title_text);
            subtitleText = itemView.findViewById(ViewResIds.subtitle_text);
            controlsRecycler = itemView.findViewById(ViewResIds.controls_list);
            forbidLayout = itemView.findViewById(ViewResIds.state_layout);
            forbidIcon = itemView.findViewById(ViewResIds.state_icon);
            forbidText = itemView.findViewById(ViewResIds.state_text);
        }
    }
}
