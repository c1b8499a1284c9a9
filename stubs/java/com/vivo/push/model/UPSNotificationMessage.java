// Stand-in for the vivo push SDK (com.vivo.push, not served): a notification message with its custom params.
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage implements Serializable {

    private final String title;
    private final String content;
    private final HashMap<String, String> params;

    public UPSNotificationMessage(String title, String content, Map<String, String> params) {
        this.title = title;
        this.content = content;
        this.params = params == null ? null : new HashMap<>(params);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
