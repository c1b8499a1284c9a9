// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.EaseCustomAvatarView: an avatar
// (with room for a presence mark); here a frame holding one EaseImageView.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EaseCustomAvatarView extends FrameLayout {

    private final EaseImageView avatar;

    public EaseCustomAvatarView(Context context) {
        this(context, null);
    }

    public EaseCustomAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseCustomAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatar = new EaseImageView(context);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EaseImageView getAvatarView() {
        return avatar;
    }

    public void setAvatar(int resId) {
        avatar.setImageResource(resId);
    }
}
