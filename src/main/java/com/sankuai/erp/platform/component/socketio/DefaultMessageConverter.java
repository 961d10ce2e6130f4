/*
 * Implements MessageConverter by passing both directions to one GsonMessageCodec held by each
 * instance. Encoding turns a Message into text, and decoding parses text into the requested
 * Message subclass.
 */
package com.sankuai.erp.platform.component.socketio;

import com.sankuai.erp.kit.socketio.GsonMessageCodec;
import com.sankuai.erp.kit.socketio.Message;

/**
 * 默认的消息转换：Gson（同 kit 的 {@link GsonMessageCodec}）
 */
public class DefaultMessageConverter implements MessageConverter {

    private final GsonMessageCodec codec = new GsonMessageCodec();

    @Override
    public String convert(Message message) {
        return codec.encode(message);
    }

    @Override
    public Message convert(String messageString, Class<? extends Message> messageClass) {
        return codec.decode(messageString, messageClass);
    }
}
