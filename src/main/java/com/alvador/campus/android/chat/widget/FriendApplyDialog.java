package com.alvador.campus.android.chat.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alvador.campus.android.bean.s2c.S2cApplyFroFriendDetailBean;
import com.alvador.campus.android.chat.ChatDrawables;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.utils.CallbackRegistry;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ImageUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.ToastUtils;

import app.base.core.lib.common.color.BaseColors;
import app.dialog.BaseDialog;
import app.router.RouteNavigator;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.base.core.lib.res.BaseDrawables;

import java.util.Map;

/**
 * Shows one incoming friend request and lets the user accept or ignore it. The choice is sent to
 * the server as a status.
 */
public class FriendApplyDialog extends BaseDialog {

    private ApplyResultListener resultListener;

    private S2cApplyFroFriendDetailBean applyDetail;

    private ImageView closeButton;
    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView schoolText;
    private TextView selfAssessText;
    private TextView reasonText;

    private TextView acceptButton;
    private TextView ignoreButton;

    private LinearLayout genderLayout;
    private ImageView genderIcon;
    private TextView ageText;

    /**
     * detailBean must not be null. Its getters are called when the views are filled and when a
     * result is submitted.
     */
    public FriendApplyDialog(@NonNull Context context, S2cApplyFroFriendDetailBean detailBean) {
        super(context);
        this.applyDetail = detailBean;
    }

    /**
     * Sends {"status": resultStatus} for this request's id. Everything after it happens only on
     * success. On failure the dialog stays open and the listener is not told, so the user can tap
     * again.
     */
    private void submitResult(final String resultStatus) {
        // Capacity 1 matches the single entry.
        Map<String, String> map = new ArrayMap<>(1);
        map.put("status", resultStatus);
        ApiHub.getUserApi().approveFriend(applyDetail.getId(), map).enqueue(new EmptyResultCallback() {
            @Override
            public void onRequestSuccess(int code, String msg) {
                if (TextUtils.equals(resultStatus, "ACCEPT")) {
                    ToastUtils.showText("已通过");
                    // The greeting is sent to the applicant's encUserNo only after the server has
                    // accepted, so it is never sent for a rejected call.
                    CallbackRegistry.callback.onResult("我通过了你的好友申请，我们开始聊天吧！", applyDetail.getEncUserNo());
                }
                // The listener gets the same status string that was sent, "ACCEPT" or "IGNORE".
                if (resultListener != null) {
                    resultListener.onResult(resultStatus);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        ImageUtils.loadImage(avatarImage, applyDetail.getAvatarUrl(), getContext());
        TextViewUtils.setText(nicknameText, applyDetail.getNickName());
        TextViewUtils.setText(schoolText, applyDetail.getSchoolName());
        TextViewUtils.setText(selfAssessText, applyDetail.getSelfAssess());
        TextViewUtils.setText(reasonText, applyDetail.getReason());
        TextViewUtils.setText(ageText, applyDetail.getAge());
        // Age is hidden when it is empty or null, so no blank label shows.
        ageText.setVisibility(TextUtils.isEmpty(applyDetail.getAge()) ? View.GONE : View.VISIBLE);
        if (TextUtils.equals("MALE", applyDetail.getSex())) {
            genderLayout.setVisibility(View.VISIBLE);
            genderLayout.setBackgroundResource(ChatDrawables.bgGenderMale);
            genderIcon.setImageResource(BaseDrawables.icMale);
            ageText.setTextColor(BaseColors.colorMale);
        } else if (TextUtils.equals("FEMALE", applyDetail.getSex())) {
            genderLayout.setVisibility(View.VISIBLE);
            genderLayout.setBackgroundResource(ChatDrawables.bgGenderFemale);
            genderIcon.setImageResource(BaseDrawables.icFemale);
            ageText.setTextColor(BaseColors.colorFemale);
        } else {
            // Any sex other than "MALE" or "FEMALE", including null, hides the gender badge.
            genderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return ChatLayouts.dialogFriendApply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        closeButton = findViewById(ChatIds.ivClose);
        avatarImage = findViewById(ChatIds.ivAvatar);
        nicknameText = findViewById(ChatIds.tvNickname);
        schoolText = findViewById(ChatIds.tvSchool);
        selfAssessText = findViewById(ChatIds.tvSelfAssess);
        reasonText = findViewById(ChatIds.tvReason);
        acceptButton = findViewById(ChatIds.tvConfirm);
        ignoreButton = findViewById(ChatIds.tvIgnore);
        genderLayout = findViewById(ChatIds.llGender);
        genderIcon = findViewById(ChatIds.ivGender);
        ageText = findViewById(ChatIds.tvAge);
    }

    @Override
    protected void bindListeners() {
        ClickUtils.setClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ClickUtils.setClickListener(acceptButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitResult("ACCEPT");
            }
        });
        ClickUtils.setClickListener(ignoreButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitResult("IGNORE");
            }
        });
        // Opens the applicant's profile by encUserNo. The dialog stays open behind it.
        ClickUtils.setClickListener(findViewById(ChatIds.layoutUserInfo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builder().putString("encUserNo", applyDetail.getEncUserNo()).navigate("/user/center/other");
            }
        });
    }

    public void setResultListener(ApplyResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ApplyResultListener {

        void onResult(String status);
    }
}
