/*
 * Sends buffet socket messages: each public sendX method takes the matching type string from
 * BuffetSocketMessageEnum, buildMessage wraps that type with the payload and this device's id, and
 * send hands the result to the shared SocketManager. Failures are swallowed, so callers get no
 * signal that a message was not delivered.
 */
package com.sankuai.erp.module.buffet.dispatcher.socket;

import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.socketio.SocketManager;

/**
 * 简餐消息发送器
 *
 */
public class BuffetSocketSender {

    /**
     * 发送新订单消息
     */
    public static void sendNewOrder(String data) {
        send(buildMessage(BuffetSocketMessageEnum.WCT_NEW_ORDER_MESSAGE.getType(), data));
    }

    /**
     * 发送呼叫服务员消息
     */
    public static void sendCallWaiter(String data) {
        send(buildMessage(BuffetSocketMessageEnum.WCT_CALL_WAITER_NEW.getType(), data));
    }


    public static void sendOrderSuccess(String data) {
        send(buildMessage(BuffetSocketMessageEnum.WCT_ORDER_SUCCESS.getType(), data));
    }

    public static void sendOrderFail(String data) {
        send(buildMessage(BuffetSocketMessageEnum.WCT_ORDER_FAIL.getType(), data));
    }

    public static void sendRefuseOrder(String data) {
        send(buildMessage(BuffetSocketMessageEnum.WCT_REFUSE_ORDER.getType(), data));
    }

    public static void sendCallWaiterConfirm(String data) {
        send(buildMessage(BuffetSocketMessageEnum.WCT_CALL_WAITER_CONFIRM.getType(), data));
    }

    /**
     * Obtains a message for ChannelEnum.ALL and stamps BaseConfig.uuid as the sender device id;
     * data is passed through unchanged, so serializing it is the caller's job.
     */
    private static Message buildMessage(String msgType, String data) {
        Message message = Message.obtain(ChannelEnum.ALL, true);
        message.setMsgType(msgType);
        message.setDeviceId(BaseConfig.uuid);
        message.setData(data);
        return message;
    }


    /**
     * 发送消息，发送异常时忽略
     */
    public static void send(final Message message) {
        // Any exception from logging or sending is caught and dropped here, so a broken socket
        // never reaches the caller.
        try {
            Logger2.debug("BuffetSocketIOSendHelper_send");
            SocketManager.getInstance().send(message);
        } catch (Exception ignore) {
            // no-op
        }
    }
}
