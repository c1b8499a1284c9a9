package com.alvador.campus.android.common.event;

/**
 * 私信消息发送或者接收事件
 */
public class ChatMessageEvent {
}
