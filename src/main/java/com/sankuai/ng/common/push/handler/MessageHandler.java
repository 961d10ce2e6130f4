/*
 * Registered per business type; it receives secretKey and message, each replaced by the header
 * text when null.
 */
package com.sankuai.ng.common.push.handler;

/**
 * 处理某一业务类型的消息。
 */
public interface MessageHandler {

    void handle(String secretKey, String message);
}
