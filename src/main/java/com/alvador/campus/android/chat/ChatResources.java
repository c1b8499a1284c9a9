package com.alvador.campus.android.chat;

import com.alvador.campus.android.R;

public final class ChatResources {
  /**
   * Format of the flash-chat search count; public_user.xml pins its value.
   */
  public static final int searchNumberFormat = R.string.chat_flash_search_number_format;
}
