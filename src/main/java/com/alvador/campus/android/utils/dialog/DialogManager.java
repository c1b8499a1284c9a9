/*
 * Shows and dismisses dialogs only when the context can still host them, and swallows the
 * exceptions that can occur when it cannot. showMaterialDialog keeps at most one MaterialDialog in
 * the static currentDialog. Before building a new one it closes the old one, and the new dialog's
 * dismiss listener clears the reference. If building or showing fails, the content falls back to a
 * toast. All of these methods touch dialogs and the static field, so they should be called on the
 * UI thread.
 */
package com.alvador.campus.android.utils.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alvador.campus.android.utils.ColorResources;
import com.alvador.campus.android.utils.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Describe:Dialog管理，避免重复创建或重复关闭
 */

public class DialogManager {

    /**
     * Holds the last dialog from showMaterialDialog until it is dismissed, so a new one replaces it.
     */
    private static MaterialDialog currentDialog;

    /**
     * 安全关闭当前窗口
     */
    public static void dismissSafely(Context context, Dialog dialog) {
        // Null arguments and dialogs that are not showing are silently ignored.
        if (context == null || dialog == null) {
            return;
        }

        if (!dialog.isShowing()) {
            return;
        }

        //Dialog显示上下文必须是Activity/外部Application
        //捕获dismiss时可能出现的IllegalArgumentException
        try {
            // Dismisses only for an Activity that is not finishing, or for an Application context.
            // Any other Context type does nothing. IllegalArgumentException, which dismiss throws
            // when the window is no longer attached, is ignored.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            } else if (context instanceof Application) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * 安全显示Dialog
     */
    public static void showSafely(Context context, Dialog dialog) {
        if (context == null || dialog == null) {
            return;
        }

        if (dialog.isShowing()) {
            return;
        }

        //只在未结束的Activity上显示
        try {
            // Shows only on an Activity that is not finishing, so an Application context never
            // shows anything. Any exception from show is swallowed.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * 展示Material风格Dialog
     */
    public static MaterialDialog showMaterialDialog(Context context, String title, String content, String positiveText, String negativeText, MaterialDialog.SingleButtonCallback positiveAciton, MaterialDialog.SingleButtonCallback negativeAciton) {

        // If an exception is thrown after currentDialog was cleared, this returns null and the
        // content appears as a toast instead.
        try {
            //先关闭之前的Dialog
            if (currentDialog != null) {
                // The new call's context is used to close the old dialog. If that activity is
                // finishing, the old dialog stays open but is still dropped from currentDialog.
                dismissSafely(context, currentDialog);
                currentDialog = null;
            }
            currentDialog = new MaterialDialog.Builder(context).title(title)
                    .content(content)
                    .positiveText(positiveText)
                    .negativeText(negativeText)
                    .positiveColorRes(ColorResources.DEFAULT_COLOR)
                    .negativeColorRes(ColorResources.PRIMARY_COLOR)
                    .onPositive(positiveAciton)
                    .onNegative(negativeAciton)
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The identity check means a dismiss arriving from an older, already
                            // replaced dialog does not clear the newer reference.
                            if (currentDialog == dialog) {
                                currentDialog = null;
                            }
                        }
                    })
                    .show();
        } catch (Exception bug) {
            // showText turns a null content into the text "null".
            ToastUtils.showText(content);
        }

        return currentDialog;
    }

}
