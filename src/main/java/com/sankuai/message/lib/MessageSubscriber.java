/*
 * Captures at construction the message class a subscriber handles, taken from its generic type
 * argument, and exposes it through getEventType.
 */
package com.sankuai.message.lib;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MessageBus 的订阅者：子类以泛型参数声明所收消息的类型（例如 new MessageSubscriber&lt;VipPayMessage&gt;() {...}），
 * MessageBus 在主线程调用 onEvent。
 */
public abstract class MessageSubscriber<T> {

    private final Class<T> eventType;

    @SuppressWarnings("unchecked")
    protected MessageSubscriber() {
        // Only the direct superclass is read, so a subscriber must extend MessageSubscriber itself
        // with a type argument.
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException("MessageSubscriber must be created with a message type argument");
        }
        Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        // A parameterized argument is cut down to its raw class, so
        // MessageSubscriber<List<String>> records List.
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        this.eventType = (Class<T>) type;
    }

    public Class<T> getEventType() {
        return eventType;
    }

    public abstract void onEvent(T message);
}
