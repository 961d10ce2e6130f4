package com.sankuai.erp.android.socketio;

/**
 * 此类只用于目录占位
 *
 */
public final class SocketIoHolder {
}
