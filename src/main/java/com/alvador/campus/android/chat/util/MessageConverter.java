/*
 * Parses a system-account message string as JSON into IMSystemMessageBean through GsonUtils,
 * logging the raw input at verbose level first.
 */
package com.alvador.campus.android.chat.util;

import com.alvador.campus.android.bean.bean.IMSystemMessageBean;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.LogHelper;

public class MessageConverter {
    
    
    public static IMSystemMessageBean parseSystemMessage(String json) {
        LogHelper.v("MessageConvert", json);
        return GsonUtils.fromJson(json, IMSystemMessageBean.class);
    }
    
}
