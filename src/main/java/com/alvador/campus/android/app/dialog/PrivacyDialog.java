/*
 * Shows a centered dialog with the user agreement and privacy policy text. The dialog can only be
 * left through its agree or exit button. initViews finds the three text views and builds the
 * content, in which the two titles are links that each open CommonWebActivity with a title and
 * URL. bindListeners wires both buttons to dismiss the dialog first and then forward the click to
 * a listener that callers set through the chainable setters. onCreate turns off cancelling by back
 * key and by outside touch.
 */
package com.alvador.campus.android.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.app.R;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.text.TextLinkUtils;
import com.alvador.campus.android.webview.CommonWebActivity;

import app.dialog.BaseDialog;
import app.url.ColorRes2;
import app.url.UrlConstants;

/**
 * 软件使用协议与隐私政策弹窗
 * 不能被点击关闭
 *
 */
public class PrivacyDialog extends BaseDialog
{

    private TextView contentView;

    private TextView agreementView;

    private TextView exitView;

    /**
     * Optional caller callback for the exit button. If it is null, the button only dismisses the
     * dialog.
     */
    private View.OnClickListener exitListener;

    /**
     * Optional caller callback for the agree button. If it is null, the button only dismisses the
     * dialog.
     */
    private View.OnClickListener agreeListener;

    public PrivacyDialog(@NonNull Context context)
    {
        super(context, R.style.dialog_style_center);
    }

    /**
     * 协议内容，其中的协议标题可点击
     */
    private void setupContent()
    {
        String contentText = "欢迎使用示例应用！请您在开始使用我们的产品前仔细阅读并同意" +
                "《用户协议》和《隐私政策》，" +
                "我们将严格按照政策内容使用和保护您的个人信息，感谢您的信任。" +
                "后续您可以通过“我的-设置-关于应用”来阅读相关文本条款。";

        // The helper receives the two title values and then two click handlers in the same order.
        // The first handler opens the user agreement and the second opens the privacy policy, so
        // reordering either pair would swap the links.
        TextLinkUtils.setLinkText(contentView, contentText, ColorRes2.userAgreementTitle, ColorRes2.privacyPolicyTitle,
                ColorRes2.linkColor, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        //使用协议
                        Intent intent = new Intent(getContext(), CommonWebActivity.class);
                        // Starts the web page through the dialog's context, with the agreement
                        // title and user protocol URL passed as extras.
                        intent.putExtra("title", ColorRes2.userAgreementTitle);
                        intent.putExtra("url", UrlConstants.userProtocolUrl);
                        getContext().startActivity(intent);
                    }
                }, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // 隐私协议
                        Intent intent = new Intent(getContext(), CommonWebActivity.class);
                        // Same as the agreement link, but with the privacy title and privacy
                        // protocol URL.
                        intent.putExtra("title", ColorRes2.privacyPolicyTitle);
                        intent.putExtra("url", UrlConstants.privacyProtocolUrl);
                        getContext().startActivity(intent);
                    }
                });
    }

    public static PrivacyDialog create(Context context)
    {
        return new PrivacyDialog(context);
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        // The views must be looked up before setupContent, because setupContent writes the linked
        // text into contentView.
        contentView = findViewById(R.id.tvContent);
        agreementView = findViewById(R.id.tvAgreement);
        exitView = findViewById(R.id.tvExit);

        setupContent();
    }

    @Override
    protected void bindListeners()
    {
        ClickUtils.setClickListener(agreementView, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismisses before calling back, so the caller's listener runs with the dialog
                // already closed.
                dismiss();
                if (agreeListener != null)
                {
                    agreeListener.onClick(v);
                }
            }
        });

        ClickUtils.setClickListener(exitView, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
                if (exitListener != null)
                {
                    exitListener.onClick(v);
                }
            }
        });

    }

    /**
     * Returns this for chaining, as in create(ctx).setAgreeListener(a).setExitListener(b). The
     * field is read only at click time.
     */
    public PrivacyDialog setAgreeListener(View.OnClickListener agreeListener)
    {
        this.agreeListener = agreeListener;
        return this;
    }

    public PrivacyDialog setExitListener(View.OnClickListener exitListener)
    {
        this.exitListener = exitListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both flags are false, so neither the back key nor a tap outside closes the dialog. The
        // two buttons are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_bfs_privacy;
    }

    @Override
    protected int getGravity()
    {
        return Gravity.CENTER;
    }
}
