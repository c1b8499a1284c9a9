// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMImageMessageBody: a image message, by the
// local path of its file.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
