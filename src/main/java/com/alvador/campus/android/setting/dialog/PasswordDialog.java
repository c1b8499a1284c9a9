/*
 * Shows a modal dialog for a four-character password that either creates one, entered twice and
 * then stored under a fixed key in a multi-process cache, or checks what is typed against the
 * stored value. ensurePassword opens the create flow only when nothing is stored, and
 * verifyPassword always opens the check flow. Each sets the mode before show, because initViews
 * reads it. The text watcher drives the steps: when the field reaches four characters it either
 * saves the first entry and clears the field, or calls checkInput. checkInput reports an error
 * with a toast and a short vibration, or calls the callback and dismisses.
 */
package com.alvador.campus.android.setting.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.BaseDialog;

import com.alvador.campus.android.setting.SettingLayoutIds;
import com.alvador.campus.android.setting.SettingResIds;
import com.alvador.campus.android.setting.SettingViewIds;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.CacheStore;

public class PasswordDialog extends BaseDialog {

    /**
     * Both flows, and the static entry points, read and write this one key.
     */
    private static final String KEY_MINOR_MODE_PASSWORD = "KEY_MINOR_MODE_PASSWORD";
    private static final int MODE_CREATE = 0;
    private static final int MODE_VERIFY = 1;

    private int mode;
    private String firstPassword;
    private TextView tipView, titleView, backView;
    private EditText passwordInput;
    /**
     * True once the first entry has been taken in create mode; the back view checks it to step
     * back to the first entry instead of closing the dialog.
     */
    private boolean firstEntered;
    private VerifyCallback listener;
    private Activity activity;
    private Vibrator vibrator;

    private PasswordDialog(@NonNull Activity context) {
        super(context, SettingResIds.passwordDialogStyle);
        this.activity = context;
    }

    /**
     * In create mode the second entry must equal the first, and only then is firstPassword stored
     * and onSuccess called; in verify mode the entry must equal the stored value. On a mismatch
     * the method returns and the dialog stays open. With no listener set, nothing is compared or
     * stored and the dialog just dismisses.
     */
    private void checkInput() {
        if (listener != null) {
            // 0 is MODE_CREATE.
            if (mode == 0) {
                if (!passwordInput.getText().toString().equals(firstPassword)) {
                    DensityUtils.hideSoftInput(activity, passwordInput);
                    showError("两次输入密码不一致");
                    return;
                }
                CacheStore.getMultiProcess().putString(KEY_MINOR_MODE_PASSWORD, firstPassword);
                listener.onSuccess();
            } else {
                String realPassword = CacheStore.getMultiProcess().getString(KEY_MINOR_MODE_PASSWORD);
                if (!passwordInput.getText().toString().equals(realPassword)) {
                    DensityUtils.hideSoftInput(activity, passwordInput);
                    showError("密码错误");
                    return;
                }
                listener.onSuccess();
            }
        }
        dismiss();
    }

    /**
     * When a password already exists the callback runs at once with no dialog, so callers follow
     * one path either way; an empty stored value counts as no password.
     */
    public static void ensurePassword(Activity context, VerifyCallback callback) {
        String pwd = CacheStore.getMultiProcess().getString(KEY_MINOR_MODE_PASSWORD);
        if (TextUtils.isEmpty(pwd)) {
            PasswordDialog dlg = new PasswordDialog(context);
            dlg.setListener(callback);
            dlg.setMode(MODE_CREATE);
            dlg.show();
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Focus is requested at once, but the soft keyboard is asked for through a 100 ms delayed post
     * on the input.
     */
    private void focusInput() {
        if (passwordInput != null) {
            passwordInput.requestFocus();
            passwordInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DensityUtils.showSoftInput(activity, passwordInput);
                }
            }, 100);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return SettingLayoutIds.dialogLayoutId;
    }

    @Override
    protected void initViews(Bundle bundle) {
        if (activity != null) {
            // The vibrator stays null when no activity is held.
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        titleView = (TextView) findViewById(SettingViewIds.titleId);
        backView = (TextView) findViewById(SettingViewIds.backId);
        tipView = (TextView) findViewById(SettingViewIds.descId);
        passwordInput = (EditText) findViewById(SettingViewIds.passwordInputId);
        // mode is read here, during creation, so setMode has to come before show; both static
        // entry points call them in that order.
        if (mode == MODE_CREATE) {
            titleView.setText("设置独立密码");
            tipView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText("输入密码");
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        ClickUtils.setClickListener(backView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the confirm step, back resets to the first step by clearing the saved first
                // entry, the field and the title; in the first step or in verify mode, back closes
                // the dialog.
                if (firstEntered) {
                    firstEntered = false;
                    titleView.setText("设置独立密码");
                    firstPassword = null;
                    passwordInput.setText("");
                } else {
                    dismiss();
                }
            }
        });


        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only at exactly four characters. For example, typing 1234 in create mode
                // saves 1234 as firstPassword and clears the field. The clear runs this watcher
                // again with length 0, which does nothing.
                if (s.length() == 4) {
                    if (mode == MODE_CREATE) {
                        if (firstEntered) {
                            checkInput();
                        } else {
                            firstEntered = true;
                            titleView.setText("确认独立密码");
                            firstPassword = s.toString();
                            passwordInput.setText("");
                        }
                    } else {
                        checkInput();
                    }
                }
            }
        });
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and touches outside cannot close the dialog, so it closes only through the
        // dismiss calls in this class or from the caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus and the keyboard are requested on every window focus change; hasFocus is not
        // checked.
        focusInput();
    }

    public void setListener(VerifyCallback listener) {
        this.listener = listener;
    }

    /**
     * The toast is posted 100 ms later, after checkInput has already asked for the soft keyboard
     * to be hidden.
     */
    private void showError(String msg) {
        passwordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showText(msg);
            }
        }, 100);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建一个持续100毫秒的振动效果
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);

            // 确保vibrator不为null
            if (vibrator != null) {
                vibrator.vibrate(vibrationEffect);
            }
        } else {
            // 对于低于Android O的版本，使用旧的方法
            vibrator.vibrate(100);
        }
    }

    /**
     * Always opens the check flow, whether or not a password is stored.
     */
    public static void verifyPassword(Activity activity, VerifyCallback callback) {
        PasswordDialog dlg = new PasswordDialog(activity);
        dlg.setListener(callback);
        dlg.setMode(MODE_VERIFY);
        dlg.show();
    }

    public interface VerifyCallback {
        void onSuccess();
    }
}
