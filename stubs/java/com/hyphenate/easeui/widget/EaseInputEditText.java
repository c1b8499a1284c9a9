// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseInputEditText: the chat input
// field; a plain AppCompatEditText here.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EaseInputEditText extends AppCompatEditText {

    public EaseInputEditText(Context context) {
        super(context);
    }

    public EaseInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
