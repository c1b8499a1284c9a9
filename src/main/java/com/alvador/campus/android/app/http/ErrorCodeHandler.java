/*
 * Turns server error codes into UI reactions. Codes 3001, 5001 and any unlisted code show the
 * message as a toast if it is not empty. Codes 401, 403 and 2001 log the user out and open login.
 * Code 8888 shows an update dialog that cannot be closed.
 */
package com.alvador.campus.android.app.http;

import android.app.Activity;
import android.text.TextUtils;

import com.alvador.campus.android.app.HomeActivity;
import com.alvador.campus.android.setting.store.AppMarketHelper;
import com.alvador.campus.android.utils.ActivityStackManager;
import com.alvador.campus.android.utils.ToastUtils;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.launch.RouteLinks;
import app.user.session.UserSession;
import app.net.contract.ErrorReporter;

public class ErrorCodeHandler implements ErrorReporter
{
    @Override
    public void reportError(int errorCode, String message)
    {
        switch (errorCode)
        {
            case 3001:
            case (5001):
                if (!TextUtils.isEmpty(message))
                {
                    ToastUtils.showText(message);
                }
                break;
            case (401):
            case (403):
            case (2001):
                // The top activity is taken before logout. If there is none, the session is still
                // cleared but nothing navigates.
                final Activity activity = ActivityStackManager.getInstance().getTopActivity();
                UserSession.logout();
                if (activity != null)
                {
                    RouteLinks.openLogin(activity);
                    // HomeActivity stays in the stack, while any other screen is finished once
                    // login opens.
                    if (!(activity instanceof HomeActivity))
                    {
                        activity.finish();
                    }
                }
                break;
            //错误码（ 8888 )，本地版本在服务端小于指定的版本报错
            case (8888): {
                Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                if (topActivity != null)
                {
                    // There is a single button, whose callback asks AppMarketHelper to rate the
                    // app from the captured top activity. If no activity is on top, no dialog is
                    // shown.
                    MessageDialog dialog = MessageDialog.showSingleButton(topActivity,
                            "当前版本过低，已无法使用，请前往应用商店更新。",
                            null,
                            "跳转更新",
                            new BaseDialog.DialogCallback()
                    {
                        @Override
                        public void onResult(BaseDialog dialog)
                        {
                            AppMarketHelper.getInstance().rateApp(topActivity);
                        }
                    });

                    // Outside touch, back key and dismiss-on-click are all disabled, so the dialog
                    // stays up and the button can be pressed repeatedly.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.disableDismissOnClick();
                }
            }
            break;
            default:
                if (!TextUtils.isEmpty(message))
                {
                    ToastUtils.showText(message);
                }
                break;
        }
    }
}
