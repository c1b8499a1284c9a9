/*
 * Dialog that shows one incoming partner application and lets the post owner accept or ignore it.
 * onViewReady fills in the avatar, nickname, school, self-assessment, reason, age and gender from
 * the ApplyForInfoBean passed to the constructor. The accept and ignore buttons send that status
 * with the application id through PartnerService.approvePartner. On success, accepting also shows
 * a toast and passes a greeting with the applicant's user number to the CallbackRegistry callback;
 * then the OnStatusChangedListener gets the status and the dialog closes. Tapping the user card
 * opens the applicant's profile route.
 */
package app.partner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.partner.ApplyForInfoBean;
import com.alvador.campus.android.partner.bean.c2s.C2sApprovePartner;
import com.alvador.campus.android.utils.CallbackRegistry;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.GlideUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.ToastUtils;

import app.dialog.BaseDialog;
import app.router.RouteNavigator;
import app.common.theme.AppColors;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.partner.PartnerLayouts;
import app.partner.PartnerService;
import app.partner.PartnerViewIds;
import app.res.DrawableIds;

/**
 * 申请组队审核
 */
public class ApplyReviewDialog extends BaseDialog {
    /**
     * Every bind, request and navigation reads from this bean, so it must be non-null.
     */
    private ApplyForInfoBean applyInfo;

    private ImageView closeButton;
    private ImageView avatarView;

    private TextView nicknameView;

    private TextView schoolView;

    private TextView selfAssessView;

    private TextView reasonView;

    private LinearLayout genderLayout;
    private ImageView genderIcon;
    private TextView ageView;

    private TextView acceptButton;
    private TextView ignoreButton;

    private OnStatusChangedListener statusListener;

    public ApplyReviewDialog(@NonNull Context context, ApplyForInfoBean applyInfo) {
        super(context);
        this.applyInfo = applyInfo;
    }

    @Override
    protected int getLayoutId() {
        return PartnerLayouts.LAYOUT_PARTNER_DIA_APP_REVIEW;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        closeButton = findViewById(PartnerViewIds.DIA_CLOSE);
        avatarView = findViewById(PartnerViewIds.DIA_AR_AVATAR);
        nicknameView = findViewById(PartnerViewIds.DIA_AR_NICKNAME);
        schoolView = findViewById(PartnerViewIds.DIA_AR_SCHOOL);
        selfAssessView = findViewById(PartnerViewIds.DIA_AR_SELF);
        reasonView = findViewById(PartnerViewIds.DIA_AR_REASON);
        acceptButton = findViewById(PartnerViewIds.DIA_AR_ACCEPT);
        ignoreButton = findViewById(PartnerViewIds.DIA_AR_IGNORE);
        genderLayout = findViewById(PartnerViewIds.DIA_AR_G_AGE_CON);
        genderIcon = findViewById(PartnerViewIds.DIA_AR_GENDER);
        ageView = findViewById(PartnerViewIds.DIA_AR_AGE);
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
                // "ACCEPT" and "IGNORE" are sent to the server as is and later passed to the
                // listener; onRequestSuccess compares against "ACCEPT", so the two literals must
                // stay identical.
                submitStatus("ACCEPT");
            }
        });
        ClickUtils.setClickListener(ignoreButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitStatus("IGNORE");
            }
        });
        // The card view is looked up here instead of in initViews, so no field holds it.
        ClickUtils.setClickListener(findViewById(PartnerViewIds.DIA_AR_USER_CARD), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builder()
                        .putString("encUserNo", applyInfo.getEncUserNo())
                        .navigate("/user/center/other");
            }
        });
    }

    /**
     * 提交状态变更
     */
    private void submitStatus(String status) {
        // The dialog stays open until a success response arrives; on failure nothing here closes
        // it or calls the listener.
        C2sApprovePartner c2sPartner = new C2sApprovePartner();
        c2sPartner.setPartnerApplyId(applyInfo.getPartnerApplyId());
        c2sPartner.setStatus(status);

        ApiHub.getApi(PartnerService.class)
                .approvePartner(c2sPartner)
                .enqueue(new EmptyResultCallback() {
                    @Override
                    public void onRequestSuccess(int code, String data) {
                        // Only an accept shows the toast and sends the chat greeting; an ignore
                        // goes straight to the listener and dismiss.
                        if(TextUtils.equals(status, "ACCEPT")) {
                            ToastUtils.showText("已通过");
                            // 触发对话
                            CallbackRegistry.callback.onResult("我通过了你的搭子申请，我们开始聊天吧！", applyInfo.getEncUserNo());
                        }
                        if(statusListener != null) {
                            statusListener.onStatusChanged(status);
                        }
                        // The listener is called first and the dialog is dismissed only after it
                        // returns.
                        dismiss();
                    }
                });
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        GlideUtils.loadImage(avatarView, applyInfo.getAvatarUrl(), getContext());
        TextViewUtils.setText(nicknameView, applyInfo.getNickName());
        TextViewUtils.setText(schoolView, applyInfo.getSchoolName());
        TextViewUtils.setText(selfAssessView, applyInfo.getSelfAssess());
        TextViewUtils.setText(reasonView, applyInfo.getReason());
        TextViewUtils.setText(ageView, applyInfo.getAge());
        // The age text is set even when it is empty and then hidden, so an empty age takes up no
        // space.
        ageView.setVisibility(TextUtils.isEmpty(applyInfo.getAge()) ? View.GONE : View.VISIBLE);
        // Sex must equal "MALE" or "FEMALE" exactly. Any other value, such as null or "male",
        // hides the whole gender and age container, including an age that is present.
        if(TextUtils.equals("MALE", applyInfo.getSex())) {
            genderLayout.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(DrawableIds.ICON_MALE);
            ageView.setTextColor(AppColors.COLOR_MALE);
        } else if(TextUtils.equals("FEMALE", applyInfo.getSex())) {
            genderLayout.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(DrawableIds.ICON_FEMALE);
            ageView.setTextColor(AppColors.COLOR_FEMALE);
        } else {
            genderLayout.setVisibility(View.GONE);
        }

    }

    public void setOnStatusChangedListener(OnStatusChangedListener l) {
        this.statusListener = l;
    }

    /**
     * 状态变更后的回调
     */
    public interface  OnStatusChangedListener {
        void onStatusChanged(String status);
    }
}
