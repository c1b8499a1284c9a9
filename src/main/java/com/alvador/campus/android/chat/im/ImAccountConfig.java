package com.alvador.campus.android.chat.im;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.IMSystemAccount;
import com.alvador.campus.android.utils.storage.KvStore;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.hyphenate.easeui.util.FilterAccountEngine;
import com.hyphenate.easeui.util.IMExternalCallUtils;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

import java.util.List;

/**
 * Holds the IM user names of the interaction-message accounts (system, comment, mention, follower,
 * like, friend). Each one is cached in a static field, backed by the multi-process KvStore under
 * "IM_ACCOUNT_" + user type, and fetched from the server when missing.
 */
public class ImAccountConfig {

    private static String systemAccountId;

    private static String commentAccountId;

    private static String mentionAccountId;
    private static String followerAccountId;
    private static String likeAccountId;
    private static String friendAccountId;

    /**
     * Counts failed loads in the current round. A getter that finds its account empty resets it to
     * 0, so each empty lookup starts a fresh round of up to three requests.
     */
    private static int loadRetryCount = 0;

    /**
     * 账号为空时重置重试次数并重新加载
     */
    private static void checkAndLoadMessageAccount(String account) {
        // This runs on every getter call, not only the first. While an account stays empty, each
        // lookup starts a load again.
        if (TextUtils.isEmpty(account)) {
            loadRetryCount = 0;
            loadSystemAccounts();
        }
    }

    /**
     * 获取评论消息 user_name
     */
    public static String getCommentAccount() {
        // The field is re-read from the store only while it is empty. Once filled, it is kept for
        // the life of the process.
        if (TextUtils.isEmpty(commentAccountId)) {
            commentAccountId = KvStore.getMultiProcess().getString("IM_ACCOUNT_comment");
        }
        checkAndLoadMessageAccount(commentAccountId);
        return commentAccountId;
    }

    /**
     * 获取粉丝消息 user_name
     */
    public static String getFollowerAccount() {
        if (TextUtils.isEmpty(followerAccountId)) {
            followerAccountId = KvStore.getMultiProcess().getString("IM_ACCOUNT_follower");
        }
        checkAndLoadMessageAccount(followerAccountId);
        return followerAccountId;
    }

    /**
     * 获取朋友消息 user_name
     */
    public static String getFriendAccount() {
        if (TextUtils.isEmpty(friendAccountId)) {
            friendAccountId = KvStore.getMultiProcess().getString("IM_ACCOUNT_friend");
        }
        checkAndLoadMessageAccount(friendAccountId);
        return friendAccountId;
    }

    /**
     * 获取点赞 user_name
     */
    public static String getLikeAccount() {
        if (TextUtils.isEmpty(likeAccountId)) {
            likeAccountId = KvStore.getMultiProcess().getString("IM_ACCOUNT_like");
        }
        checkAndLoadMessageAccount(likeAccountId);
        return likeAccountId;
    }

    /**
     * 获取提及消息 user_name
     */
    public static String getMentionAccount() {
        if (TextUtils.isEmpty(mentionAccountId)) {
            mentionAccountId = KvStore.getMultiProcess().getString("IM_ACCOUNT_mention");
        }
        checkAndLoadMessageAccount(mentionAccountId);
        return mentionAccountId;
    }

    /**
     * 获取系统消息 user_name
     */
    public static String getSystemAccount() {
        if (TextUtils.isEmpty(systemAccountId)) {
            systemAccountId = KvStore.getMultiProcess().getString("IM_ACCOUNT_system");
        }
        checkAndLoadMessageAccount(systemAccountId);
        return systemAccountId;
    }

    public static int getUnreadCount(String accountName) {
        return IMExternalCallUtils.INSTANCE.getAccountUnReadNum(accountName);
    }

    public static int getCommentUnreadCount() {
        return getUnreadCount(getCommentAccount());
    }

    public static int getFollowerUnreadCount() {
        return getUnreadCount(getFollowerAccount());
    }

    public static int getFriendUnreadCount() {
        return getUnreadCount(getFriendAccount());
    }

    public static int getLikeUnreadCount() {
        return getUnreadCount(getLikeAccount());
    }

    public static int getMentionUnreadCount() {
        return getUnreadCount(getMentionAccount());
    }

    /**
     * 加载互动消息的账号，失败时最多重试 3 次
     */
    public static void loadSystemAccounts() {
        // Only the "system" key decides whether to fetch. If it is stored, no request is sent,
        // even when other account types are missing.
        String systemAccount = KvStore.getMultiProcess().getString("IM_ACCOUNT_system");
        AppLogger.debugWithTag("IM-config", "ACCOUNT_SYSTEM " +systemAccount);
        if (TextUtils.isEmpty(systemAccount)) {
            AppLogger.debugWithTag("IM-config", "loadSystemAccount");
            ApiHub.getUserApi().getImSystemAccounts().enqueue(new CommonResultCallback<List<IMSystemAccount>>() {

                @Override
                protected void onResult(List<IMSystemAccount> iMSystemAccounts) {
                    // Results go only to KvStore, not to the static fields. The getters pick them
                    // up on their next call while their field is still empty.
                    saveAccounts(iMSystemAccounts);
                }

                @Override
                protected void onRequestError(int code, String message) {
                    super.onRequestError(code, message);
                    // With a limit of 3, a round sends at most three requests: count 1 and 2
                    // retry, count 3 stops.
                    loadRetryCount++;
                    if (loadRetryCount < 3) {
                        loadSystemAccounts();
                    }
                }
            });
        }
        // The filter is installed on every call, even while a request is still pending. Its checks
        // read the accounts lazily, so values saved later take effect.
        IMExternalCallUtils.INSTANCE.setFilterAccountEngine(new SystemAccountFilter());
    }

    private static void saveAccounts(List<IMSystemAccount> accounts) {
        // A null or empty list saves nothing and is not counted as a failure, so it starts no
        // retry.
        if (accounts != null && !accounts.isEmpty()) {
            for (IMSystemAccount account : accounts) {
                if (account != null) {
                    // For example, user type "comment" becomes key "IM_ACCOUNT_comment", the key
                    // getCommentAccount reads.
                    KvStore.getMultiProcess().putString("IM_ACCOUNT_" + account.getUserType(), account.getUserName());
                }
            }
        }
    }

    /**
     * Tells the IM layer which conversations belong to these accounts. Each getter called here may
     * start a load when its account is empty.
     */
    private static class SystemAccountFilter implements FilterAccountEngine {

        @Override
        public boolean isSystemAccount(@NonNull String account) {
            if (TextUtils.equals(getSystemAccount(), account)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean isSystemAccounts(@NonNull String account, boolean hasFilterMessage) {
            // The system account matches only when hasFilterMessage is true. The other five
            // accounts always match.
            if (TextUtils.equals(getSystemAccount(), account) && hasFilterMessage) {
                return true;
            }
            if (TextUtils.equals(getLikeAccount(), account)) {
                return true;
            }
            if (TextUtils.equals(getCommentAccount(), account)) {
                return true;
            }
            if (TextUtils.equals(getFriendAccount(), account)) {
                return true;
            }
            if (TextUtils.equals(getMentionAccount(), account)) {
                return true;
            }
            if (TextUtils.equals(getFollowerAccount(), account)) {
                return true;
            }
            return false;
        }
    }
}
