package com.alvador.campus.android.chat;

public final class ChatResources {
  /**
   * This is a literal id, so it does not follow changes to the generated resource table.
   */
  public static final int layoutRes = 2131755125;
}
