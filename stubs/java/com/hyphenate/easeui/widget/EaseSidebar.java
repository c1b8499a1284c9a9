// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseSidebar: the letter index at
// the side of a contact list. The stand-in draws no letters.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EaseSidebar extends View {

    public EaseSidebar(Context context) {
        super(context);
    }

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseSidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
