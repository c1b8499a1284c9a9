/*
 * Builds and shows a two-button dialog from a fixed layout. buildDialog first rejects contexts
 * that are not live activities and then fills the title, message and button texts, hiding views
 * whose text is empty. It shows the dialog and wires the button clicks to the caller's listeners.
 * After show, it makes the window transparent, full-width and wrap-height at the requested
 * gravity. showDialog is the centered version with outside-touch cancelling off.
 */
package com.alvador.campus.android.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.utils.LayoutResources;
import com.alvador.campus.android.utils.ViewIds;

public class DialogUtils {

    /**
     * Receives the dialog so the listener can dismiss it; clicks do not close the dialog on their
     * own.
     */
    public interface DialogActionListener {
        void onAction(Dialog dialog);
    }

    // 定制TextView样式
    public interface ViewConfigurer {
        /**
         * Called only when the message text is empty, so that the caller can fill or style the
         * message view instead of having it hidden.
         */
        void configure(TextView messageView);
    }

    /**
     * 判定用户可视化容器是否销毁
     *
     * @param context Activity Context
     * @return True -> 销毁（结束）                        False -> 正常（未结束）
     * <p>
     * 关键：
     * 1.Activity的存在
     * 2.状态的正常
     */
    public static boolean isActivityGone(Context context) {
        // Any context that is not an Activity counts as gone, so buildDialog returns null for an
        // Application context. From API 17 a destroyed activity also counts as gone.
        if (context == null)
            return true;

        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Activity act = (Activity) context;
                return act.isDestroyed() || act.isFinishing();
            } else {
                return ((Activity) context).isFinishing();
            }
        }

        return true;
    }

    /**
     * Returns null when the activity is gone or inflation yields nothing; otherwise returns a
     * dialog that is already showing.
     */
    public static Dialog buildDialog(@NonNull Context context,
                                     int gravity, boolean cancelable, /**-dialog特性*/String title, String msg, ViewConfigurer messageConfigurer, /**-文本主体*/String leftText, @NonNull String rightText, /**-底部按钮文本*/DialogActionListener leftListener, @NonNull DialogActionListener rightListener /**点击回调*/) {
        // Activity 可见性判定
        if (isActivityGone(context)) return null;

        // Layout Inflate
        View dv = LayoutInflater.from(context).inflate(LayoutResources.DIALOG_TWO_BUTTON, null);
        if (dv == null) return null;

        // ViewBinding
        TextView titleTV = dv.findViewById(ViewIds.DIALOG_TITLE);
        TextView msgTV = dv.findViewById(ViewIds.DIALOG_MESSAGE);
        final TextView leftTV = dv.findViewById(ViewIds.DIALOG_LEFT_BUTTON);
        View vSplition = dv.findViewById(ViewIds.DIALOG_DIVIDER);
        final TextView rightTV = dv.findViewById(ViewIds.DIALOG_RIGHT_BUTTON);

        // 显示控制（标题，主体）
        if (TextUtils.isEmpty(title)) {
            // An empty or null title hides the title view entirely.
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(title);
        }

        if (TextUtils.isEmpty(msg)) {
            // With an empty message, a configurer takes over the message view; without one the
            // view is hidden. With a non-empty message the configurer is never called.
            if (messageConfigurer == null) {
                msgTV.setVisibility(View.GONE);
            } else {
                messageConfigurer.configure(msgTV);
            }
        } else {
            msgTV.setText(msg);
        }

        // 样式控制（底部）

        // 单按钮
        if (TextUtils.isEmpty(leftText)) {
            // An empty left text gives a single-button dialog, with both the left button and the
            // divider hidden.
            leftTV.setVisibility(View.GONE);
            vSplition.setVisibility(View.GONE);
        } else
            leftTV.setText(leftText);

        // The right button is always shown, which is why its text and listener are required.
        rightTV.setText(rightText);

        final Dialog dialog = new Dialog(context);

        // 注入包裹视图
        dialog.setContentView(dv);

        // 点击外部是否可取消
        dialog.setCanceledOnTouchOutside(cancelable);

        // 窗口设置
        Window dialogWindow = dialog.getWindow();

        // 显示面板
        dialog.show();

        // 底部按钮点击
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left listener is optional; a click with no listener does nothing and leaves
                // the dialog open.
                if (leftListener != null) leftListener.onAction(dialog);
            }
        });
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightListener is dereferenced without a check, matching its @NonNull contract.
                rightListener.onAction(dialog);
            }
        });

        // 窗口衍生特性设置
        if (dialogWindow == null) return dialog;

        // 背景透明、左右上下0间隔
        ColorDrawable cd = new ColorDrawable();
        // A color value of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        cd.setColor(0);
        dialogWindow.setBackgroundDrawable(cd);
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        // 窗口位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // These attributes are applied after show, and setAttributes updates the already visible
        // window.
        lp.gravity = gravity;

        // 应用参数
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    public static Dialog showDialog(@NonNull Context context,
                                    String title, /**-dialog特性*/String msg, /**-文本主体*/String leftText, @NonNull String rightText, /**-底部按钮文本*/DialogActionListener leftListener, /**左点击回调*/@NonNull DialogActionListener rightListener /**右点击回调*/) {
        // Centered, with outside-touch cancelling off and no message configurer. setCancelable is
        // never called, so the dialog's default cancelable setting applies.
        return buildDialog(context, Gravity.CENTER, false, title, msg, null, leftText, rightText, leftListener, rightListener);
    }
}
