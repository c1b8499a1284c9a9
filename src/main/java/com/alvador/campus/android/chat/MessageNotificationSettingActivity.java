/*
 * Lets the user mute or unmute five system-notice conversations through switches, where a checked
 * switch means notifications are on. initView reads each switch's starting state from the IM
 * cache's map of muted conversations. Each click flips its switch at once and asks the contact
 * view model to set or cancel silent mode for that switch's account. The pendingId field allows
 * one change at a time; the view model's silent-mode result callbacks clear it, and on failure
 * they put the switch back. The view model is created and attached in bindData and detached in
 * onDestroy, and the other contact callbacks required by the interface are left empty.
 */
package com.alvador.campus.android.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.ClickUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMSilentModeResult;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.feature.contact.interfaces.IEaseContactResultView;
import com.hyphenate.easeui.model.EaseUser;
import com.hyphenate.easeui.viewmodel.contacts.EaseContactListViewModel;
import com.hyphenate.easeui.widget.EaseSwitchItemView;

import java.util.List;

@Route(path = "/chat/message/notify/set")
public class MessageNotificationSettingActivity extends BaseBFSActivity implements IEaseContactResultView {

    private SimpleTitleBar titleBar;

    /**
     * Each switch is paired with one account getter from ImAccountConfig; this one uses the system
     * account.
     */
    private EaseSwitchItemView joinSwitch;

    private EaseSwitchItemView secondSwitch;

    private EaseSwitchItemView thirdSwitch;

    private EaseSwitchItemView fourthSwitch;

    private EaseSwitchItemView fifthSwitch;


    /**
     * Created in bindData; setSilent relies on it being set before any switch is tapped.
     */
    private EaseContactListViewModel contactViewModel;

    /**
     * Conversation whose silent mode change is in progress; null when idle.
     */
    private String pendingId;

    @Override
    public int getLayoutId() {
        return ChatLayouts.activity_message_notification_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = (SimpleTitleBar) findViewById(ChatIds.title_bar);
        joinSwitch = (EaseSwitchItemView) findViewById(ChatIds.switch_system);

        // An account present in the muted map starts unchecked, so a muted comment account shows
        // the comment switch off.
        boolean mute = EaseIM.INSTANCE.getCache().getMutedConversationList().containsKey(ImAccountConfig.getSystemAccount());
        joinSwitch.setChecked(!mute);

        secondSwitch = (EaseSwitchItemView) findViewById(ChatIds.switch_comment);
        mute = EaseIM.INSTANCE.getCache().getMutedConversationList().containsKey(ImAccountConfig.getCommentAccount());
        secondSwitch.setChecked(!mute);

        thirdSwitch = (EaseSwitchItemView) findViewById(ChatIds.switch_mention);
        mute = EaseIM.INSTANCE.getCache().getMutedConversationList().containsKey(ImAccountConfig.getMentionAccount());
        thirdSwitch.setChecked(!mute);

        fourthSwitch = (EaseSwitchItemView) findViewById(ChatIds.switch_follower);
        mute = EaseIM.INSTANCE.getCache().getMutedConversationList().containsKey(ImAccountConfig.getFollowerAccount());
        fourthSwitch.setChecked(!mute);

        fifthSwitch = (EaseSwitchItemView) findViewById(ChatIds.switch_like);
        mute = EaseIM.INSTANCE.getCache().getMutedConversationList().containsKey(ImAccountConfig.getLikeAccount());
        fifthSwitch.setChecked(!mute);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int action) {
                // Action 1 from the title bar closes the screen; other actions are ignored.
                if (action == 1) {
                    finish();
                }
            }
        });

        ClickUtils.setClickListener(joinSwitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while another change is waiting for its result, so at most one
                // silent-mode request is in flight at a time.
                if (TextUtils.isEmpty(pendingId)) {
                    // Remembering the account lets the result callbacks find which switch to
                    // restore.
                    pendingId = ImAccountConfig.getSystemAccount();
                    // The new state is the opposite of the current one. Turning a switch on
                    // cancels silence, and turning it off sets it.
                    boolean isCancel = !joinSwitch.getSwitch().isChecked();
                    // The switch changes before the server answers, and a failure callback undoes
                    // the change.
                    joinSwitch.setChecked(isCancel);
                    setSilent(pendingId, isCancel);
                }
            }
        });

        ClickUtils.setClickListener(secondSwitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(pendingId)) {
                    pendingId = ImAccountConfig.getCommentAccount();
                    boolean isCancel = !secondSwitch.getSwitch().isChecked();
                    secondSwitch.setChecked(isCancel);
                    setSilent(pendingId, isCancel);
                }
            }
        });

        ClickUtils.setClickListener(thirdSwitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(pendingId)) {
                    pendingId = ImAccountConfig.getMentionAccount();
                    boolean isCancel = !thirdSwitch.getSwitch().isChecked();
                    thirdSwitch.setChecked(isCancel);
                    setSilent(pendingId, isCancel);
                }
            }
        });

        ClickUtils.setClickListener(fourthSwitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(pendingId)) {
                    pendingId = ImAccountConfig.getFollowerAccount();
                    boolean isCancel = !fourthSwitch.getSwitch().isChecked();
                    fourthSwitch.setChecked(isCancel);
                    setSilent(pendingId, isCancel);
                }
            }
        });

        ClickUtils.setClickListener(fifthSwitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(pendingId)) {
                    pendingId = ImAccountConfig.getLikeAccount();
                    boolean isCancel = !fifthSwitch.getSwitch().isChecked();
                    fifthSwitch.setChecked(isCancel);
                    setSilent(pendingId, isCancel);
                }
            }
        });
    }

    /**
     * When unset is true, silent mode is cancelled and notifications come back on; when false, the
     * conversation is made silent. An empty id sends nothing, and because pendingId is then empty
     * too, no lock is left held.
     */
    private void setSilent(String id, boolean unset) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (unset) {
            // Both branches use the one-to-one chat conversation type.
            contactViewModel.cancelSilentForConversation(id, EMConversation.EMConversationType.Chat);
        } else {
            contactViewModel.makeSilentModeForConversation(id, EMConversation.EMConversationType.Chat);
        }
    }

    @Override
    public void bindData() {
        super.bindData();
        // Scoped to this activity through ViewModelProvider; attachView routes the view model's
        // results into this class's callbacks.
        contactViewModel =
                new ViewModelProvider(this).get(EaseContactListViewModel.class);
        contactViewModel.attachView(this);
    }

    /**
     * Left empty, like the other contact callbacks; only the silent-mode results have bodies in
     * this activity.
     */
    @Override
    public void loadContactListSuccess(@NonNull List<EaseUser> userList) {

    }

    @Override
    public void loadContactListFail(int code, @NonNull String message) {

    }

    @Override
    public void getBlockListFromLocalSuccess(@NonNull List<EaseUser> userList) {

    }

    @Override
    public void getBlockListFromLocalFail(int code, @NonNull String message) {

    }

    @Override
    public void fetchUserInfoByUserSuccess(@Nullable List<EaseUser> userList) {

    }

    @Override
    public void fetchBlockListFromServerSuccess(@NonNull List<EaseUser> userList) {

    }

    @Override
    public void fetchBlockListFromServerFail(int code, @NonNull String message) {

    }

    @Override
    public void addContactSuccess(@NonNull String userId) {

    }

    @Override
    public void addContactFail(int code, @NonNull String message) {

    }

    @Override
    public void deleteContactSuccess() {

    }

    @Override
    public void deleteContactFail(int code, @NonNull String message) {

    }

    @Override
    public void acceptInvitationSuccess() {

    }

    @Override
    public void acceptInvitationFail(int code, @NonNull String message) {

    }

    @Override
    public void declineInvitationSuccess() {

    }

    @Override
    public void declineInvitationFail(int code, @NonNull String message) {

    }

    @Override
    public void removeUserFromBlockListSuccess() {

    }

    @Override
    public void removeUserFromBlockListFail(int code, @NonNull String message) {

    }

    @Override
    public void addUserToBlockListSuccess() {

    }

    @Override
    public void addUserToBlockListFail(int code, @NonNull String message) {

    }

    @Override
    public void clearConversationSuccess(@Nullable String conversationId) {

    }

    @Override
    public void clearConversationFail(int code, @Nullable String message) {

    }

    @Override
    public void makeSilentForContactSuccess(@NonNull EMSilentModeResult result) {
        // On success the switch keeps its new state, and the lock is released.
        pendingId = null;
    }

    @Override
    public void makeSilentForContactFail(int code, @Nullable String message) {
        // Setting silence failed, so the switch for the pending account goes back to checked, with
        // notifications on.
        if (TextUtils.equals(pendingId, ImAccountConfig.getSystemAccount())) {
            joinSwitch.setChecked(true);
        } else if (TextUtils.equals(pendingId, ImAccountConfig.getCommentAccount())) {
            secondSwitch.setChecked(true);
        } else if (TextUtils.equals(pendingId, ImAccountConfig.getFollowerAccount())) {
            fourthSwitch.setChecked(true);
        } else if (TextUtils.equals(pendingId, ImAccountConfig.getMentionAccount())) {
            thirdSwitch.setChecked(true);
        } else if (TextUtils.equals(pendingId, ImAccountConfig.getLikeAccount())) {
            fifthSwitch.setChecked(true);
        }
        // Cleared in every case, even when no account matched, so later taps are accepted again.
        pendingId = null;
    }

    @Override
    public void cancelSilentForContactSuccess() {
        // On success the switch keeps its new state, and the lock is released.
        pendingId = null;
    }

    @Override
    public void cancelSilentForContactFail(int code, @Nullable String message) {
        // Cancelling silence failed, so the switch for the pending account goes back to unchecked,
        // which means muted.
        if (TextUtils.equals(pendingId, ImAccountConfig.getSystemAccount())) {
            joinSwitch.setChecked(false);
        } else if (TextUtils.equals(pendingId, ImAccountConfig.getCommentAccount())) {
            secondSwitch.setChecked(false);
        } else if (TextUtils.equals(pendingId, ImAccountConfig.getFollowerAccount())) {
            fourthSwitch.setChecked(false);
        } else if (TextUtils.equals(pendingId, ImAccountConfig.getMentionAccount())) {
            thirdSwitch.setChecked(false);
        } else if (TextUtils.equals(pendingId, ImAccountConfig.getLikeAccount())) {
            fifthSwitch.setChecked(false);
        }
        // Cleared whether or not a switch was restored, so the next tap can start a new change.
        pendingId = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view model that bindData attached, so no results reach this finished
        // activity.
        contactViewModel.detachView();
    }
}
