/*
 * Sets a remark on the contact whose id arrives under PARAMS_USER_ID. showActivity puts that
 * extra; initParams reads it and finishes when it is empty. initView finds the views, bindData
 * fills the hint and any existing remark from the EaseIM cache, and registerListener wires back,
 * confirm and a length counter shown against 25. On confirm, a non-empty trimmed remark goes to
 * the chat SDK's contact manager. On success the work is posted to a view to update the profile,
 * toast and finish; on error a toast is shown and the screen stays open.
 */
package com.hyphenate.easeui.feature.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.EaseProfile;

public class ContactSetRemarkActivity extends BaseBFSActivity {

    private TextView edtRemark, tvTextCount, tvConfirm;
    private String userId;
    private SimpleTitleBar titleBar;

    /**
     * Extra key used by both showActivity and initParams; both must use this constant for the id
     * to arrive.
     */
    private static final String PARAMS_USER_ID = "params_user_id";

    public static void showActivity(Context context , String userId){
        Intent intent = new Intent(context, ContactSetRemarkActivity.class);
        intent.putExtra(PARAMS_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_set_remark;
    }

    @Override
    public void initParams() {
        super.initParams();
        userId = getIntent().getStringExtra(PARAMS_USER_ID);
        if (TextUtils.isEmpty(userId)){
            finish();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleBar = findViewById(R.id.titleBar);
        edtRemark = findViewById(R.id.edtRemark);
        tvTextCount = findViewById(R.id.tvTextCount);
        tvConfirm = findViewById(R.id.tvConfirm);
    }

    @Override
    public void bindData() {
        super.bindData();

        try {

            // A null profile means the cache has nothing for this id, so the hint and text are
            // left unset.
            EaseProfile userInfo = EaseIM.INSTANCE.getCache().getUser(userId);
            if (userInfo ==null){
                return;
            }
            // The hint shows the contact's non-empty name, so an empty field still shows who is
            // being given a remark.
            edtRemark.setHint(userInfo.getNotEmptyName());

            if (!TextUtils.isEmpty(userInfo.getRemark())){
                edtRemark.setText(userInfo.getRemark());
            }
        }catch (Exception e){
            AppLogger.logException(e);

        }
    }

    @Override
    public void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int type) {
                if (type == 1){
                    finish();
                }
            }
        });

        ClickUtils.setClickListener(tvConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRemark();
            }
        });

        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 25, for example "8/25" after eight characters;
                // the watcher does not cut the input.
                tvTextCount.setText(editable.length() + "/25");
            }
        });
    }

    private void setRemark() {
        String remark = edtRemark.getText().toString().trim();
        // Trimming comes first, so input of only spaces counts as empty and is rejected before any
        // SDK call.
        if (TextUtils.isEmpty(remark)){
            ToastUtils.showText("备注不能为空");
            return;
        }
        // The remark is captured as a local, so the callbacks use the value at the moment of the
        // tap, not later edits.
        EMClient.getInstance().contactManager().asyncSetContactRemark(userId, remark, new EMCallBack() {
            @Override
            public void onSuccess() {

                // Posting through the view runs the profile update, toast and finish on the UI
                // thread, whatever thread the SDK callback arrives on.
                tvConfirm.post(new Runnable() {
                    @Override
                    public void run() {
                        // Updates the profile returned by the user provider in place. If none is
                        // found, the remark is still set remotely and only the toast and finish
                        // follow.
                        EaseProfile userInfo = EaseIM.INSTANCE.getUserProvider().getUser(userId);
                        if (userInfo!=null){
                            userInfo.setRemark(remark);
                        }
                        ToastUtils.showText("设备备注成功");
                        ContactSetRemarkActivity.this.finish();
                    }
                });

            }

            @Override
            public void onError(int i, String s) {
                // On failure the screen stays open with the input kept, so the user can confirm
                // again.
                ToastUtils.showText("设备备注失败，请重新尝试");
            }

            @Override
            public void onProgress(int i, String s) {
                // Delegates to the interface's default onProgress.
                EMCallBack.super.onProgress(i, s);
            }
        });
    }
}
