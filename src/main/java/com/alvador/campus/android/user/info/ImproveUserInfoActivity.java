/*
 * Collects an avatar, nickname, school and sex for a user profile and saves them.
 * refreshSaveButton re-derives the save state, and every input path ends in a call to it. Nickname
 * edits clear the verified flag, and losing focus after an edit asks the server whether the name
 * can be used. Typing a school searches schools and shows a pick list, and the sex buttons and the
 * avatar upload update their own fields. Saving sends nickname, school and sex, reloads the
 * session's user info and closes the screen.
 */
package com.alvador.campus.android.user.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.SchoolInfoBean;
import com.alvador.campus.android.bean.c2s.C2sSetUserInfoBean;
import com.alvador.campus.android.bean.s2c.S2cVerifyUserName;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.view.State4TextView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.user.info.adapter.SchoolListAdapter;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ColorResources;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.picture.PictureHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.launch.ImageCompressor;
import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;
import app.campus.shared.core.user.R_color;
import app.campus.shared.core.user.R_id;
import app.campus.shared.core.user.R_layout;
import app.campus.shared.core.user.R_string;

import java.util.ArrayList;
import java.util.List;

//  完善个人信息
@Route(path = "/user/improve_user_information")
public class ImproveUserInfoActivity extends BaseBFSActivity {

    private ImageView avatarView;
    private EditText nickNameInput;
    private EditText schoolInput;


    private TextView maleButton;
    private TextView femaleButton;
    private TextView clearSexButton;
    private TextView verifiedView;
    private TextView unverifiedView;

    /**
     * showSchoolPopup dismisses the previous popup before making a new one, so at most one list
     * shows at a time.
     */
    private PopupWindow schoolPopup;

    private State4TextView saveButton;


    /**
     * Path returned by ImageCompressor.compressImage, stored only after UserSession.setAvatar
     * completes; save stays disabled while it is empty.
     */
    private String avatarUrl;

    /**
     * Re-read from the trimmed input on every refreshSaveButton call, so verifyNickName and
     * saveUserInfo use the latest text.
     */
    private String nickName; // 昵称
    /**
     * Set only when a school is picked from the popup; typing alone never changes it.
     */
    private String school; // 学校名
    /**
     * null when nothing is chosen, otherwise "MALE" or "FEMALE".
     */
    private String sex;  // 性别

    /**
     * Set by the server check in verifyNickName and cleared by each nickname edit, so save stays
     * disabled until the current nickname has passed that check.
     */
    private boolean verified; // 昵称是否可用

    // 昵称刚开始没有改变
    private boolean nickNameChanged;

    @Override
    public int getLayoutId() {
        return R_layout.activity_improve_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTitleBar();
        avatarView = (ImageView) findViewById(R_id.iv_avatar);
        nickNameInput = (EditText) findViewById(R_id.et_nick_name);

        verifiedView = findViewById(R_id.tv_nick_name_verified);
        unverifiedView = findViewById(R_id.tv_nick_name_unverified);

        maleButton = findViewById(R_id.tv_male);
        femaleButton = findViewById(R_id.tv_female);
        clearSexButton = findViewById(R_id.tv_clear_sex);

        schoolInput = findViewById(R_id.et_school);

        saveButton = findViewById(R_id.tv_save);

        // Starts with no sex chosen: both buttons get the normal style and the clear button is
        // hidden.
        selectSex(null);
        refreshSaveButton();


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity removes nickname focus and hides the keyboard; the
        // focus loss is what starts the nickname check.
        if (nickNameInput.hasFocus()) {
            nickNameInput.clearFocus();
            DensityUtils.hideKeyboard(this, nickNameInput);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(avatarView, view -> {
            onAvatarClicked(view);
        });

        // 1 marks the nickname field and 2 the school field for FieldTextWatcher.
        nickNameInput.addTextChangedListener(new FieldTextWatcher(1));
        schoolInput.addTextChangedListener(new FieldTextWatcher(2));

        ClickUtils.setClickListener(maleButton, view -> {
            selectMale(view);
        });

        ClickUtils.setClickListener(femaleButton, view -> {
            selectFemale(view);
        });

        ClickUtils.setClickListener(clearSexButton, view -> {
            selectSex(null);
        });


        ClickUtils.setClickListener(saveButton, view -> {
            onSaveClicked(view);
        });

        nickNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // A request goes out only when focus leaves after an edit. verifyNickName
                    // clears nickNameChanged once a response arrives, so leaving the field again
                    // without typing sends nothing.
                    if (!nickNameChanged) {
                        return;
                    }
                    verifyNickName();
                }
            }
        });
    }

    private class FieldTextWatcher implements TextWatcher {
        /**
         * 1 for the nickname field, 2 for the school field, as set in registerListener.
         */
        int type;

        public FieldTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            AppLogger.debug("afterTextChanged " + s.toString());
            if (type == 1) {
                // Cleared before refreshSaveButton so any nickname edit disables save at once,
                // until a new check passes.
                verified = false;
            }
            refreshSaveButton();
            if (type == 1) {
                nickNameChanged = true;
            } else if (type == 2) {
                // searchSchools runs only while the school field has focus, so text set from the
                // pick list does not start another search.
                searchSchools();
            }
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    // 点击头像
    private void onAvatarClicked(View view) {
        pickAvatar();
    }

    // 选择男性
    private void selectMale(View v) {
        selectSex("MALE");
    }

    // 选择女性
    private void selectFemale(View v) {
        selectSex("FEMALE");
    }

    // 保存按钮
    private void onSaveClicked(View v) {
        saveUserInfo();
    }


    // 查询学校
    private void searchSchools() {
        if (!schoolInput.hasFocus()) {
            return;
        }
        // Each keystroke in the focused field sends a search with the trimmed text, and each
        // response rebuilds the popup.
        ApiHub.getConfigApi().searchSchools(schoolInput.getText().toString().trim())
                .enqueue(new ResultCallback<CommonResponseData<List<SchoolInfoBean>>, List<SchoolInfoBean>>() {
                    @Override
                    protected void onResult(List<SchoolInfoBean> data) {
                        showSchoolPopup(data);
                    }
                });
    }

    // 选择头像
    private void pickAvatar() {
        PictureHelper.selectSingleImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first selected item is used; a null or empty result does nothing.
                if (result != null && !result.isEmpty()) {
                    String compressPath = PictureHelper.getDisplayPath(result.get(0));
                    uploadAvatarFile(compressPath);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void uploadAvatarFile(String compressPath) {
        // compressPath is kept for local display, and the path from the compressor's callback is
        // what goes to UserSession.setAvatar.
        ImageCompressor.compressImage(compressPath, "AVATAR", path -> uploadAvatar(compressPath, path));
    }


    private void uploadAvatar(String compressPath, String uploadUrl) {
        // showAvatar runs only from setAvatar's completion callback, so avatarUrl and the save
        // state change only after that step finishes.
        UserSession.setAvatar(uploadUrl, false, () -> showAvatar(uploadUrl, compressPath));
    }

    // 显示头像
    private void showAvatar(String uploadUrl, String displayPath) {
        // The stored URL feeds the save check, while Glide shows the local file, using the default
        // avatar as placeholder and on error.
        this.avatarUrl = uploadUrl;
        refreshSaveButton();
        Glide.with(this)
                .load(displayPath)
                .placeholder(R_color.ic_avatar_default)
                .error(R_color.ic_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(avatarView);
    }


    // 选择性别
    private void selectSex(String sc) {
        this.sex = sc;

        if (TextUtils.equals(sex, "MALE")) {
            maleButton.setBackgroundResource(R_color.bg_sex_selected);
            maleButton.setTextColor(getColor(ColorResources.text_selected));
        } else {
            maleButton.setBackgroundResource(R_color.bg_sex_normal);
            maleButton.setTextColor(getColor(ColorResources.text_normal));
        }

        if (TextUtils.equals(sex, "FEMALE")) {
            femaleButton.setBackgroundResource(R_color.bg_sex_selected);
            femaleButton.setTextColor(getColor(ColorResources.text_selected));
        } else {
            femaleButton.setBackgroundResource(R_color.bg_sex_normal);
            femaleButton.setTextColor(getColor(ColorResources.text_normal));
        }

        // The clear button is visible only while a sex is chosen.
        clearSexButton.setVisibility(TextUtils.isEmpty(sex) ? View.GONE : View.VISIBLE);
        refreshSaveButton();
    }

    private void saveUserInfo() {
        // The avatar is not part of this request; it goes through UserSession.setAvatar when
        // picked.
        C2sSetUserInfoBean bean = new C2sSetUserInfoBean();
        bean.setNickName(nickName);
        bean.setSchool(school);
        bean.setSex(sex);

        ApiHub.getUserApi()
                .updateUserInfo(bean)
                .enqueue(new EmptyResultCallback() {
                    @Override
                    public void onRequestSuccess(int code, String msg) {
                        // The session reloads its user info before this screen closes.
                        UserSession.refreshUserInfo();
                        finish();
                    }
                });
    }


    //  检查昵称是否重名，是不是能够用
    private void verifyNickName() {
        // An empty name sends nothing and leaves nickNameChanged true, so the next focus loss
        // tries again.
        if (TextUtils.isEmpty(nickName)) {
            return;
        }

        ApiHub.getUserApi()
                .verifyUserName(nickName)
                .enqueue(new ResultCallback<CommonResponseData<S2cVerifyUserName>, S2cVerifyUserName>() {
                    @Override
                    protected void onResult(S2cVerifyUserName data) {
                        // Cleared only when a response arrives, so a request that gets no result
                        // is repeated at the next focus loss.
                        nickNameChanged = false;
                        showNickNameVerified(data.isVerify());
                    }
                });
    }

    private void showSchoolPopup(List<SchoolInfoBean> list) {
        // A null or empty result returns early and leaves any popup already showing as it is.
        if (list == null || list.isEmpty()) {
            return;
        }
        View contentView = View.inflate(this, R_layout.popup_school_list, null);
        RecyclerView recyclerView = contentView.findViewById(R_id.rv_school_list);
        if (schoolPopup != null) {
            schoolPopup.dismiss();
        }
        // Made 5dp wider than the school field, with wrapped height, and set to receive touches
        // outside its bounds.
        schoolPopup = new PopupWindow(contentView,
                schoolInput.getWidth() + DensityUtils.dp2px(5.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        schoolPopup.setOutsideTouchable(true);


        SchoolListAdapter adapter = new SchoolListAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Focus is cleared before setText so the watcher's searchSchools returns early and
                // no new popup opens.
                schoolInput.clearFocus();
                DensityUtils.hideKeyboard(ImproveUserInfoActivity.this, schoolInput);


                SchoolInfoBean sc = list.get(position);

                // Entries with no name are ignored and the popup stays open.
                if (sc == null || TextUtils.isEmpty(sc.getSchoolName())) {
                    return;
                }
                String sccName = list.get(position).getSchoolName();
                // school is set before setText, so the refreshSaveButton call made by the watcher
                // already sees the two match.
                school = sccName;
                schoolInput.setText(sccName);
                schoolPopup.dismiss();
                refreshSaveButton();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        // Shown below the school field, shifted 10dp left and 10dp up.
        schoolPopup.showAsDropDown(schoolInput, -DensityUtils.dp2px(10.0F), -DensityUtils.dp2px(10.0F));
    }


    // 刷新保存按钮状态
    private void refreshSaveButton() {
        nickName = nickNameInput.getText().toString().trim();
        String currentSchool = schoolInput.getText().toString().trim();
        // Example: a verified nickname, an uploaded avatar and "MALE", but "Abc" typed without
        // picking: school is null, TextUtils.equals(null, "Abc") is false, so save stays disabled.
        // An empty field with no pick fails the same way, and editing a picked school disables
        // save until a new pick. An empty nickname can never pass, since verifyNickName sends
        // nothing for it and every edit clears verified.
        boolean disabled =
                (!verified)
                        || TextUtils.isEmpty(avatarUrl)
                        || TextUtils.isEmpty(sex)
                        || !TextUtils.equals(school, currentSchool);

        saveButton.setEnabled(!disabled);
    }

    // 显示昵称是否可用
    private void showNickNameVerified(boolean isverified) {
        // Either answer also shows its matching hint view and hides the other.
        this.verified = isverified;
        verifiedView.setVisibility(isverified ? View.VISIBLE : View.GONE);
        unverifiedView.setVisibility(isverified ? View.GONE : View.VISIBLE);

        refreshSaveButton();
    }

    private void initTitleBar() {
        FrameLayout titleBar = (FrameLayout) findViewById(R_id.title_layout);
        ImageView backView = (ImageView) findViewById(R_id.iv_back);
        TextView titleView = (TextView) findViewById(R_id.tv_title);
        TextView closeView = (TextView) findViewById(R_id.tv_close);

        titleView.setText(R_string.improve_user_info_title);

        ClickUtils.setClickListener(backView, v -> {
            onBackClicked(v);
        });

        ClickUtils.setClickListener(closeView, v -> {
            onCloseClicked(v);
        });

        setStatusBarHeight(titleBar);
    }
}
