/*
 * Routes messages to registered handlers. Each handler is registered with an ActionRegistry as its
 * key, and dispatch checks every registry against the action. For each match it builds a
 * PosMessage and posts the handler call to the main thread, so handlers run after dispatch
 * returns. All public methods synchronize on the class, so registration and dispatch do not
 * interleave.
 */
package com.sankuai.erp.component.messagesender;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 消息发送者，注册，反注册在不同的生命周期中完成
 */
public class PosMessageSender {

    private static String TAG = "PosMessageSender";

    /**
     * Bound to the main looper, which is why handlers are always invoked on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile Map<ActionRegistry, MessageHandler> handlers = new ConcurrentHashMap<>();

    private PosMessageSender() {
    }

    public synchronized static void registerHandler(ActionRegistry actionRegistry, MessageHandler messageHandler) {
        // A registry or handler that is already present is rejected silently, so one handler
        // cannot be registered under two registries.
        if (actionRegistry == null || messageHandler == null || handlers.containsKey(actionRegistry) || handlers.containsValue(messageHandler)) {
            return;
        }
        handlers.put(actionRegistry, messageHandler);
    }

    public synchronized static void unregisterHandler(ActionRegistry actionRegistry) {
        if (actionRegistry == null) {
            return;
        }
        handlers.remove(actionRegistry);
    }

    public synchronized static void sendMessage(final MessageAction messageAction) {
        dispatch(messageAction, PosMessage.Source.SELF, null);
    }

    public synchronized static void sendMessageWithObject(MessageAction messageAction, Object object) {
        dispatch(messageAction, PosMessage.Source.SELF, object);
    }

    /**
     * An action that no registry contains is dropped. The order among several matching handlers
     * follows the ConcurrentHashMap iteration order, which the map leaves unspecified.
     */
    public synchronized static void dispatch(MessageAction action, PosMessage.Source source, Object object) {
        if (action == null) {
            return;
        }
        if (handlers != null) {
            for (Map.Entry<ActionRegistry, MessageHandler> entry : handlers.entrySet()) {
                if (entry.getKey().contains(action)) {
                    final PosMessage posMessage = PosMessage.create(action, source, object);
                    final MessageHandler handler = entry.getValue();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onHandleMessage(posMessage);
                        }
                    });
                }
            }
        }
    }

    /**
     * Keeps the incoming message's source, so a message marked OTHER is redispatched as OTHER,
     * unlike sendMessage, which always uses SELF.
     */
    public synchronized static void dispatchPosMessage(PosMessage posMessage) {
        if (posMessage == null) {
            return;
        }
        dispatch(posMessage.getAction(), posMessage.getSource(), posMessage.getObject());
    }
}
