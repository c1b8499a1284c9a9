/*
 * Resolves color, drawable and string resource ids against the application from
 * AppUtils.getApplication, so callers need no Context. Colors and drawables go through
 * ContextCompat, and strings go through the application's Resources.
 */
package com.alvador.campus.android.utils.resource;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alvador.campus.android.utils.AppUtils;

public class ResourceUtils {

    /**
     * Returns the packed ARGB color value for the resource id.
     */
    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(AppUtils.getApplication(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(AppUtils.getApplication(), id);
    }

    private static Resources getResources() {
        return AppUtils.getApplication().getResources();
    }

    public static String getString(@StringRes int id) {
        return getResources().getString(id);
    }


}
