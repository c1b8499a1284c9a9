// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseArrowItemView: a settings row
// with title, content and an arrow, laid out by the tree's EaseLayoutItemArrowBinding.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hyphenate.easeui.databinding.EaseLayoutItemArrowBinding;

public class EaseArrowItemView extends FrameLayout {

    private final EaseLayoutItemArrowBinding binding;

    public EaseArrowItemView(Context context) {
        this(context, null);
    }

    public EaseArrowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseArrowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = EaseLayoutItemArrowBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        binding.tvContent.setText(content);
    }

    public CharSequence getContent() {
        return binding.tvContent.getText();
    }
}
