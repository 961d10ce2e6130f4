/*
 * Holds one SocketIOClient per key in a static map, with each method locked on the class.
 * getOrCreate builds a client and calls connect(key) on it the first time a key is seen; later
 * calls return that same client until remove drops it.
 */
package com.sankuai.erp.sdk.socketio;

import com.sankuai.erp.kit.socketio.SocketIOClient;

import java.util.HashMap;
import java.util.Map;

class SocketRegistry {

    private static final Map<String, SocketIOClient> sockets = new HashMap<>();

    private SocketRegistry() {

    }

    /**
     * 如果不存在创建新的SocketIOClient，并保存
     */
    public synchronized static SocketIOClient getOrCreate(String key) {
        // Null or empty keys are never stored: getOrCreate and get return null for them and remove
        // ignores them.
        if (key == null || "".equals(key)) {
            return null;
        }
        SocketIOClient client = sockets.get(key);
        if (client == null) {
            client = new SocketIOClient();
            client.connect(key);
            sockets.put(key, client);
        }
        return client;
    }

    /**
     * 根据key获得SocketIOClient
     */
    public synchronized static SocketIOClient get(String key) {
        if (key == null || "".equals(key)) {
            return null;
        }
        return sockets.get(key);
    }

    /**
     * 移除SocketIOClient
     */
    public synchronized static void remove(String key) {
        if (key == null || "".equals(key)) {
            return;
        }
        sockets.remove(key);
    }

    /**
     * 获取到所有SocketIOClient
     */
    public synchronized static Map<String, SocketIOClient> getAll() {
        return sockets;
    }
}
