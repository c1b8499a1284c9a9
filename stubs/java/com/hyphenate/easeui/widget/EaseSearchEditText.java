// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseSearchEditText: the search
// input field; a plain AppCompatEditText here.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EaseSearchEditText extends AppCompatEditText {

    public EaseSearchEditText(Context context) {
        super(context);
    }

    public EaseSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
