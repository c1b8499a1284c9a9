/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.ScreenUtils), which no registry serves: the size
 * of the screen the context is shown on.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Returns {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
