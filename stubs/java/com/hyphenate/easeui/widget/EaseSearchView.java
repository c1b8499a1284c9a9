// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseSearchView: the search entry
// above a list (an icon and a hint text), laid out by the tree's EaseLayoutSearchBinding.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hyphenate.easeui.databinding.EaseLayoutSearchBinding;

public class EaseSearchView extends FrameLayout {

    private final EaseLayoutSearchBinding binding;

    public EaseSearchView(Context context) {
        this(context, null);
    }

    public EaseSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = EaseLayoutSearchBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setHint(CharSequence hint) {
        binding.tvSearchText.setText(hint);
    }
}
