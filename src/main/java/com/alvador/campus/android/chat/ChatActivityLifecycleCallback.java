package com.alvador.campus.android.chat;

import com.alvador.campus.android.chat.badge.BadgeHelper;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.alvador.campus.android.utils.logging.AppLogger;
import app.user.session.UserSession;
import lib.base.app.core.lifecycle.AppLifecycleCallback;
import com.hyphenate.chat.EMClient;

public class ChatActivityLifecycleCallback extends AppLifecycleCallback {

  @Override
  public void onForegroundChanged(boolean change) {
    super.onForegroundChanged(change);
    // When change is false, the badge is reset to 0; when true, conversations and groups are reloaded. The
    // reload needs both a logged-in app session and an SDK auto-login session.
    ChatSessionManager.inForeground = change;
    if (!change) {
      BadgeHelper.getInstance().setBadgeNumber(AppUtils.getApplication(), 0);
    }
    if (change && UserSession.isLoggedIn() && EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().getOptions().getAutoLogin()) {
      long lastLoadTime = KvStore.getMultiProcess().getLong("IM_Last_Load_Time", 0L);
      long now = AppUtils.getSyncTimeMillis();
      // 2 * 60 * 1000 = 120000 ms. The timestamp is saved before loading and is shared across
      // processes.
      if (now - lastLoadTime > 2 * 60 * 1000l) {
        AppLogger.debugWithTag("ChatModuleActivityLifecycleCallback", "从后台切回来，加载下会话");
        KvStore.getMultiProcess().putLong("IM_Last_Load_Time", now);
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();
      }
    }
  }
}
