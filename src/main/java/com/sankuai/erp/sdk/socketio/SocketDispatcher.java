/*
 * Wires one socket client per key to application listeners and forwards outgoing messages.
 * register gets or creates the key's client from SocketRegistry, routes its incoming messages onto
 * one background thread that fans them out to the MessageListeners stored for that key, forwards
 * connect and disconnect events to a ConnectionListener, then opens the client. The listener map
 * and the registry are shared static state; every static method here except deliver is
 * synchronized on the class, the same lock deliver takes while copying a list.
 */
package com.sankuai.erp.sdk.socketio;

import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.kit.socketio.SocketIOClient;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SocketDispatcher {

    /**
     * One thread runs all deliveries in turn, so messages for every key reach listeners in arrival
     * order, on this executor's thread rather than the one that received them.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Per-key lists are plain ArrayLists, changed only under the class lock and copied under it
     * before iteration.
     */
    private static volatile Map<String, List<MessageListener>> listeners = new ConcurrentHashMap<>();

    private SocketDispatcher() {

    }

    /**
     * 创建socket的SocketIOClient
     */
    synchronized static void register(final String key, final ConnectionListener listener) {
        // getOrCreate returns null for a null or empty key; SocketManager.connect rejects empty
        // keys before reaching here.
        SocketIOClient client = SocketRegistry.getOrCreate(key);
        client.addMessageListener(new SocketIOClient.MessageListener() {
            @Override
            public void onMessage(final Message message) {
                // Delivery happens later on the executor, so a message queued before unregister
                // may run after it; deliver then finds no list and returns.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        deliver(key, message);
                    }
                });
            }
        });
        client.addConnectListener(new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // A null ConnectionListener is allowed; connection events are then ignored.
                if (listener != null) {
                    listener.onConnected();
                }
            }
        });
        client.addDisconnectListener(new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        });
        // 连接
        client.open();
    }

    /**
     * Copies the listener list under the class lock and runs the listeners outside it.
     */
    private static void deliver(String key, Message message) {
        if (null == message) {
            return;
        }
        List<MessageListener> listenersCopy;
        synchronized (SocketDispatcher.class) {
            List<MessageListener> current = listeners.get(key);
            if (current == null) {
                return;
            }
            listenersCopy = new ArrayList<>(current);
        }
        // The loop runs without the lock, so a listener may call addListener from onMessage
        // without blocking; such changes affect only later messages.
        for (int i = 0; i < listenersCopy.size(); i++) {
            listenersCopy.get(i).onMessage(message);
        }
    }

    /**
     * 取消注册（根据key）
     *
     * @param key ：token
     */
    synchronized static void unregister(String key) {
        // Listeners are removed first so any delivery already queued on the executor finds no list
        // for the key.
        listeners.remove(key);

        SocketIOClient client = SocketRegistry.get(key);
        if (client == null) {
            return;
        }
        // The message and disconnect listeners are detached before destroy, so no further messages
        // get queued and this close does not reach the ConnectionListener as a drop.
        client.removeMessageListener();
        client.removeDisconnectListener();
        client.destroy();
        // Once the key leaves the registry, a later register with the same key creates and
        // connects a fresh client.
        SocketRegistry.remove(key);
    }

    /**
     * 取消所有的注册
     */
    synchronized static void unregisterAll() {
        Map<String, SocketIOClient> allSockets = SocketRegistry.getAll();
        for (Map.Entry<String, SocketIOClient> entry : allSockets.entrySet()) {
            SocketIOClient client = entry.getValue();
            String key = entry.getKey();
            if (client != null) {
                client.removeMessageListener();
                client.destroy();
                SocketRegistry.remove(key);
                // The key's map entry stays with an empty list, so a later addListener for the key
                // reuses it.
                List<MessageListener> keyListeners = listeners.get(key);
                if (keyListeners != null) {
                    keyListeners.clear();
                }
            }
        }
    }

    /**
     * 为监听socket message的MessageListener添加监听器
     */
    synchronized static void addListener(String key, MessageListener listener) {
        List<MessageListener> keyListeners = listeners.get(key);
        if (keyListeners == null) {
            // The first listener for a key creates its list; a listener added twice is stored
            // twice and receives each message twice.
            keyListeners = new ArrayList<>();
            listeners.put(key, keyListeners);
        }
        keyListeners.add(listener);
    }

    /**
     * Sends through the key's client; with no registered client the message is dropped without
     * notice.
     */
    synchronized static void dispatch(String key, Message message) {
        SocketIOClient client = SocketRegistry.get(key);
        if (client == null) {
            return;
        }
        client.send(message);
    }

    /**
     * Has no effect until register has created the key's client.
     */
    synchronized static void addEventListener(String key, SocketIOClient.Logger2 logger) {
        SocketIOClient client = SocketRegistry.get(key);
        if (client == null) {
            return;
        }
        client.setLogger(logger);
    }

}
