// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMVideoMessageBody: a video message, by the
// local path of its file.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMVideoMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
