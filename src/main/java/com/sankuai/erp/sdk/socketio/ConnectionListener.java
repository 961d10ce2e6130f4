/*
 * Callbacks fired when the socket for a registered key connects or drops.
 */
package com.sankuai.erp.sdk.socketio;

public interface ConnectionListener {

    void onDisconnected();

    void onConnected();

}
