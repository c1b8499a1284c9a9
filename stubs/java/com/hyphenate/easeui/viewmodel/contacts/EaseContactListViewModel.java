// Stand-in for the Easemob UI kit's
// com.hyphenate.easeui.viewmodel.contacts.EaseContactListViewModel: contact actions for a view
// (here: do-not-disturb per conversation), with the results reported to the attached
// IEaseContactResultView and the kit's muted list kept up to date.
package com.hyphenate.easeui.viewmodel.contacts;

import androidx.lifecycle.ViewModel;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.chat.EMSilentModeParam;
import com.hyphenate.chat.EMSilentModeResult;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.feature.contact.interfaces.IEaseContactResultView;

public class EaseContactListViewModel extends ViewModel {

    private IEaseContactResultView view;

    public void attachView(IEaseContactResultView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void makeSilentModeForConversation(String conversationId, EMConversation.EMConversationType type) {
        EMSilentModeParam param = new EMSilentModeParam(EMSilentModeParam.EMSilentModeParamType.REMIND_TYPE)
                .setRemindType(EMPushManager.EMPushRemindType.NONE);
        EMClient.getInstance().pushManager().setSilentModeForConversation(conversationId, type, param,
                new EMValueCallBack<EMSilentModeResult>() {
                    @Override
                    public void onSuccess(EMSilentModeResult result) {
                        EaseIM.INSTANCE.getCache().setMutedConversation(conversationId, result.getExpireTimestamp());
                        if (view != null) {
                            view.makeSilentForContactSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        if (view != null) {
                            view.makeSilentForContactFail(error, errorMsg);
                        }
                    }
                });
    }

    public void cancelSilentForConversation(String conversationId, EMConversation.EMConversationType type) {
        EMClient.getInstance().pushManager().clearRemindTypeForConversation(conversationId, type, new EMCallBack() {
            @Override
            public void onSuccess() {
                EaseIM.INSTANCE.getCache().deleteMutedConversation(conversationId);
                if (view != null) {
                    view.cancelSilentForContactSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    view.cancelSilentForContactFail(code, error);
                }
            }
        });
    }
}
