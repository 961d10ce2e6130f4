/*
 * Single shared entry point that keeps at most one socket key active and routes every call through
 * it. connect ignores empty or unchanged keys; otherwise it tears down the previous key through
 * disconnect and registers the new one. The other methods act on currentKey and do nothing while
 * it is unset. Each method locks this one instance, so a change of currentKey and the calls made
 * with it cannot interleave.
 */
package com.sankuai.erp.sdk.socketio;

import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.kit.socketio.SocketIOClient;

/**
 * Socket通信管理类
 *
 * 单例，最多同时只能连接一个Socket。
 *
 */
public class SocketManager {

    private static final SocketManager INSTANCE = new SocketManager();

    private String currentKey;

    private SocketManager() {
    }

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    /**
     * 使用key，创建Socket连接
     *
     * 如果当前已有连接，并且使用的是同一个key，直接使用。
     * 如果当前没有连接或者已经连接但与新的key不一致，之前的Socket连接断开，使用新的key创建新的Socket连接。
     *
     * @param key 连接使用的key
     */
    public synchronized void connect(String key, ConnectionListener listener) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        // Reconnecting with the same key returns early, so the ConnectionListener from the first
        // connect stays the one notified and the new one is ignored.
        if (StringUtils2.contentEquals(currentKey, key)) {
            return;
        }
        // disconnect must run before currentKey is reassigned, since it unregisters whichever key
        // is current.
        disconnect();
        currentKey = key;
        SocketDispatcher.register(key, listener);
    }

    /**
     * 断开当前的Socket连接并移除该连接
     */
    public synchronized void disconnect() {
        if (StringUtils2.isEmpty(currentKey)) {
            return;
        }
        SocketDispatcher.unregister(currentKey);
        currentKey = null;
    }

    /**
     * Listeners belong to the current key: one added before connect is ignored, and switching keys
     * drops them with the old key, so they must be added again.
     */
    public synchronized void addMessageListener(MessageListener listener) {
        if (StringUtils2.isEmpty(currentKey)) {
            return;
        }
        SocketDispatcher.addListener(currentKey, listener);
    }

    public synchronized void addEventListener(SocketIOClient.Logger2 logger) {
        if (StringUtils2.isEmpty(currentKey)) {
            return;
        }
        SocketDispatcher.addEventListener(currentKey, logger);
    }

    /**
     * 通过当前连接发送消息
     *
     * @param message 数据信息
     */
    public synchronized void send(Message message) {
        if (StringUtils2.isEmpty(currentKey)) {
            return;
        }
        // Looks the client up directly; SocketDispatcher.dispatch sends through the same registry
        // client.
        SocketIOClient client = SocketRegistry.get(currentKey);
        if (client == null) {
            return;
        }
        client.send(message);
    }

    /**
     * 判断当前是否存在可用连接（根据key）
     *
     * @return socket connect state
     */
    public synchronized boolean isConnected() {
        if (StringUtils2.isEmpty(currentKey)) {
            return false;
        }
        SocketIOClient client = SocketRegistry.get(currentKey);
        // True only while a client exists for the key and itself reports a connection.
        return client != null && client.isConnected();
    }

}
