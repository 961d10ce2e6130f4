/*
 * Receives each message that has no business-type handler, with its fields passed raw.
 */
package com.sankuai.ng.common.push.handler;

/**
 * 接收所有带消息头的消息（不分业务类型）。
 */
public interface HeaderMessageHandler {

    void handleMessage(String secretKey, String message, String uniqueId, String header, String timestamp);
}
