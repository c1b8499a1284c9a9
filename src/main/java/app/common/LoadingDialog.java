/*
 * Shows one shared, process-wide loading dialog with a looping Lottie animation and optional text,
 * and closes it again. Every public show method ends in showProgressLoading with both the
 * cancelable and back-key flags set to true. The AlertDialog and its animation view live in static
 * fields, so closeProgress can cancel whatever is showing and drop both references. A static
 * Handler offers a message path that also ends in closeProgress.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.dialog.DialogManager;
import com.alvador.campus.android.utils.logging.AppLogger;

public class LoadingDialog {
    /**
     * Asset name passed to Lottie's synchronous loader. It is mutable, so callers can swap the
     * animation before the next show.
     */
    public static String loadingAnimationFile = "loading_green.json";
    static AlertDialog msysProgress = null;
    static LottieAnimationView lottieAnimationView;
    /**
     * Created at class load with the no-argument Handler constructor, so it binds to the Looper of
     * the thread that first touches LoadingDialog.
     */
    static Handler handler = new TimeOutDismissHandler();

    public static void closeProgress() {
        try {
            if (null != msysProgress) {
                if (msysProgress.isShowing()) {
                    msysProgress.cancel();
                }
            }
            // The fields are cleared even when nothing was showing, so the next show always builds
            // a fresh AlertDialog.
            msysProgress = null;
            lottieAnimationView = null;
        } catch (Exception e) {
            // Failures are logged at info level and swallowed, so closing never throws to the
            // caller.
            AppLogger.info("SysProgress closeProgress", e.getMessage());
        }
    }

    private static void loadAnimation() {
        // Parses the asset on the calling thread. It needs lottieAnimationView to be set already.
        // A null composition leaves the view empty, but the dialog still shows.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(AppUtils.getApplication(), loadingAnimationFile);
        if (null != composition) {
            lottieAnimationView.setComposition(composition);
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.playAnimation();
        }
    }

    public static void showLoading(Context context) {
        showDefaultLoading(context);
    }

    public static void showLoadingWithMessage(Context context, String message) {
        showLoadingWithText(context, message);
    }

    private static void showDefaultLoading(Context context) {
        showLoadingWithText(context, null);
    }

    private static void showLoadingWithText(Context context, String message) {
        showLoadingCancelable(context, message, true);
    }

    private static void showLoadingCancelable(Context context, String message, boolean canceledOnTouchOutside) {
        showProgressLoading(context, message, canceledOnTouchOutside, canceledOnTouchOutside);
    }

    private static void showProgressLoading(Context context, String message, boolean canceledOnTouchOutside, boolean closeOnKeyBack) {
        if (context == null) {
            return;
        }
        try {
            // A dialog already on screen is reused and only reconfigured, so back-to-back show
            // calls do not stack two dialogs. Its content view is still replaced below.
            if (null == msysProgress || !msysProgress.isShowing()) {
                msysProgress = new AlertDialog.Builder(context).create();
            }
            // The first flag drives setCancelable. The public entry points pass true for both
            // flags, so the else branch below is not reached from them.
            msysProgress.setCancelable(canceledOnTouchOutside);
            if (closeOnKeyBack) {
                msysProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back closes the dialog and sends message 0 to the handler, whose
                        // handleMessage closes it again. Returning true consumes the key, so the
                        // default back handling does not also run.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            closeProgress();
                            if (null != handler) {
                                handler.sendEmptyMessage(0);
                                closeProgress();
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                msysProgress.setCanceledOnTouchOutside(false);
            }

            DialogManager.showSafely(context, msysProgress);
            Window mWindow = msysProgress.getWindow();
            if (null != mWindow) {
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                // A dim amount of 0 leaves the screen behind the dialog undimmed.
                lp.dimAmount = 0f;
                mWindow.setAttributes(lp);
                mWindow.setBackgroundDrawableResource(SharedWidgetDrawables.windowBackground);
                mWindow.setContentView(CommonLayouts.loadingLayout);
                TextView loadingTV = (TextView) mWindow.findViewById(IdRes.loadingText);
                lottieAnimationView = (LottieAnimationView) mWindow.findViewById(IdRes.loadingAnimation);
                // A null or empty message keeps the layout's default text.
                if (!TextUtils.isEmpty(message)) {
                    loadingTV.setText(message);
                }
                loadAnimation();
            }
        } catch (Exception e) {
            AppLogger.info("SysProgress showProgressLoading", e.getMessage());
        }
    }

    /**
     * Calls closeProgress for every message, whatever its what value.
     */
    private static class TimeOutDismissHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            closeProgress();
        }
    }

}
