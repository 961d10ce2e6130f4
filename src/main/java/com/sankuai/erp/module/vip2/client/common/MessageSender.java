/*
 * Static helpers that build member-related message objects and post them on MessageBus to whatever
 * subscribes to each message type. No state is kept; each call creates a fresh message.
 */
package com.sankuai.erp.module.vip2.client.common;

import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip2.bean.message.VipBillMessage;
import com.sankuai.erp.module.vip2.bean.message.VipCouponMessage;
import com.sankuai.erp.module.vip2.bean.message.VipPointMessage;
import com.sankuai.erp.module.vip2.bean.message.VipTradeMessage;
import com.sankuai.message.lib.MessageBus;

public class MessageSender {

    /**
     * The action text travels in the title field and the customer id in the timestamp field, so
     * subscribers must read them from there.
     */
    public static void sendCustomerMessage(final String action, final long customerId) {
        VipTradeMessage message = new VipTradeMessage();
        message.title = action;
        message.timestamp = customerId;
        MessageBus.post(message);
    }

    public static void sendBillMessage(final VIPBillBean vipBillBean) {
        VipBillMessage billMessage = new VipBillMessage();
        billMessage.setBill(vipBillBean);
        MessageBus.post(billMessage);
    }

    /**
     * Neither this nor the reload message carries data; subscribers react to the message type
     * alone.
     */
    public static void sendRefreshMessage() {
        MessageBus.post(new VipPointMessage());
    }

    public static void sendReloadMessage() {
        MessageBus.post(new VipCouponMessage());
    }

}
