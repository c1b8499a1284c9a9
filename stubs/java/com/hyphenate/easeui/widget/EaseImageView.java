// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseImageView: the kit's image view
// (avatars, icons); a plain AppCompatImageView here.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EaseImageView extends AppCompatImageView {

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
