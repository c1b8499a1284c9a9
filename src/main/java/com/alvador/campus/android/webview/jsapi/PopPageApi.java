/*
 * Closes the current page, first acting on an optional message in paramStr: it can set an activity
 * result, post a publish event on EventBus or log the user out. Whatever the message, and even
 * when parsing fails, the activity is finished at the end. No reply is sent through callBack.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alvador.campus.android.common.event.PublishDynamicEvent;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.W2cBean;
import app.user.session.UserSession;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PopPageApi implements JsApiHandler {
    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        if (!TextUtils.isEmpty(w2cBean.paramStr)) {
            try {
                JSONObject jsonObject = new JSONObject(w2cBean.paramStr);
                if (jsonObject.has("message")) {
                    final String message = jsonObject.getString("message");
                    // chooseUser expects data to be an object holding notesName and encUserNo; a
                    // missing key throws and skips setResult, but the page still closes.
                    if ("chooseUser".equals(message)) {
                        final JSONObject userJsonObject = jsonObject.getJSONObject("data");
                        // The result reuses the activity's own launching Intent, so its original
                        // extras also go back to the caller.
                        Intent intent = activity.getIntent();
                        intent.putExtra("nickName", userJsonObject.getString("notesName"));
                        intent.putExtra("encUserNo", userJsonObject.getString("encUserNo"));
                        activity.setResult(Activity.RESULT_OK, intent);
                    } else if ("backWithData".equals(message)) {
                        // getString throws when data is absent; empty data sets no result.
                        String data = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Intent intent = activity.getIntent();
                            intent.putExtra("resultData", data);
                            activity.setResult(Activity.RESULT_OK, intent);
                        }
                    }else if ("publishDynamicSuccess".equals(message)) {
                        EventBus.getDefault().post(PublishDynamicEvent.publishDynamicSuccess());
                    } else if ("publishForumDynamicSuccess".equals(message)) {
                        EventBus.getDefault().post(PublishDynamicEvent.publishForumDynamicSuccess());
                    } else if ("publishClassScheduleSuccess".equals(message)) {
                        EventBus.getDefault().post(PublishDynamicEvent.publishClassCardSuccess());
                    } else if ("publishPartnerSuccess".equals(message)) {
                        EventBus.getDefault().post(PublishDynamicEvent.publishFindPartnerSuccess());
                    }else if("logoutSuccess".equals(message)){
                        // logoutSuccess logs the user out before the page finishes; unknown
                        // messages do nothing.
                        UserSession.logout();
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // Runs after the message branch, so any setResult is recorded before finish delivers it.
        if (activity != null)  {
            activity.finish();
        }
    }

    @Override
    public String getApiName() {
        return "bfs_popPage";
    }
}
