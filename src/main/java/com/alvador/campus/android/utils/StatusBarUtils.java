package com.alvador.campus.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar: a see-through bar drawn over the content, and the colour of its icons ("light mode" /
 * "dark content" = dark icons for light pages; "dark mode" / "light content" = light icons for dark
 * or picture headers).
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Draws the page under a status bar of black at the given alpha (0 = fully transparent).
     * A non-null offsetView is moved down by the status bar height.
     */
    public static void setTranslucent(Activity activity, int alpha, View offsetView) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (offsetView != null && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            offsetView.setLayoutParams(lp);
        }
    }

    /**
     * Dark status bar icons.
     */
    public static void setLightMode(Activity activity) {
        setDarkIcons(activity, true);
    }

    /**
     * Light status bar icons.
     */
    public static void setDarkMode(Activity activity) {
        setDarkIcons(activity, false);
    }

    public static void setDarkContent(Activity activity) {
        setLightMode(activity);
    }

    public static void setLightContent(Activity activity) {
        setDarkMode(activity);
    }

    /**
     * Dark page: light icons on the see-through bar.
     */
    public static void setDarkStatusBar(Activity activity) {
        setTranslucent(activity, 0, null);
        setDarkMode(activity);
    }

    /**
     * Page under a picture header (see-through bar, light icons).
     */
    public static void applyTransparentStyle(Activity activity) {
        setTranslucent(activity, 0, null);
        setDarkMode(activity);
    }

    /**
     * Page under a white bar (see-through bar, dark icons).
     */
    public static void applyOpaqueStyle(Activity activity) {
        setTranslucent(activity, 0, null);
        setLightMode(activity);
    }

    /**
     * The usual style of the app's pages: dark icons.
     */
    public static void applyStatusBarStyle(Activity activity) {
        applyOpaqueStyle(activity);
    }

    /**
     * Applies the bar again (e.g. after views were shown), keeping the current icon colour.
     */
    public static void refresh(Activity activity) {
        if (activity == null) {
            return;
        }
        setTranslucent(activity, 0, null);
        activity.getWindow().getDecorView().requestApplyInsets();
    }

    private static void setDarkIcons(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
