// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseSwitchItemView: a settings row
// with a title and a switch, laid out by the tree's EaseLayoutItemSwitchBinding. The row takes the
// clicks; the switch only shows the state. The layout gives the title (app:switchItemTitle).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.hyphenate.easeui.databinding.EaseLayoutItemSwitchBinding;

public class EaseSwitchItemView extends FrameLayout {

    private final EaseLayoutItemSwitchBinding binding;

    public EaseSwitchItemView(Context context) {
        this(context, null);
    }

    public EaseSwitchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = EaseLayoutItemSwitchBinding.inflate(LayoutInflater.from(context), this, true);
        binding.switchItem.setClickable(false);
        binding.switchItem.setFocusable(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.alvador.campus.android.R.styleable.EaseSwitchItemView);
        binding.tvTitle.setText(ta.getString(com.alvador.campus.android.R.styleable.EaseSwitchItemView_switchItemTitle));
        ta.recycle();
    }

    public SwitchCompat getSwitch() {
        return binding.switchItem;
    }

    public void setChecked(boolean checked) {
        binding.switchItem.setChecked(checked);
    }

    public boolean isChecked() {
        return binding.switchItem.isChecked();
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }
}
