/*
 * Keeps the chat SDK signed in and turns its events into app-wide refreshes. loginIM reloads local
 * data when the SDK still holds an auto-login session; otherwise it fetches a chat token from the
 * user API and logs in with it, retrying through the shared loginRetryCount. registerListeners
 * hooks connection, message and contact callbacks, and most of them call notifyChatChanged, which
 * posts a ChatMessageEvent on the default EventBus. inForeground is set by the lifecycle callback
 * and gates message notifications.
 */
package com.alvador.campus.android.chat;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.IMUserToken;
import com.alvador.campus.android.chat.notification.NotificationHelper;
import com.alvador.campus.android.common.event.ChatMessageEvent;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMLoginExtensionInfo;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.interfaces.EaseConnectionListener;
import com.hyphenate.easeui.interfaces.EaseContactListener;
import com.hyphenate.easeui.interfaces.EaseMessageListener;
import com.hyphenate.easeui.provider.impl.CampusUserProfileProviderImpl;
import com.alvador.campus.android.utils.logging.AppLogger;
import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.user.session.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 主要是IM的一些处理，IM登录/IM消息
 */
public class ChatSessionManager {
  /**
   * Counts retries for failed token fetches and failed logins together. It is reset only on a
   * successful login, so after three failures in a row (0→1→2→3) there is no further automatic
   * retry until a login succeeds.
   */
  private static int loginRetryCount;
  public static boolean inForeground = true;

  //消息的会话发生改变
  static void notifyChatChanged(){
    postChatMessageEvent();
  }

  private static void loadAllData() {
    EMClient.getInstance().chatManager().loadAllConversations();
    EMClient.getInstance().groupManager().loadAllGroups();
    // Passes a null callback, so the server contact fetch reports no result here.
    EMClient.getInstance().contactManager().asyncFetchAllContactsFromServer(null);
  }

  /**
   * 登录IM，失败时最多重试3次
   */
  public static void loginIM(boolean loadData) {
    // An existing auto-login session skips the token request and reloads local data, whatever
    // loadData says.
    if (EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().getOptions().getAutoLogin()) {
      //加载数据
      loadAllData();
    } else {
      //获取token
      ApiHub.getUserApi().getImToken().enqueue(new CommonResultCallback<IMUserToken>(false) {
        @Override
        protected void onResult(IMUserToken result) {
          if (result == null || TextUtils.isEmpty(result.getAccessToken())) {
            if (loginRetryCount < 3) {
              // Retries pass true, so a later success does not reload data; only a first call with
              // false does.
              loginIM(true);
              loginRetryCount++;
            }
            return;
          }
          //该函数是异步函数，第一个参数为用户名，第二个参数为用户AccessToken，第三个是回调函数
          EMClient.getInstance().loginWithToken(UserSession.getLoginId(), result.getAccessToken(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
              loginRetryCount = 0;
              //从登录进来加载下
              if (!loadData) loadAllData();
              ChatSessionManager.notifyChatChanged();
            }

            @Override
            public void onError(int code, String error) {
              if (loginRetryCount < 3) {
                loginIM(true);
                loginRetryCount++;
              }
            }
          });
        }
      });
    }
  }

  private static void postChatMessageEvent() {
    EventBus.getDefault().post(new ChatMessageEvent());
  }

  /**
   * 注册连接、消息和联系人监听
   */
  public static void registerListeners() {
    EaseIM easeIM = EaseIM.INSTANCE;
    easeIM.setUserProfileProvider(new CampusUserProfileProviderImpl());
    //添加连接状态观察
    EMClient.getInstance().addConnectionListener(new EaseConnectionListener() {
      @Override
      public void onConnected() {
        super.onConnected();
        AppLogger.debugWithTag("im-token", "onConnected");
        ChatSessionManager.notifyChatChanged();
      }

      @Override
      public void onLogout(int errorCode, @Nullable EMLoginExtensionInfo info) {
        super.onLogout(errorCode, info);
        AppLogger.debugWithTag("im-token", "退出登录" + errorCode);
      }

      @Override
      public void onTokenExpired() {
        super.onTokenExpired();
        // Expiry and near expiry both go back through loginIM, which fetches a new token unless
        // the SDK still reports an auto-login session; in that case it only reloads data.
        loginIM(true);
      }

      @Override
      public void onTokenWillExpire() {
        super.onTokenWillExpire();
        loginIM(true);
        AppLogger.debugWithTag("im-token", "onTokenWillExpire");
      }
    });
    easeIM.addChatMessageListener(new EaseMessageListener() {
      @Override
      public void onMessageReceived(@Nullable List<EMMessage> messages) {
        super.onMessageReceived(messages);
        // Notifications are shown per message only while inForeground is true; the change event is
        // posted either way.
        if (inForeground) {
          for (EMMessage message : messages) {
            NotificationHelper.showMessageNotification(message);
          }
        }
        ChatSessionManager.notifyChatChanged();
      }
    });
    easeIM.addContactListener(new EaseContactListener() {
      @Override
      public void onContactAdded(@Nullable String username) {
        super.onContactAdded(username);
        ChatSessionManager.notifyChatChanged();
        // Requests the new contact's profile from the user provider, with no callback.
        EaseIM.INSTANCE.getUserProvider().fetchUser(username, null);
      }

      @Override
      public void onContactDeleted(@Nullable String username) {
        super.onContactDeleted(username);
      }
      @Override
      public void onContactInvited(@Nullable String username, @Nullable String reason) {
        super.onContactInvited(username, reason);
        ChatSessionManager.notifyChatChanged();
      }
    });
  }

}
