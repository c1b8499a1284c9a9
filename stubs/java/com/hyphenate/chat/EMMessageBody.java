// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMMessageBody: the base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
