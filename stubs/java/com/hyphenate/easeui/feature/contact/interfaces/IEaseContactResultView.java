// Stand-in for the Easemob UI kit's
// com.hyphenate.easeui.feature.contact.interfaces.IEaseContactResultView: the results
// EaseContactListViewModel reports back to its view.
package com.hyphenate.easeui.feature.contact.interfaces;

import com.hyphenate.chat.EMSilentModeResult;
import com.hyphenate.easeui.model.EaseUser;

import java.util.List;

/**
 * Callbacks come in success and fail pairs, each fail callback carrying a code and a message;
 * fetchUserInfoByUserSuccess alone has no fail counterpart.
 */
public interface IEaseContactResultView {

    void loadContactListSuccess(List<EaseUser> userList);

    void loadContactListFail(int code, String message);

    void getBlockListFromLocalSuccess(List<EaseUser> userList);

    void getBlockListFromLocalFail(int code, String message);

    void fetchUserInfoByUserSuccess(List<EaseUser> userList);

    void fetchBlockListFromServerSuccess(List<EaseUser> userList);

    void fetchBlockListFromServerFail(int code, String message);

    void addContactSuccess(String userId);

    void addContactFail(int code, String message);

    void deleteContactSuccess();

    void deleteContactFail(int code, String message);

    void acceptInvitationSuccess();

    void acceptInvitationFail(int code, String message);

    void declineInvitationSuccess();

    void declineInvitationFail(int code, String message);

    void removeUserFromBlockListSuccess();

    void removeUserFromBlockListFail(int code, String message);

    void addUserToBlockListSuccess();

    void addUserToBlockListFail(int code, String message);

    void clearConversationSuccess(String conversationId);

    void clearConversationFail(int code, String message);

    void makeSilentForContactSuccess(EMSilentModeResult result);

    void makeSilentForContactFail(int code, String message);

    void cancelSilentForContactSuccess();

    void cancelSilentForContactFail(int code, String message);
}
