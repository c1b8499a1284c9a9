/*
 * Phone-number and SMS-code login screen. initView finds the views and sets up the agreement text,
 * and registerListener then wires clicks, digit-only input and text watchers onto those views.
 * Sending a code validates the phone number and starts a 60-second countdown once the server
 * accepts. Logging in validates the phone number and code, asks for agreement in a dialog while
 * the agreed flag is off, then calls loginOrRegister, saves the session and closes, first opening
 * profile completion for new users. toggleAgreement is the single place that flips the flag and
 * redraws its checkbox icon.
 */
package com.alvador.campus.android.user.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.c2s.C2sPhoneLogin;
import com.alvador.campus.android.bean.c2s.C2sVerifyCode;
import com.alvador.campus.android.bean.s2c.S2cPhoneLogin;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.view.State4TextView;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.user.util.CodeCountdownHandler;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.dialog.DialogUtils;
import com.alvador.campus.android.utils.phone.PhoneUtils;
import com.alvador.campus.android.utils.text.TextLinkUtils;

import app.url.ColorRes2;
import app.url.UrlConstants;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;
import app.core.base.module.user.R_color;
import app.core.base.module.user.R_id;
import app.core.base.module.user.R_layout;
import app.core.base.module.user.R_string;
import app.core.base.module.user.text.SimpleTextWatcher;

/**
 * 登录
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseBFSActivity {

    private ConstraintLayout rootLayout;

    private SimpleTitleBar titleBar;
    private EditText phoneInput;
    private State4TextView getCodeButton;
    private EditText codeInput;
    private State4TextView loginButton;
    /**
     * Found as R_id.iv_agreement; it shows the agreement checked state, and tapping it toggles
     * agreement.
     */
    private ImageView passwordVisibilityIcon;

    private LinearLayout agreementLayout;
    private TextView agreementText;

    private CardView cardContainer;

    /** 是否已同意协议 */
    private boolean agreed = false;

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R_layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initStatusBar();

        titleBar = (SimpleTitleBar) findViewById(R_id.title_bar);

        getCodeButton = (State4TextView) findViewById(R_id.tv_get_code);
        passwordVisibilityIcon = (ImageView) findViewById(R_id.iv_agreement);
        loginButton = (State4TextView) findViewById(R_id.tv_login);
        // Starts disabled and grey because both fields are empty; updateLoginButton enables it
        // once both fields hold text.
        loginButton.setEnabled(false);
        loginButton.setStatusTwo(); // 默认灰色
        codeInput = (EditText) findViewById(R_id.et_code);
        phoneInput = (EditText) findViewById(R_id.et_phone);
        cardContainer = (CardView) findViewById(R_id.card_login);
        agreementText = (TextView) findViewById(R_id.tv_agreement);

        initAgreementText();
    }

    private void initStatusBar() {
        rootLayout = (ConstraintLayout) findViewById(R_id.cl_root);
        setStatusBarHeight(rootLayout);
    }

    @Override
    public void registerListener() {
        super.registerListener();

        ClickUtils.setClickListener(getCodeButton, this::onSendCodeClick);

        ClickUtils.setClickListener(loginButton, this::onLoginClick);

        ClickUtils.setClickListener(passwordVisibilityIcon, this::onPasswordVisibilityClick);

        // Both fields accept only the ten digits, so typed input holds no letters, signs or
        // spaces.
        phoneInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        codeInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        phoneInput.addTextChangedListener(new InputTextWatcher());

        codeInput.addTextChangedListener(new InputTextWatcher());

        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int code) {
                // Only code 1 closes the screen; any other code from the title bar is ignored.
                if(code == 1){
                    finish();
                }
            }
        });
    }

    private void onLoginClick(View v) {
        doLogin();
    }

    private void onSendCodeClick(View v) {
        requestVerifyCode();
    }

    private void onPasswordVisibilityClick(View v) {
        toggleAgreement();
    }

    /**
     * 切换是否同意协议状态
     */
    private void toggleAgreement(){
        if(agreed){
            agreed = false;
        }else {
            agreed = true;
        }

        // The icon is set from the new flag value, so the image matches agreed whether the row,
        // the icon or the dialog triggered the toggle.
        passwordVisibilityIcon.setImageResource(agreed ? R_color.agreement_checked : R_color.agreement_unchecked);
    }

    /**
     * 请求发送验证码
     */
    private void requestVerifyCode(){
        String phone = phoneInput.getText().toString().trim();
        // validatePhone has already shown a toast when it returns false, so this path just stops
        // without sending anything.
        if(!validatePhone(phone)){
            return;
        }

        ApiHub.getUserApi().sendVerifyCode(new C2sVerifyCode(phone))
                .enqueue(new EmptyResultCallback() {
                    @Override
                    public void onRequestSuccess(int reqcode, String msg) {
                        ToastUtils.showResource(R_string.verify_code_sent);
                        // The countdown starts only in the success callback, so the button is not
                        // locked while the send request is still pending.
                        CodeCountdownHandler.startCountdown(getCodeButton, 60);
                    }
                });
    }

    /**
     * 登录
     */
    private void doLogin(){
        String phone = phoneInput.getText().toString().trim();
        if(!validatePhone(phone)){
            return;
        }

        String smsCode = codeInput.getText().toString().trim();
        // The code must be non-empty and at least six characters: "12345" gets the too-short
        // toast, while "123456" or any longer code passes, since no upper limit is checked.
        if(TextUtils.isEmpty(smsCode)){
            ToastUtils.showResource(R_string.code_empty);
            return;
        }else if(smsCode.length() < 6){
            ToastUtils.showResource(R_string.code_too_short);
            return;
        }

        // 未同意协议时先弹窗确认
        if(!agreed){
            DialogUtils.buildDialog(this,
                    Gravity.CENTER,
                    true,
                    "温馨提示",
                    "",
                    new DialogUtils.ViewConfigurer() {
                        @Override
                        public void configure(TextView textView) {
                            // The two link handlers open the user agreement and the privacy policy
                            // in the web view route, passing the title and URL as extras.
                            TextLinkUtils.setLinkText(textView,
                                    "欢迎使用搭搭校园！请仔细阅读并同意《用户协议》和"
                                            + "《隐私政策》后进行登录。",
                                    ColorRes2.userProtocolTitle,
                                    ColorRes2.privacyPolicyTitle,
                                    ColorRes2.linkColor,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RouteNavigator.getInstance().builder()
                                                    .putString("title", ColorRes2.userProtocolTitle)
                                                    .putString("url", UrlConstants.userProtocolUrl)
                                                    .navigate("/webview/web_view/2");
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RouteNavigator.getInstance().builder()
                                                    .putString("title", ColorRes2.privacyPolicyTitle)
                                                    .putString("url", UrlConstants.privacyProtocolUrl)
                                                    .navigate("/webview/web_view/2");
                                        }
                                    }
                            );
                        }
                    },
                    "取消关闭",
                    "已阅读并同意",
                    new DialogUtils.DialogActionListener() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, new DialogUtils.DialogActionListener() {
                        @Override
                        public void onAction(Dialog dialog) {
                            toggleAgreement();
                            dialog.dismiss();
                            // The second call re-reads and re-validates both fields rather than
                            // reusing the values checked before the dialog.
                            doLogin();
                        }
                    });
            return;
        }

        C2sPhoneLogin body = new C2sPhoneLogin();
        body.setPhoneNumber(phone);
        body.setAuthCode(smsCode);
        // The session is saved before any navigation; the screen then closes in every result,
        // after first routing a new user to profile completion.
        ApiHub.getUserApi().loginOrRegister(body).enqueue(new ResultCallback<CommonResponseData<S2cPhoneLogin>, S2cPhoneLogin>() {
            @Override
            protected void onResult(S2cPhoneLogin data) {
                UserSession.saveLogin(data.getEncUserNo(), data.getToken());
                if(data.isNewUser()){
                    RouteNavigator.getInstance().builderFor(LoginActivity.this)
                            .navigate("/user/improve_user_information");
                }

                finish();
            }
        });
    }

    /**
     * One instance watches each field; any edit re-evaluates whether the login button is enabled.
     */
    private class InputTextWatcher extends SimpleTextWatcher{
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    }

    /**
     * The empty check comes first, so an empty field gets its own message rather than the
     * invalid-format one; each failure shows a toast and returns false.
     */
    private boolean validatePhone(String phone){
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showResource(R_string.phone_empty);
            return false;
        } else if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showResource(R_string.phone_invalid);
            return false;
        }

        return true;
    }

    public void initAgreementText() {
        // The row is looked up once and cached, but the click listener is set again on every call.
        if (agreementLayout == null) {
            agreementLayout = (LinearLayout) findViewById(R_id.ll_agreement);
        }
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAgreement();
            }
        });
        // The full agreement text gets two clickable titles: the first handler opens the user
        // agreement and the second opens the privacy policy, both through the web view route.
        TextLinkUtils.setLinkText(agreementText, ColorRes2.agreementFullText, ColorRes2.userProtocolTitle, ColorRes2.privacyPolicyTitle, ColorRes2.linkColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(LoginActivity.this)
                        .putString("url", UrlConstants.userProtocolUrl)
                        .putString("title", ColorRes2.userProtocolTitle)
                        .navigate("/webview/web_view/2");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(LoginActivity.this)
                        .putString("url", UrlConstants.privacyProtocolUrl)
                        .putString("title", ColorRes2.privacyPolicyTitle)
                        .navigate("/webview/web_view/2");
            }
        });
    }

    /**
     * Checks only that both trimmed fields are non-empty; length and format are left to doLogin.
     * For example, phone "138" with code "1" enables the button, but doLogin then rejects the
     * number.
     */
    private void updateLoginButton(){
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)){
            loginButton.setEnabled(false);
            loginButton.setStatusTwo();
        }else {
            loginButton.setEnabled(true);
            loginButton.setStatusOne();
        }
    }
}
