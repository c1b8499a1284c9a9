/*
 * Singleton that sets up the chat SDK at app start. init loads the system accounts, then
 * configures the SDK options (read and delivery receipts on, push built from the caller's builder,
 * ping and combined-message sending off) and initializes the UI kit. It then registers the session
 * listeners and logs in to chat when an app session exists. Last, it installs the contact filter
 * and the greeting callback into CallbackRegistry.
 */
package com.alvador.campus.android.chat;

import android.app.Application;

import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.alvador.campus.android.utils.CallbackRegistry;
import com.alvador.campus.android.utils.CallbackRegistry.PairCallback;
import com.alvador.campus.android.utils.CallbackRegistry.StringFilter;
import app.user.session.UserSession;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.configs.EaseChatConfig;
import com.hyphenate.push.EMPushConfig;

import java.util.List;

public class ChatManager {

  /**
   * The holder class is loaded on the first call, so the instance is created lazily, and only
   * once, through the JVM's class initialization.
   */
  public static ChatManager getInstance() {
    return ChatManager.SingletonHolder.INSTANCE;
  }

  static class SingletonHolder {
    static ChatManager INSTANCE = new ChatManager();
  }

  private ChatManager() {

  }

  private void setupIMCallbacks() {
    // 判断是否已是本地联系人
    CallbackRegistry.filter = new StringFilter() {
      @Override
      public boolean accept(String s) {
        // Accepts an id only when it is in the SDK's locally cached contacts; a null list or any
        // exception counts as not a contact.
        try {
          List<String> list = EMClient.getInstance().contactManager().getContactsFromLocal();
          if (list != null)
            return list.contains(s);
        } catch (Exception e) {}
        return false;
      }
    };
    // 通过好友申请后发送一条打招呼消息
    CallbackRegistry.callback = new PairCallback() {
      @Override
      public void onResult(String text, String toUserNo) {
        // The first argument is the greeting text, the second its recipient.
        EMMessage message = EMMessage.createTextSendMessage(text, toUserNo);
        EMClient.getInstance().chatManager().sendMessage(message);
      }
    };
  }

  public void init(Application application, EMPushConfig.Builder configBuilder) {
    ImAccountConfig.loadSystemAccounts();
    EMOptions options = new EMOptions();
    EaseIM easeIM = EaseIM.INSTANCE;
    EaseChatConfig chatConfig = easeIM.getConfig().getChatConfig();
    chatConfig.setEnableChatPingMessage(false);
    chatConfig.setEnableSendCombineMessage(false);
    options.setAppKey("<IM_APP_KEY>");
    options.setRequireAck(true);
    options.setRequireDeliveryAck(true);
    options.setPushConfig(configBuilder.build());
    easeIM.init(application, options, null);
    // Listeners are registered before the login below so that the connection and message events
    // from that login reach them.
    ChatSessionManager.registerListeners();
    if (UserSession.isLoggedIn())
      ChatSessionManager.loginIM(false);

    setupIMCallbacks();
  }

}
