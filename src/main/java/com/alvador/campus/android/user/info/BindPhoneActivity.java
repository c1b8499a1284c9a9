/*
 * Lets the user enter a phone number and a verification code to bind a phone. Both fields accept
 * digits only, and one watcher class enables the submit button only while both trimmed fields are
 * non-empty. Sending a code first checks the number locally, then calls the user API and, on
 * success, starts a 60-second countdown on the send button. An agreement line carries two links
 * that open the user and privacy protocol pages in a web view through RouteNavigator. The line
 * itself also has a click listener that flips the password-visibility flag, as the icon does.
 */
package com.alvador.campus.android.user.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.c2s.C2sVerifyCode;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.view.State4TextView;
import com.alvador.campus.android.user.util.CodeCountdownHandler;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.phone.PhoneUtils;
import com.alvador.campus.android.utils.text.TextLinkUtils;

import app.url.ColorRes2;
import app.url.UrlConstants;
import app.router.RouteNavigator;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.campus.shared.core.user.R_color;
import app.campus.shared.core.user.R_id;
import app.campus.shared.core.user.R_layout;
import app.campus.shared.core.user.R_string;
import app.core.base.module.user.text.SimpleTextWatcher;

// 绑定手机号
@Route(path = "/user/bind_phone")
public class BindPhoneActivity extends BaseBFSActivity {

    private ImageView passwordToggleIcon; // 明文密文切换
    private EditText phoneInput; // 手机号码
    private EditText codeInput; //  验证码

    private State4TextView sendCodeButton; // 发送验证码
    private State4TextView submitButton; // 提交按钮

    private TextView agreementText; // 服务协议按钮

    /**
     * Read only by togglePasswordVisible, where it picks which icon passwordToggleIcon shows.
     */
    private boolean passwordVisible = false; // 输入框是否是可以显示的。

    @Override
    public int getLayoutId() {
        return R_layout.activity_bind_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTitleBar();

        sendCodeButton = (State4TextView) findViewById(R_id.tv_send_code);
        passwordToggleIcon = (ImageView) findViewById(R_id.iv_password_toggle);
        submitButton = (State4TextView) findViewById(R_id.tv_submit);
        // Starts disabled and in its second visual state; updateSubmitState later pairs state one
        // with enabled and state two with disabled.
        submitButton.setEnabled(false);
        submitButton.setStatusTwo();

        codeInput = findViewById(R_id.et_code);
        phoneInput = findViewById(R_id.et_phone);

        setupAgreementLinks();
    }

    @Override
    public void registerListener() {
        super.registerListener();

        ClickUtils.setClickListener(sendCodeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        ClickUtils.setClickListener(passwordToggleIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisible();
            }
        });

        // DigitsKeyListener limits key input in both fields to the characters 0 to 9.
        phoneInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        codeInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        // Each field gets its own watcher instance, and both call the same check, so an edit to
        // either field re-evaluates the submit button.
        phoneInput.addTextChangedListener(new PhoneTextWatcher());
        codeInput.addTextChangedListener(new PhoneTextWatcher());
    }

    private class PhoneTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    }

    private void updateSubmitState() {
        // Both values are trimmed, so a code made only of spaces counts as empty and keeps the
        // button disabled in state two.
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            submitButton.setEnabled(false);
            submitButton.setStatusTwo();
        } else {
            submitButton.setEnabled(true);
            submitButton.setStatusOne();
        }
    }

    // 发送验证码
    private void sendVerifyCode() {
        String phone = phoneInput.getText().toString().trim();
        // validatePhone shows its own toast when it fails, so nothing more is shown here.
        if (!validatePhone(phone)) {
            return;
        }
        // The server's message is shown as returned. The countdown starts only in
        // onRequestSuccess, so a send that does not succeed leaves the button as it was.
        ApiHub.getUserApi().sendVerifyCode(new C2sVerifyCode(phone)).enqueue(new EmptyResultCallback() {
            @Override
            public void onRequestSuccess(int code, String msg) {
                ToastUtils.showText(msg);
                CodeCountdownHandler.startCountdown(sendCodeButton, 60);
            }
        });
    }

    public void setupAgreementLinks() {
        // The view is looked up only if the field is still unset, so calling this public method
        // again reuses it.
        if (agreementText == null) {
            agreementText = (TextView) findViewById(R_id.tv_agreement);
        }

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePasswordVisible();
            }
        });

        // TextLinkUtils gets the full line, the two link substrings and their color, then one
        // click handler per link in that order. The first opens the user protocol and the second
        // the privacy protocol, each through the route /webview/web_view/2 with url and title
        // extras.
        TextLinkUtils.setLinkText(agreementText, ColorRes2.fullText, ColorRes2.firstLinkText, ColorRes2.secondLinkText,
                ColorRes2.linkColor, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.getInstance().builderFor(BindPhoneActivity.this)
                                .putString("url", UrlConstants.userProtocolUrl)
                                .putString("title", ColorRes2.firstLinkText)
                                .navigate("/webview/web_view/2");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.getInstance().builderFor(BindPhoneActivity.this)
                                .putString("url", UrlConstants.privacyProtocolUrl)
                                .putString("title", ColorRes2.firstLinkText)
                                .navigate("/webview/web_view/2");
                    }
                });

    }

    // 初始化标题
    private void initTitleBar() {
        FrameLayout titleBar = (FrameLayout) findViewById(R_id.title_layout);
        ImageView backView = (ImageView) findViewById(R_id.iv_back);
        TextView titleView = (TextView) findViewById(R_id.tv_title);

        titleView.setText(R_string.bind_phone_title);

        ClickUtils.setClickListener(backView, v -> {
            onBackClicked(v);
        });

        // The title container is handed to the base activity's setStatusBarHeight.
        setStatusBarHeight(titleBar);
    }

    private void onBackClicked(View v) {
        finish();
    }

    // 切换明文密文图标
    private void togglePasswordVisible() {
        // Flips the flag and then shows the matching icon; no other code in this class reads the
        // flag.
        if (passwordVisible) {
            passwordVisible = false;
        } else {
            passwordVisible = true;
        }

        passwordToggleIcon.setImageResource(passwordVisible ? R_color.ic_password_visible : R_color.ic_password_hidden);
    }

    private boolean validatePhone(String phone) {
        // Empty and malformed numbers get different toasts; true is returned only for a non-empty
        // number that PhoneUtils.isValidPhone accepts.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showResource(R_string.phone_empty_tip);
            return false;
        }

        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showResource(R_string.phone_invalid_tip);
            return false;
        }

        return true;
    }
}
