// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.chat.widgets.EaseChatInputMenu:
// the chat's input bar (text field and send button), laid out by the tree's
// EaseWidgetChatPrimaryMenuBinding. The stand-in sends text only.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hyphenate.easeui.databinding.EaseWidgetChatPrimaryMenuBinding;

/**
 * Send is enabled only while the trimmed text is non-empty. A click checks that again, clears the
 * field, then passes the trimmed text to the listener if one is set.
 */
public class EaseChatInputMenu extends FrameLayout {

    public interface OnSendMessageListener {
        void onSendMessage(String content);
    }

    private final EaseWidgetChatPrimaryMenuBinding binding;
    private OnSendMessageListener onSendMessageListener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = EaseWidgetChatPrimaryMenuBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnSend.setEnabled(false);
        binding.etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.btnSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        binding.btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.etSendmessage.getText() == null ? "" : binding.etSendmessage.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                binding.etSendmessage.setText("");
                if (onSendMessageListener != null) {
                    onSendMessageListener.onSendMessage(content);
                }
            }
        });
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
        this.onSendMessageListener = listener;
    }

    public EaseWidgetChatPrimaryMenuBinding getBinding() {
        return binding;
    }
}
