/*
 * Encodes a Message to JSON and back with Gson, using the Message field names as JSON keys and the
 * class passed to decode as the target type.
 */
package com.sankuai.erp.kit.socketio;

import com.google.gson.Gson;

/**
 * 使用google 的 {@link Gson} 实现了消息编解码器
 * see {@link MessageCodec}
 */
public class GsonMessageCodec implements MessageCodec {
    /**
     * Shared by every codec made with the no-arg constructor; Gson instances are thread-safe.
     */
    private static final Gson DEFAULT_GSON = new Gson();
    private final Gson gson;

    public GsonMessageCodec() {
        this(DEFAULT_GSON);
    }

    public GsonMessageCodec(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String encode(Message message) {
        return gson.toJson(message);
    }

    @Override
    public Message decode(String messageString, Class<? extends Message> messageClazzOptional) {
        return gson.fromJson(messageString, messageClazzOptional);
    }
}
