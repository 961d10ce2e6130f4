package com.sankuai.erp.platform.component.socketio;

import com.sankuai.erp.kit.socketio.Message;

/**
 * socket 消息与文本的互转
 */
public interface MessageConverter {

    /**
     * 消息转为发送的文本
     */
    String convert(Message message);

    /**
     * 收到的文本转为消息（可为 Message 的子类）
     */
    Message convert(String messageString, Class<? extends Message> messageClass);
}
