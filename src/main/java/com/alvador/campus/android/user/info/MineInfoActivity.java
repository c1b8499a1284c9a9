/*
 * Displays the current user's profile screen and lets the avatar be replaced. initView looks up
 * the views, registerListener wires the back button, the avatar tap and the buttons that open web
 * pages, and every onResume fetches the user center and passes it to bindUserCenter, which fills
 * the views from the response. Tapping the avatar runs pickAvatar, uploadAvatar and
 * uploadAvatarFile in turn: one picked image is compressed, handed to UserSession, and then shown
 * from its local path by loadAvatar. The avatar view's tag holds the last bound avatar id and is
 * kept between binding passes so an unchanged image is not reloaded.
 */
package com.alvador.campus.android.user.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.MineUserCenterSchool;
import com.alvador.campus.android.bean.bean.UserInfoAddress;
import com.alvador.campus.android.bean.bean.UserLabel;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.binder.adapter.MineLabelListAdapter;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ColorResources;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.picture.PictureHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.url.ColorRes2;
import app.url.UrlConstants;
import app.launch.ImageCompressor;
import app.launch.RouteLinks;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.ResultCallback;
import app.campus.client.base.res.R_color;
import app.campus.client.base.res.R_id;
import app.campus.client.base.res.R_layout;
import app.campus.client.base.res.R_string;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息界面
 */
@Route(path = "/user/mine_information")
public class MineInfoActivity extends BaseBFSActivity {
    private TextView titleView;
    private ImageView avatarView;
    private ImageView avatarArrowView;
    private TextView maleView;
    private TextView femaleView;
    private TextView secretView;
    private TextView nicknameView;
    private TextView extraInfoView;
    private TextView extraInfoValueView;
    private TextView birthdayView;
    private TextView constellationView;
    private TextView addressView;
    private TextView addressExtraView;
    private TextView homeTownView;
    private TextView selfAssessView;
    private ImageView anonymousArrowView;
    private RoundedImageView anonymousAvatarView;
    private TextView anonymousNicknameView;
    private TextView anonymousSelfAssessView;
    private ImageView schoolArrowView;
    private TextView schoolView;
    private TextView majorView;
    private ImageView labelArrowView;
    private RecyclerView labelRecycler;

    /**
     * Expects initView to have run already, since avatarView is passed here. Three of the buttons
     * open the same web view route and differ only in the url extra, while web_entry_button goes
     * through RouteLinks instead.
     */
    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(avatarView, this::onAvatarClick);
        ClickUtils.setClickListener(findViewById(R_id.user_info_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(MineInfoActivity.this)
                        .putString("url", UrlConstants.userInfoUrl)
                        .navigate("/webview/web_view/2");
            }
        });
        ClickUtils.setClickListener(findViewById(R_id.anonymous_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(MineInfoActivity.this)
                        .putString("url", UrlConstants.anonymousUrl)
                        .navigate("/webview/web_view/2");
            }
        });
        ClickUtils.setClickListener(findViewById(R_id.web_entry_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteLinks.openWebView(MineInfoActivity.this);
            }
        });

        ClickUtils.setClickListener(findViewById(R_id.tag_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(MineInfoActivity.this)
                        .putString("url", UrlConstants.myTagUrl)
                        .navigate("/webview/web_view/2");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R_layout.activity_mine_info;
    }

    /**
     * Caches the views that bindUserCenter and the avatar flow write to, so they must be found
     * here before any data is bound.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Status bar setup does its own lookups of the header views, separate from the fields
        // assigned below.
        initStatusBar();
        this.titleView = findViewById(R_id.info_title_text);
        this.avatarView = findViewById(R_id.avatar_image);
        this.avatarArrowView = findViewById(R_id.avatar_arrow);
        this.maleView = findViewById(R_id.male_text);
        this.femaleView = findViewById(R_id.female_text);
        this.secretView = findViewById(R_id.secret_text);
        this.nicknameView = findViewById(R_id.nickname_text);
        this.extraInfoView = findViewById(R_id.extra_info_text);
        this.extraInfoValueView = findViewById(R_id.extra_info_value_text);
        this.birthdayView = findViewById(R_id.birthday_text);
        this.constellationView = findViewById(R_id.constellation_text);
        this.addressView = findViewById(R_id.address_text);
        this.addressExtraView = findViewById(R_id.address_extra_text);
        this.homeTownView = findViewById(R_id.hometown_text);
        this.selfAssessView = findViewById(R_id.self_assess_text);
        this.anonymousArrowView = findViewById(R_id.anonymous_arrow);
        this.anonymousAvatarView = findViewById(R_id.anonymous_avatar);
        this.anonymousNicknameView = findViewById(R_id.anonymous_nickname_text);
        this.anonymousSelfAssessView = findViewById(R_id.anonymous_self_assess_text);
        this.schoolArrowView = findViewById(R_id.school_arrow);
        this.schoolView = findViewById(R_id.school_text);
        this.majorView = findViewById(R_id.major_text);
        this.labelArrowView = findViewById(R_id.label_arrow);
        this.labelRecycler = findViewById(R_id.label_list);
    }

    /**
     * Pads the header frame for the status bar height, sets the fixed title and makes the back
     * arrow close the screen.
     */
    private void initStatusBar() {
        FrameLayout statusBarFrameLayout = findViewById(R_id.status_bar_layout);
        ImageView backIv = findViewById(R_id.back_button);
        TextView titleTv = (TextView) findViewById(R_id.title_text);
        setStatusBarHeight(statusBarFrameLayout);
        titleTv.setText(R_string.mine_info_title);
        ClickUtils.setClickListener(backIv, this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Reloads the profile on every resume, not only on creation, so returning from the web pages
     * opened by the buttons shows the server's current values.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadUserCenter();
    }

    private void onAvatarClick(View view) {
        pickAvatar();
    }

    /**
     * Fetches the user center asynchronously; a null payload leaves the views as they were,
     * otherwise bindUserCenter fills them.
     */
    private void loadUserCenter() {
        ApiHub.getUserApi().getUserCenter().enqueue(new ResultCallback<CommonResponseData<S2cMineUserCenter>, S2cMineUserCenter>(false, true) {
            @Override
            protected void onResult(S2cMineUserCenter data) {
                if (data != null) {
                    bindUserCenter(data);
                }
            }
        });
    }

    /**
     * Opens the single-image picker; a cancel or an empty result does nothing, otherwise the
     * display path of the first item starts the upload chain.
     */
    private void pickAvatar() {
        PictureHelper.selectSingleImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }

                // 获取上传图片的文件
                String path = PictureHelper.getDisplayPath(result.get(0));
                uploadAvatar(path);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Compresses the picked image under the AVATAR tag and forwards both the original path and the
     * compressed result.
     */
    private void uploadAvatar(String path) {
        ImageCompressor.compressImage(path, "AVATAR", result -> {
            uploadAvatarFile(path, result);
        });
    }

    /**
     * Hands the compressed file to UserSession; once its callback fires, the avatar is redrawn
     * from the original picked path, not the compressed file, so the new picture appears without
     * another server fetch.
     */
    private void uploadAvatarFile(String path, String filePath) {
        UserSession.setAvatar(filePath, false, () -> {
            loadAvatar(path);
        });
    }

    /**
     * Shows the value in the normal text color, or the prompt in the hint color when the value is
     * null or empty; for example, a null birthday shows the birthday prompt in hint color.
     */
    private void setEditableText(TextView textView, String text, String emptyTip) {
        if (TextUtils.isEmpty(text)) {
            textView.setTextColor(ColorRes2.HINT_TEXT_COLOR);
            textView.setText(emptyTip);
        } else {
            textView.setTextColor(ColorRes2.NORMAL_TEXT_COLOR);
            textView.setText(text);
        }
    }

    /**
     * Fills every profile section from one response. When getUserInfo is null nothing changes,
     * including the school section, because all binding sits inside that check.
     */
    private void bindUserCenter(S2cMineUserCenter data) {
        if (data == null) {
            return;
        }

        // 设置基本信息
        S2cUserInfo userInfo = data.getUserInfo();
        if (userInfo != null) {
            // The tag stores the avatar id last loaded here, and Glide is called only when that id
            // changes: tag "a1" with id "a1" skips the load, while "a2" reloads. After a local
            // upload the tag keeps the old id, so the next bind with the new server id replaces
            // the local image.
            if (avatarView.getTag() == null || !TextUtils.equals(avatarView.getTag().toString(), userInfo.getAvatarId())) {
                avatarView.setTag(userInfo.getAvatarId());
                Glide.with(this)
                        .load(userInfo.getAvatarUrl())
                        .placeholder(R_color.avatar_placeholder)
                        .error(R_color.avatar_placeholder)
                        .into(avatarView);
            }

            updateGenderView(userInfo.getSex());

            setEditableText(nicknameView, userInfo.getNickName(), "全平台用户昵称不可重复");
            setEditableText(birthdayView, userInfo.getBirthday(), "请选择出生日期");
            setEditableText(constellationView, userInfo.getConstellation(), "请选择星座");

            UserInfoAddress address = userInfo.getAddress();
            // A missing address object leaves the address view untouched rather than showing the
            // prompt; the home town check below works the same way.
            if (address != null) {
                setEditableText(addressView, address.getValue(), "请选择常住地");
            }
            UserInfoAddress homeTown = userInfo.getHomeTown();
            if (homeTown != null) {
                setEditableText(homeTownView, homeTown.getValue(), "请选择家乡");
            }

            setEditableText(selfAssessView, userInfo.getSelfAssess(), "请填写个性签名");

            // 匿名信息
            anonymousAvatarView.setBgColor(ParseUtils.parseColor(userInfo.getAnonymousAvatarBgColor()));
            UserSession.loadAvatar(anonymousAvatarView, userInfo.getAnonymousAvatarId());
            TextViewUtils.setText(anonymousNicknameView, userInfo.getAnonymousNickName());
            TextViewUtils.setText(anonymousSelfAssessView, userInfo.getAnonymousSelfAssess());

            // 学校专业
            MineUserCenterSchool schoolBean = data.getDefaultSchool();
            // A missing default school leaves both views unchanged, while a school with an empty
            // name or major shows the dash placeholder.
            if (schoolBean != null) {
                TextViewUtils.setTextOrDefault(schoolView, schoolBean.getSchoolName(), "--");
                TextViewUtils.setTextOrDefault(majorView, schoolBean.getMajor(), "--");
            }

            // 标签
            List<UserLabel> labels = userInfo.getLabel();
            // A new adapter and layout manager are built on every bind and replace the previous
            // ones. In the flexbox library, 0 is the row direction and flex-start justification,
            // so labels wrap left to right.
            MineLabelListAdapter adapter = new MineLabelListAdapter(labels, true);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(0);
            labelRecycler.setLayoutManager(flexboxLayoutManager);
            labelRecycler.setAdapter(adapter);
        }
    }

    /**
     * Highlights the chip whose value matches the sex string exactly; any other value, including
     * null, leaves both the male and female chips in the normal style. Each branch resets its own
     * chip, so a previous highlight does not persist across binds.
     */
    private void updateGenderView(String sex) {
        if (TextUtils.equals(sex, "MALE")) {
            maleView.setBackgroundResource(R_color.gender_selected_bg);
            maleView.setTextColor(getColor(ColorResources.ACCENT_COLOR));
        } else {
            maleView.setBackgroundResource(R_color.gender_normal_bg);
            maleView.setTextColor(getColor(ColorResources.PRIMARY_COLOR));
        }
        if (TextUtils.equals(sex, "FEMALE")) {
            femaleView.setBackgroundResource(R_color.gender_selected_bg);
            femaleView.setTextColor(getColor(ColorResources.ACCENT_COLOR));
        } else {
            femaleView.setBackgroundResource(R_color.gender_normal_bg);
            femaleView.setTextColor(getColor(ColorResources.PRIMARY_COLOR));
        }
    }

    /**
     * Loads the local picked file into the avatar view and caches only the decoded resource on
     * disk.
     */
    private void loadAvatar(String path) {
        Glide.with(this)
                .load(path)
                .placeholder(R_color.avatar_placeholder)
                .error(R_color.avatar_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(avatarView);
    }
}
