package com.sankuai.erp.kit.socketio;

/**
 * {@link Message} 与 {@link String}的互相转换的的解码器
 */
public interface MessageCodec {

    /**
     * 将 {@link Message} 转换成 {@link String}
     *
     * @param message 需要发送的消息实体实例
     * @return 消息编码结果
     */
    String encode(Message message);

    /**
     * 将 {@link String} 转换成 {@link Message}
     *
     * @param messageString       需要转换的 {@link String}
     * @param messageClazzOptional 用于兼容，可选字段
     * @return 消息解码结果
     */
    Message decode(String messageString, Class<? extends Message> messageClazzOptional);

}
