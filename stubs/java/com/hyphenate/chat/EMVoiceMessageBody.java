// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMVoiceMessageBody: a voice message, by the
// local path of its file.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMVoiceMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
