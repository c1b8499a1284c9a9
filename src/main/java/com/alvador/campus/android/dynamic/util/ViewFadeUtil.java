/*
 * Fades a view in by running an alpha animation on it from fully transparent to fully opaque.
 */
package com.alvador.campus.android.dynamic.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * view渐入动画帮助类
 */
public class ViewFadeUtil {

    public static void fadeIn(View view,long showDuration) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(400);
        view.startAnimation(animation);
    }

}
