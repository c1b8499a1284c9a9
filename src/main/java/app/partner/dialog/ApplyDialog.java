/*
 * Dialog that lets the user ask to join a partner post and add an optional reason. Its input and
 * submit views are bound in initViews. The submit click enqueues an applyPartner request through
 * PartnerService and closes the dialog at once. The OnApplySuccessListener runs only on a success
 * response, and every window focus change refocuses the input and shows the soft keyboard.
 */
package app.partner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.partner.bean.c2s.C2sDelApplyPartner;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;

import app.dialog.BaseDialog;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.partner.PartnerLayouts;
import app.partner.PartnerService;
import app.partner.PartnerViewIds;

/**
 * 申请组队
 */
public class ApplyDialog extends BaseDialog {
    /**
     * Supplies the post id for the request; submitApply dereferences it, so it must be non-null.
     */
    private final PartnerBean partner;
    /**
     * Kept as an Activity because DensityUtils.showSoftInput is given it when the keyboard is
     * shown.
     */
    private Activity activity;

    private EditText reasonInput;
    private TextView submitView;

    private OnApplySuccessListener successListener;

    public ApplyDialog(@NonNull Activity context, PartnerBean partner) {
        super(context);
        this.activity = context;
        this.partner = partner;
    }

    @Override
    protected int getLayoutId() {
        return PartnerLayouts.LAYOUT_PARTNER_DIA_APPLY;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        reasonInput = findViewById(PartnerViewIds.DIA_APPLY_DESC);
        submitView = findViewById(PartnerViewIds.DIA_APPLY_SUBMIT);
    }

    @Override
    protected void bindListeners() {
        ClickUtils.setClickListener(submitView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is enqueued before dismiss, so its callback can still reach the
                // listener after the dialog has closed.
                submitApply();
                dismiss();
            }
        });
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        String desc = reasonInput.getText().toString().trim();
        // Blank or whitespace-only input falls back to a fixed default text, so the reason sent is
        // never empty.
        desc = TextUtils.isEmpty(desc) ? "申请添加你为搭子" : desc;

        C2sDelApplyPartner c2sData = new C2sDelApplyPartner();
        c2sData.setPartnerPostId(partner.getPartnerPostId());
        c2sData.setReason(desc);

        ApiHub.getApi(PartnerService.class)
                .applyPartner(c2sData)
                .enqueue(new EmptyResultCallback(false) {
                    @Override
                    public void onRequestSuccess(int code, String data) {
                        // 申请成功
                        if (successListener != null) {
                            successListener.onSuccess();
                        }
                    }
                });
    }

    /**
     * Optional: with no listener set, a successful application is silent.
     */
    public void setOnApplySuccessListener(OnApplySuccessListener l) {
        this.successListener = l;
    }

    /**
     * 提交申请之后的回调
     */
    public interface OnApplySuccessListener {
        void onSuccess();
    }

    /**
     * 在窗口焦点发生改变的回调处弹起软键盘
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs when focus is gained and when it is lost, since hasFocus is not checked; the
        // null check skips calls that come before initViews has bound the input.
        if (reasonInput != null) {
            focusReasonInput();
        }
    }

    private void focusReasonInput() {
        if(reasonInput != null) {
            reasonInput.requestFocus();
            // The keyboard request is posted 100 ms later on the input's queue, so it runs after
            // the focus request above.
            reasonInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DensityUtils.showSoftInput(activity, reasonInput);
                }
            }, 100);
        }
    }

}
