/*
 * Shows short text messages as toasts and picks how to display each one. When the app's
 * notifications are enabled it uses the platform Toast. When they are off, it adds the toast's
 * view straight into a window and removes it after the toast's duration. Every public entry point
 * ends in showToast, which runs on the UI thread. It cancels whatever currentToast still refers
 * to, builds a wrapper through ToastFactory, records it in currentToast, configures it and calls
 * show. WindowToast also reads currentToast from its activity callback, so that static reference
 * is shared state.
 */
package com.alvador.campus.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationManagerCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import com.alvador.campus.android.utils.logging.AppLogger;

/**
 * Toast工具类：通知开启时使用系统Toast，通知关闭时将Toast视图直接添加到Window中显示
 */
public final class ToastUtils {

    /**
     * 当前显示的Toast引用
     */
    private static WeakReference<ToastApi> currentToast;

    /**
     * 提供Toast接口
     */
    interface ToastApi {
        void setGravity(int gravity, int xOffset, int yOffset);

        void setDuration(int duration);

        void setView(View view);

        /**
         * For WindowToast this removes the view and clears the instance. For SystemToast it
         * forwards to Toast.cancel.
         */
        void cancel();

        View getView();

        void show();
    }

    /**
     * Forwards gravity, duration and view calls to the wrapped Toast and leaves show and cancel to
     * subclasses. attachToWindow later reads those stored values back from the Toast.
     */
    static abstract class ToastWrapper implements ToastApi {

        /**
         * WindowToast.cancel sets this to null, and attachToWindow returns early when it is null.
         */
        Toast toast;

        ToastWrapper(Toast toast) {
            this.toast = toast;
        }

        @Override
        public void setGravity(int gravity, int xOffset, int yOffset) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        @Override
        public void setDuration(int duration) {
            toast.setDuration(duration);
        }

        @Override
        public void setView(View view) {
            toast.setView(view);
        }

        @Override
        public View getView() {
            return toast.getView();
        }
    }

    /**
     * Used when notifications are disabled. show waits 300 ms and then adds the Toast's view with
     * its own WindowManager call. A timer then removes the view after 2000 or 3500 ms.
     */
    static class WindowToast extends ToastWrapper {

        /**
         * Set in attachToWindow to the system service or the top activity's manager, and reset to
         * null by cancel. cancel removes the view only while this is non-null.
         */
        private WindowManager windowManager;

        private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        private View toastView;

        WindowToast(Toast toast) {
            super(toast);
        }

        /**
         * The callback is registered for the activity that received the view. When it fires and a
         * toast is still referenced, it hides that activity's decor view and cancels currentToast,
         * which may be a newer instance than this one.
         */
        private ActivityLifecycle.ActivityCallback createActivityCallback() {
            return new ActivityLifecycle.ActivityCallback() {
                @Override
                public void onActivity(@NonNull Activity activity) {
                    //当前Toast仍存在时，隐藏该Activity的DecorView并取消Toast
                    if (currentToast != null && currentToast.get() != null) {
                        Window activityWindow = activity.getWindow();
                        View decorView = activityWindow.getDecorView();
                        decorView.setVisibility(View.GONE);
                        ToastUtils.currentToast.get().cancel();
                    }
                }
            };
        }

        /**
         * 添加View到当前顶部Activity的Window
         */
        private void attachToWindow() {
            // After cancel has run, toast is null, so a delayed attach that arrives late does
            // nothing.
            if (toast == null)
                return;

            toastView = toast.getView();
            if (toastView == null)
                return;

            // This context is used only in the pre-7.1 branch, to look up the system
            // WindowManager.
            Context context = toast.getView().getContext();

            //Android 7.0及以下 添加Toast到系统的Window中
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                // Below API 25 the view goes into a system window of type TYPE_TOAST.
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            //Android 7.1及以上 添加Toast到应用的Window中
            else {
                // From 7.1 on, the view can only be shown inside a live activity. If there is
                // none, the method returns before the removal timer is scheduled.
                Context ctx = AppUtils.getContext();
                //获取不到当前顶部Activity对象
                if (!(ctx instanceof Activity)) {
                    AppLogger.verbose("ToastUtils","Couldn't get top Activity.");
                    return;
                }

                //获取的当前顶部的Activity已经销毁了/正在被销毁
                Activity activity = (Activity) ctx;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    AppLogger.verbose("ToastUtils", activity + " is useless");
                    return;
                }

                windowManager = activity.getWindowManager();
                // The activity's own WindowManager is used, so the view is placed as an
                // application-level window over that activity.
                layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;

                //注册Activity的监听
                ActivityHook.INSTANCE.register(activity, createActivityCallback());
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = android.R.style.Animation_Toast;
            // The title only labels the window; it is not shown to the user.
            layoutParams.setTitle("ToastWithoutNotification");

            //不获取焦点、不接收触摸事件、保持屏幕常亮
            layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            layoutParams.packageName = AppUtils.getApplication().getPackageName();
            // Copies the Toast's placement. showToast always sets Gravity.CENTER with offsets 0,0.
            layoutParams.gravity = toast.getGravity();

            //设置Toast显示的对齐方式
            int gravity = layoutParams.gravity;
            // The weights are set only for the FILL gravities. With CENTER, the horizontal bits
            // are CENTER_HORIZONTAL, which does not equal FILL_HORIZONTAL, so neither weight is
            // set.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                layoutParams.horizontalWeight = 1.0f;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                layoutParams.verticalWeight = 1.0f;
            }

            //这个x,y取决前面设置的gravity的位置
            layoutParams.x = toast.getXOffset();
            // Offsets are measured from the gravity edge. showToast passes 0 and 0.
            layoutParams.y = toast.getYOffset();

            layoutParams.horizontalMargin = toast.getHorizontalMargin();
            layoutParams.verticalMargin = toast.getVerticalMargin();

            // If addView throws, the error is swallowed but the removal timer below still runs.
            // cancel then tolerates removing a view that was never added.
            try {
                if (windowManager != null)
                    windowManager.addView(toastView, layoutParams);
            } catch (Exception ignored) {
                // 添加失败时忽略
            }
            //参照Toast，Length_LONG 需要3.5s，Length_SHORT 需要2s
            AppUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removal delay: exactly LENGTH_SHORT gives 2000 ms, and any other duration
                    // value, including LENGTH_LONG, gives 3500 ms.
                    WindowToast.this.cancel();
                }
            }, toast.getDuration() == Toast.LENGTH_SHORT ? 2000L : 3500L);
        }

        //移除视图并释放引用
        @Override
        public void cancel() {
            // removeViewImmediate detaches synchronously. It throws if the view was never added,
            // and that exception is ignored.
            try {
                if (windowManager != null)
                    windowManager.removeViewImmediate(toastView);
            } catch (Exception ignored) {
            }
            // Clearing all three fields makes a second cancel a no-op, because windowManager is
            // null. The instance cannot be shown again afterwards.
            toastView = null;
            windowManager = null;
            toast = null;
        }

        @Override
        public void show() {
            // Attachment happens 300 ms after show, on the UI thread. Display time is counted from
            // the attach, not from this call.
            AppUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    attachToWindow();
                }
            }, 300L);
        }
    }

    /**
     * Used when notifications are enabled. show and cancel go straight to the platform Toast.
     */
    static class SystemToast extends ToastWrapper {

        SystemToast(Toast toast) {
            super(toast);

            //反射替换Android 7.1上Toast内部的Handler，捕获分发消息时的异常
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Only on API 25 (7.1), reflection takes the Toast's internal mTN object and
                // replaces its mHandler with a SafeHandler that wraps the original. If either
                // field is missing or inaccessible, the exception is ignored and the Toast stays
                // unchanged.
                try {
                    Field tnField = Toast.class.getDeclaredField("mTN");
                    tnField.setAccessible(true);
                    Object mTN = tnField.get(toast);
                    Field mHandlerField = tnField.getType().getDeclaredField("mHandler");
                    mHandlerField.setAccessible(true);
                    Handler handler = (Handler) mHandlerField.get(mTN);
                    mHandlerField.set(mTN, new SafeHandler(handler));
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void cancel() {
            toast.cancel();
        }

        @Override
        public void show() {
            toast.show();
        }

        /**
         * 一个专门处理Toast的包装Handler类
         */
        static class SafeHandler extends Handler {

            /**
             * The Toast's original handler, which still does all of the actual message handling.
             */
            private Handler target;

            SafeHandler(Handler target) {
                this.target = target;
            }

            @Override
            public void dispatchMessage(Message msg) {
                // Exceptions raised while the original handler processes a message are logged
                // here, so they do not reach the looper.
                try {
                    target.dispatchMessage(msg);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void handleMessage(Message msg) {
                target.handleMessage(msg);
            }
        }
    }

    static class ToastFactory {

        /**
         * 先以空文本创建Toast，再单独设置正文内容
         */
        private static Toast makeToast(Context context, CharSequence text, int duration) {
            // The Toast is created with an empty string, and the caller's text is applied
            // afterwards through setText.
            Toast toast = Toast.makeText(context, "", duration);
            toast.setText(text);
            return toast;
        }

        /**
         * 根据不同的情况，创建不同Toast
         */
        static ToastApi createToast(Context ctx, CharSequence text, int duration) {
            //通知被关闭时，使用自定义的Toast
            if (!NotificationManagerCompat.from(ctx).areNotificationsEnabled())
                return new WindowToast(makeToast(ctx, text, duration));
            // Reached only when notifications are enabled.
            return new SystemToast(makeToast(ctx, text, duration));
        }
    }


    /**
     * 取消当前的Toast显示
     */
    public static void cancelPrevious() {
        // The reference can be absent (nothing shown yet) or already cleared by the garbage
        // collector. In both cases there is nothing to cancel.
        if (currentToast == null || currentToast.get() == null)
            return;

        currentToast.get().cancel();
    }

    /**
     * 显示该Id描述的字符串Toast
     */
    private static void showResourceText(@StringRes final int stringRes, final int duration) {
        try {
            // If the resource cannot be loaded, the toast shows the id's decimal digits instead of
            // failing.
            CharSequence text = AppUtils.getApplication().getResources().getText(stringRes);
            showToast(text, duration);
        } catch (final Exception e) {
            showToast(String.valueOf(stringRes), duration);
        }
    }

    /**
     * 显示该文本Toast
     */
    private static void showToast(final CharSequence text, final int duration) {
        // All inflation and Toast calls run inside this UI-thread runnable.
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling first means at most one toast tracked here is on screen. A
                // WindowToast still waiting out its 300 ms delay is cleared too, so it never
                // attaches.
                cancelPrevious();
                // The layout is inflated without a parent. The text is set only if the layout
                // contains a TOAST_TEXT view.
                View toastView = LayoutInflater.from(AppUtils.getApplication())
                        .inflate(LayoutResources.TOAST, null);
                TextView textView = toastView.findViewById(ViewIds.TOAST_TEXT);
                if (textView != null) textView.setText(text);

                // The application context is passed in, so the notification check is made for the
                // whole app.
                ToastApi toast = ToastFactory.createToast(AppUtils.getApplication(), text, duration);

                // A weak reference, so this static field does not keep the toast or its view
                // alive.
                currentToast = new WeakReference<>(toast);

                //Toast出现的时间长度，Length_LONG 3.5 s   Length_SHORT 2 s
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);

                //设置自定义的Toast视图
                toast.setView(toastView);

                // If setView left no view, show is skipped. currentToast still refers to the
                // unshown wrapper.
                View view = toast.getView();
                if (view == null) {
                    return;
                }
                toast.show();
            }
        });
    }

    /**
     * 延迟的展示一个Toast
     */
    public static void showDelayed(final CharSequence text, final long delayMillis) {
        // Waits on the main looper, then goes through showText. showText dispatches to the UI
        // thread again and uses LENGTH_SHORT.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showText(text);
            }
        } , delayMillis);
    }

    private static void showFormatted(final String format, final int duration,
                                      final Object... args) {
        // Example: format "%d left" with argument 3 displays "3 left". A null format displays
        // "null". A malformed format makes String.format throw before anything is shown.
        String text = "null";
        //格式为null时显示"null"
        if (format != null) {
            String formatText = String.format(format, args);
            if (formatText != null) {
                text = formatText;
            }
        }
        showToast(text, duration);
    }

    /**
     * 显示该Id的字符串Toast
     *
     * @param stringId 字符串资源的Id
     */
    public static void showResource(@StringRes int stringId) {
        // Always uses LENGTH_SHORT, so the toast is removed after 2000 ms on the window path.
        showResourceText(stringId, Toast.LENGTH_SHORT);
    }

    /**
     * 展示一个Toast
     */
    public static void showText(CharSequence text) {
        // A null text is shown as the literal word "null".
        showToast(text == null ? "null" : text, Toast.LENGTH_SHORT);
    }

    /**
     * 展示一个格式化的Toast
     */
    public static void showFormat(String format, Object... args) {
        // Short-duration formatted toast; see showFormatted for how null formats are handled.
        showFormatted(format, Toast.LENGTH_SHORT, args);
    }
}
