/*
 * Converts between dp, sp and pixels and shows or hides the soft keyboard. dp, dp2px and dpToPx
 * all run one conversion that reads the system display metrics. pxToDp and sp read the given
 * context's metrics instead. Status bar height is delegated to StatusBarUtils.
 */
package com.alvador.campus.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * dp/sp/px conversions (system display metrics), screen and status bar sizes, soft keyboard.
 */
public class DensityUtils {

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
        // 2.75, 10dp is 27.5, plus 0.5 gives 28. For negative input the cast truncates toward
        // zero, so -10dp gives -27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // Same rounding in reverse: 28px at density 2.75 is 10.18, plus 0.5 gives 10.68, truncated
        // to 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float sp(Context context, float sp) {
        // Returns an unrounded float that follows the user's font scale, as the platform's SP unit
        // does.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static void showSoftInput(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // Focus comes first because the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is an implicit request, so the system may decline to show the
            // keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        // With no view given, falls back to the focused view. If nothing has focus there is no
        // window token, so it returns without hiding anything.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        hideSoftInput(activity, view);
    }
}
