// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served): a pushed message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
