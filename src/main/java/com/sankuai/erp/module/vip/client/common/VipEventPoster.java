/*
 * Posts empty marker messages on MessageBus. Each method sends a new instance of its own message
 * type and attaches no data, so listeners can tell events apart only by type.
 */
package com.sankuai.erp.module.vip.client.common;

import com.sankuai.erp.module.vip.bean.message.VipCardMessage;
import com.sankuai.erp.module.vip.bean.message.VipEventMessage;
import com.sankuai.erp.module.vip.bean.message.VipPayMessage;
import com.sankuai.erp.module.vip.bean.message.VipRechargeMessage;
import com.sankuai.message.lib.MessageBus;

public class VipEventPoster {
    public static void postPayMessage() {
        VipPayMessage vipPayMessage = new VipPayMessage();
        // A new message object is created for every post; none is reused.
        MessageBus.post(vipPayMessage);
    }

    public static void postEventMessage() {
        VipEventMessage vipEventMessage = new VipEventMessage();
        MessageBus.post(vipEventMessage);
    }

    public static void postCardMessage() {
        VipCardMessage vipEventMessage = new VipCardMessage();
        MessageBus.post(vipEventMessage);
    }

    public static void postRechargeMessage() {
        VipRechargeMessage vipEventMessage = new VipRechargeMessage();
        MessageBus.post(vipEventMessage);
    }
}
