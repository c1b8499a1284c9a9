/*
 * Shows another user's anonymous profile. initParams chooses the user id, initView finds the
 * views, and bindData requests that user's centre data. renderUserCenter then fills the anonymous
 * avatar, nickname, self-description, age and sex, plus the default school with an icon for its
 * review status. The user and school sections are made visible only when the response carries
 * them.
 */
package com.alvador.campus.android.user.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.MineUserCenterSchool;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.bumptech.glide.Glide;

import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.ResultCallback;
import app.res.ids.FeedDrawables;
import app.core.base.module.user.R_color;
import app.core.base.module.user.R_id;
import app.core.base.module.user.R_layout;

/**
 * 匿名用户个人中心
 */
@Route(path = "/user/center/anonymous")
public class AnonymousUserCenterActivity extends BaseBFSActivity {
    /**
     * This is read from the "encUserNo" intent extra, or from the JSON parameter string a web page
     * passes. It is null if the caller set neither, and it is passed to the request as is.
     */
    private String encUserNo;

    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView selfAssessView;

    private LinearLayout userInfoLayout;
    private TextView ageSexView;

    private LinearLayout schoolLayout;
    private TextView schoolNameView;
    private ImageView schoolStatusIcon;

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R_layout.activity_anonymous_user_center;
    }

    @Override
    public void initParams() {
        super.initParams();

        encUserNo = getIntent().getStringExtra("encUserNo");
        // When the base class supplies a non-empty JSON string, its encUserNo replaces the intent
        // extra, even if the parsed value is null.
        if (!TextUtils.isEmpty(jsonStr)) {
            encUserNo = GsonUtils.fromJson(jsonStr, S2cUserInfo.class).getEncUserNo();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTopBar();

        // 头部用户资料
        avatarView = (RoundedImageView) findViewById(R_id.iv_avatar);
        nicknameView = (TextView) findViewById(R_id.tv_nickname);
        selfAssessView = (TextView) findViewById(R_id.tv_self_assess);

        userInfoLayout = (LinearLayout) findViewById(R_id.ll_user_info);
        ageSexView = (TextView) findViewById(R_id.tv_age_sex);

        schoolLayout = (LinearLayout) findViewById(R_id.ll_school);
        schoolNameView = (TextView) findViewById(R_id.tv_default_school);
        schoolStatusIcon = (ImageView) findViewById(R_id.iv_school_status);
    }

    @Override
    public void bindData() {
        super.bindData();

        // The id is sent as is; the page is filled only from the onResult callback.
        ApiHub.getUserApi().getOtherUserCenter(encUserNo).enqueue(new ResultCallback<CommonResponseData<S2cMineUserCenter>, S2cMineUserCenter>() {
            @Override
            protected void onResult(S2cMineUserCenter data) {
                renderUserCenter(data);
            }
        });
    }

    private void renderUserCenter(S2cMineUserCenter data){
        S2cUserInfo user = data.getUserInfo();
        // User info and the default school are handled independently, so a missing one leaves its
        // section as the layout defines it.
        if(user != null){
            // The avatar background colour is parsed from a string carried in the user info.
            avatarView.setBgColor(ParseUtils.parseColor(user.getAnonymousAvatarBgColor()));
            Glide.with(this)
                    .load(user.getAnonymousAvatarUrl())
                    .placeholder(R_color.avatar_placeholder)
                    .error(R_color.avatar_placeholder)
                    .into(avatarView);
            TextViewUtils.setText(nicknameView, user.getAnonymousNickName());
            TextViewUtils.setText(selfAssessView, user.getAnonymousSelfAssess());

            // UserSession builds the combined age and sex text that fills the single label.
            String ageAndSex = UserSession.formatAgeGender(user.getAge(), user.getSex());
            TextViewUtils.setText(ageSexView, ageAndSex);
            userInfoLayout.setVisibility(View.VISIBLE);
        }

        MineUserCenterSchool school = data.getDefaultSchool();
        if(school != null){
            schoolLayout.setVisibility(View.VISIBLE);
            TextViewUtils.setText(schoolNameView, school.getSchoolName());
            // The icon is shown first and hidden again only for an unrecognised status. With the
            // constants on the left, a null status matches none of them: the school name still
            // shows and the icon is hidden.
            schoolStatusIcon.setVisibility(View.VISIBLE);

            if("INIT".equals(school.getStatus())){
                schoolStatusIcon.setImageResource(FeedDrawables.school_status_init);
            }else if("AUDITING".equals(school.getStatus())){
                schoolStatusIcon.setImageResource(FeedDrawables.school_status_auditing);
            }else if("AUDIT_FAIL".equals(school.getStatus())){
                schoolStatusIcon.setImageResource(FeedDrawables.school_status_audit_fail);
            }else if("AUDIT_SUCCESS".equals(school.getStatus())){
                schoolStatusIcon.setImageResource(FeedDrawables.school_status_audit_success);
            } else {
                schoolStatusIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 顶部栏
     */
    private void initTopBar(){
        FrameLayout topTitleBarLayout = (FrameLayout) findViewById(R_id.fl_top_bar);
        ClickUtils.setClickListener((ImageView) findViewById(R_id.iv_back), this::onBackClick);
        // The status bar height is applied to the top bar frame that holds the back button.
        setStatusBarHeight(topTitleBarLayout);
    }

    /**
     * Back closes this screen without returning a result.
     */
    private void onBackClick(View view){
        finish();
    }
}
