/*
 * Receives each incoming socket message delivered for the active key.
 */
package com.sankuai.erp.sdk.socketio;

import com.sankuai.erp.kit.socketio.Message;

public interface MessageListener {

    /**
     * 当收到消息时
     *
     * @param message message
     */
    void onMessage(Message message);

}
