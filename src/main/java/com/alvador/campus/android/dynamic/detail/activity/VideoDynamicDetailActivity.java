/*
 * Shows a single video post with its author, text, location, like, collect, comment and follow
 * controls. The post arrives either as JSON in the "data" extra or only as an id in the "id"
 * extra. bindData then fetches the post by that id, and refreshDetails fills the views from the
 * result, including setting the player up again with the post's first file. Like, collect and
 * follow taps send the opposite of the current flag and change the shared mDynamicInfo model only
 * after the server succeeds, then redraw their own views. The player is released when the activity
 * stops or finishes, and a reply target picked in another screen is passed back into the comment
 * dialog.
 */
package com.alvador.campus.android.dynamic.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.InteractionBean;
import com.alvador.campus.android.bean.bean.dynamic.LocationBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.bean.s2c.S2cFollowUser;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.videoplayer.NiceVideoPlayer;
import com.alvador.campus.android.common.videoplayer.VideoPlayerController;
import com.alvador.campus.android.dynamic.dialog.VideoCommentListDialog;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.campus.module.core.R;
import app.dynamic.api.DynamicRequests;
import app.dynamic.api.FollowRequests;
import app.url.ColorRes2;
import app.text.mention.DynamicTextLinker;
import app.user.session.UserSession;
import app.net.callback.CommonResultCallback;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;

/**
 * Registered under this route path so it can be opened through ARouter navigation; callers pass
 * either a JSON post in the "data" extra or a post id in the "id" extra.
 */
@Route(path = "/dynamic/detail/video")
public class VideoDynamicDetailActivity
        extends BaseBFSActivity {

    private ImageView         mAvatarView;
    private ImageView         mFollowButton;
    private TextView          mNicknameView;
    private TextView          mContentView;
    private TextView          mExpandButton;
    private TextView          mCommentButton;
    private ImageView         mLikeIcon;
    private TextView          mLikeCountView;
    private ImageView         mCollectIcon;
    private TextView          mCollectCountView;
    private ImageView         mShareIcon;
    private TextView          mCommentCountView;
    private NiceVideoPlayer   mVideoPlayer;
    private LinearLayout      mLocationLayout;
    private TextView          mAddressView;

    /**
     * The post being shown. It starts as whatever initParams parsed from the intent, is replaced
     * by the server copy in loadDynamicInfo, and is changed in place by the like, collect and
     * follow callbacks; the tap handlers return early while it is null.
     */
    private DynamicInfoBean     mDynamicInfo;
    /**
     * Created on the first request to show comments and reused afterwards, so it stays bound to
     * the post object that existed when it was built.
     */
    private VideoCommentListDialog mCommentDialog;

    /**
     * Id used for the detail request, taken from the parsed post when there is one and otherwise
     * from the "id" extra.
     */
    private String mDynamicId;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_video_dynamic_detail;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public void initParams() {
        super.initParams();
        Intent intent = getIntent();
        String paramJson = intent.getStringExtra("data");
        // A JSON extra that is present but fails to parse closes the screen, while an absent or
        // empty one falls through to the id extra below.
        if (!TextUtils.isEmpty(paramJson)) {
            mDynamicInfo = GsonUtils.fromJson(paramJson, DynamicInfoBean.class);
            if (mDynamicInfo == null) {
                finish();
            } else {
                mDynamicId = mDynamicInfo.getId();
            }
        }
        // Reached both when no JSON was given and when parsing failed, so the id extra is the
        // fallback in either case.
        if (mDynamicInfo == null) {
            mDynamicId = intent.getStringExtra("id");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar();
        mLocationLayout = findViewById(R.id.layout_location);
        mAddressView = findViewById(R.id.tv_location_address);
        mAvatarView = findViewById(R.id.iv_avatar);
        mNicknameView = findViewById(R.id.tv_nickname);
        mFollowButton = findViewById(R.id.iv_follow);

        mContentView = findViewById(R.id.tv_content);
        mExpandButton = findViewById(R.id.tv_expand);
        mCommentButton = findViewById(R.id.tv_write_comment);

        mLikeIcon = findViewById(R.id.iv_like);
        mLikeCountView = findViewById(R.id.tv_like_num);
        mCollectIcon = findViewById(R.id.iv_collect);
        mCollectCountView = findViewById(R.id.tv_collect_num);
        mShareIcon = findViewById(R.id.iv_share);
        mCommentCountView = findViewById(R.id.tv_comment_num);

        initVideoPlayer();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(mExpandButton, this::onExpandClick);
        ClickUtils.setClickListener(mCommentButton, this::onCommentButtonClick);
        ClickUtils.setClickListener(mLikeCountView, this::onLikeCountClick);
        ClickUtils.setClickListener(mLikeIcon, this::onLikeIconClick);
        ClickUtils.setClickListener(mCollectCountView, this::onCollectCountClick);
        ClickUtils.setClickListener(mCollectIcon, this::onCollectIconClick);
        ClickUtils.setClickListener(mFollowButton, this::onFollowClick);
    }

    @Override
    public void bindData() {
        super.bindData();
        loadDynamicInfo();
    }

    private void loadDynamicInfo() {
        // Only the success path is overridden: the server result replaces any post parsed from the
        // intent, and all views are redrawn from it.
        DynamicRequests.loadDynamicInfo(mDynamicId, new ResultCallback<CommonResponseData<DynamicInfoBean>, DynamicInfoBean>(false) {
            @Override
            protected void onResult(DynamicInfoBean result) {
                mDynamicInfo = result;
                refreshDetails();
            }
        });
    }

    private void initTitleBar() {
        final FrameLayout titleBar = findViewById(R.id.layout_title);
        final ImageView back = findViewById(R.id.iv_back);
        final ImageView more = findViewById(R.id.iv_more);
        ClickUtils.setClickListener(back, this::onBackClick);
        // The more button only shows a fixed toast text.
        ClickUtils.setClickListener(more, (v) -> {
            ToastUtils.showText("更多");
        });
        setStatusBarHeight(titleBar);
    }

    /**
     * Runs once from initView and again from each refreshDetails, so the player is set up anew
     * with the current post's first file URL. With no post or an empty file list the URL passed on
     * is null.
     */
    private void initVideoPlayer() {
        mVideoPlayer = findViewById(R.id.nv_player);
        mVideoPlayer.setPlayerType(111);
        final VideoPlayerController controller = new VideoPlayerController(this);
        // The post's own video: the first file of the loaded dynamic.
        final String url = mDynamicInfo == null || mDynamicInfo.getFileList() == null || mDynamicInfo.getFileList().isEmpty()
                ? null : mDynamicInfo.getFileList().get(0).getFileUrl();
        mVideoPlayer.setUp(url, null);
        controller.setVideoUrl(url, true);
        mVideoPlayer.setController(controller);
        mVideoPlayer.setAutoStart(true);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The expand label opens the comment dialog rather than expanding the text in place, the same
     * as the comment button.
     */
    private void onExpandClick(View view) {
        showCommentDialog();
    }

    private void onCommentButtonClick(View view) {
        showCommentDialog();
    }

    /**
     * Tapping either the count or the icon toggles the like; collect below works the same way.
     */
    private void onLikeCountClick(View view) {
        toggleLike();
    }

    private void onLikeIconClick(View view) {
        toggleLike();
    }

    private void onCollectCountClick(View view) {
        toggleCollect();
    }

    private void onCollectIconClick(View view) {
        toggleCollect();
    }

    private void onFollowClick(View view) {
        toggleFollow();
    }

    private void refreshDetails() {
        if (mDynamicInfo == null) {
            return;
        }
        // The location row is only ever made visible here, never hidden, so without a location it
        // keeps the visibility set in the layout.
        LocationBean locationBean = mDynamicInfo.getLocation();
        if (locationBean != null) {
            mLocationLayout.setVisibility(View.VISIBLE);
            mAddressView.setText(locationBean.getAddress());
        }
        UserBean user = mDynamicInfo.getUserInfo();
        if (user != null) {
            Glide.with(this).load(user.getAvatarUrl())
                    .placeholder(R.drawable.common_default_avatar)
                    .error(R.drawable.common_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mAvatarView);
            mNicknameView.setText(user.getNickName());
            DynamicTextLinker.setDynamicText(mContentView, mDynamicInfo);
            // TextView.getLineCount returns 0 before the view has a layout. When it reports more
            // than two lines, the content is clipped to two and the expand label is shown.
            if (mContentView.getLineCount() > 2) {
                mContentView.setMaxLines(2);
                mExpandButton.setVisibility(View.VISIBLE);
            } else {
                mExpandButton.setVisibility(View.GONE);
            }
            // Follow state is refreshed only inside this branch because refreshFollowState reads
            // the post's user info.
            refreshFollowState();
        }
        // Sets the player up again so it picks up the file URL from the server copy of the post.
        initVideoPlayer();
        refreshLikeState();
        refreshCollectState();
        InteractionBean interaction = mDynamicInfo.getInteraction();
        mCommentCountView.setText(String.valueOf(interaction.getCommentNum()));
    }

    /**
     * Picks the icon from isAttention. Visibility is only ever switched on here, so the button
     * keeps its layout visibility on the viewer's own posts.
     */
    private void refreshFollowState() {
        if (mDynamicInfo != null) {
            mFollowButton.setImageResource(mDynamicInfo.isAttention() ? R.drawable.common_icon_follow : R.drawable.common_icon_unfollow);
            // The follow button is only shown on other users' posts
            if (!TextUtils.equals(UserSession.getLoginId(), mDynamicInfo.getUserInfo().getEncUserNo())) {
                mFollowButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showCommentDialog() {
        if (mDynamicInfo == null) {
            return;
        }
        mDynamicId = mDynamicInfo.getId();
        if (mCommentDialog == null) {
            mCommentDialog = new VideoCommentListDialog(this, mDynamicInfo);
        }
        mCommentDialog.show();
    }

    private void toggleFollow() {
        if (mDynamicInfo == null) {
            return;
        }
        // Requests the opposite of the current follow state. The local model changes only after
        // the server answers, using the relation it returns, and then the button is redrawn.
        FollowRequests.followUser(mDynamicInfo.getUserInfo().getEncUserNo(), !mDynamicInfo.isAttention(),
                new CommonResultCallback<S2cFollowUser>(false) {
                    @Override
                    protected void onResult(S2cFollowUser s2cFollowUser) {
                        mDynamicInfo.setFollowRelation(s2cFollowUser.getRelation());
                        refreshFollowState();
                    }
                });
    }

    private void toggleLike() {
        if (mDynamicInfo == null) {
            return;
        }
        final InteractionBean interaction = mDynamicInfo.getInteraction();
        // Sends the negation of the current like flag. On success the flag is flipped and the
        // count moves one step in the new direction, e.g. liked with 5 becomes unliked with 4, or
        // unliked with 4 becomes liked with 5.
        DynamicRequests.likeDynamic(mDynamicInfo.getId(), !interaction.isLike(),
                new EmptyResultCallback(false) {
                    @Override
                    public void onRequestSuccess(int code, String msg) {
                        interaction.setLike(!interaction.isLike());
                        interaction.setLikeNum(interaction.isLike() ? interaction.getLikeNum() + 1 : interaction.getLikeNum() - 1);
                        mDynamicInfo.setInteraction(interaction);
                        refreshLikeState();
                    }
                });
    }

    private void refreshLikeState() {
        // Expects mDynamicInfo to be set; it is called from refreshDetails after its null check
        // and from the like callback.
        final InteractionBean interaction = mDynamicInfo.getInteraction();
        // The count always shows a number, including zero; text colour and icon follow the like
        // flag.
        mLikeCountView.setText(String.valueOf(interaction.getLikeNum()));
        mLikeCountView.setTextColor(interaction.isLike() ? ColorRes2.COLOR_LIKED : ColorRes2.COLOR_NORMAL);
        mLikeIcon.setImageResource(interaction.isLike() ? R.drawable.common_icon_liked : R.drawable.common_icon_unlike);
    }

    private void toggleCollect() {
        if (mDynamicInfo == null) {
            return;
        }
        final InteractionBean interaction = mDynamicInfo.getInteraction();
        // Mirrors toggleLike for the collect flag, e.g. collected with 1 becomes uncollected with
        // 0 after a successful request.
        DynamicRequests.collectDynamic(mDynamicInfo.getId(), !interaction.isCollect(),
                new EmptyResultCallback(false) {
                    @Override
                    public void onRequestSuccess(int code, String msg) {
                        interaction.setCollect(!interaction.isCollect());
                        interaction.setCollectNum(interaction.isCollect() ? interaction.getCollectNum() + 1 : interaction.getCollectNum() - 1);
                        mDynamicInfo.setInteraction(interaction);
                        refreshCollectState();
                    }
                });
    }

    private void refreshCollectState() {
        final InteractionBean interaction = mDynamicInfo.getInteraction();
        // A zero count shows a fixed text label instead of the number, so 0 displays the label
        // while 3 displays "3".
        mCollectCountView.setText(interaction.getCollectNum() == 0 ? "收藏" : String.valueOf(interaction.getCollectNum()));
        mCollectCountView.setTextColor(interaction.isCollect() ? ColorRes2.COLOR_COLLECTED : ColorRes2.COLOR_NORMAL);
        mCollectIcon.setImageResource(interaction.isCollect() ? R.drawable.common_icon_collected : R.drawable.common_icon_collect);
    }

    @Override
    public void finish() {
        // Releases the player and clears the field so a second call skips the release. finish can
        // run from initParams before initView has assigned the player, when the field is still
        // null.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the picked reply target on to the comment dialog
        if (resultCode == Activity.RESULT_OK && requestCode == 65537) {
            // The nickname and encoded user number from the result are dropped when no comment
            // dialog has been created yet.
            String nickName = data.getStringExtra("nickName");
            String encUserNo = data.getStringExtra("encUserNo");
            if (mCommentDialog != null) {
                mCommentDialog.setReplyTarget(nickName, encUserNo);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player each time the activity stops but keeps the reference, so a later
        // finish calls release on the same player again.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

}
