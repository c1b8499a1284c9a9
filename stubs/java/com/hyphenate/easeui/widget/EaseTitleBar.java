// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseTitleBar: a toolbar with title
// and subtitle, laid out by the tree's EaseWidgetTitleBarBinding.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.hyphenate.easeui.databinding.EaseWidgetTitleBarBinding;

public class EaseTitleBar extends FrameLayout {

    private final EaseWidgetTitleBarBinding binding;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = EaseWidgetTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvSubtitle.setVisibility(GONE);
    }

    public MaterialToolbar getToolbar() {
        return binding.toolbar;
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }

    public CharSequence getTitle() {
        return binding.tvTitle.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        binding.tvSubtitle.setText(subtitle);
        binding.tvSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setNavigationIcon(int resId) {
        binding.toolbar.setNavigationIcon(resId);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        binding.toolbar.setNavigationOnClickListener(listener);
    }
}
