/*
 * Posts VipInfoMessage events on MessageBus, each wrapping a fresh VipInfoBean whose mAction code
 * tells receivers what to do. Each action fills different fields: the detail event sets phone,
 * card number and card type, the activate event puts its number in mCustomerNO, and the store
 * event puts it in mCardNumber.
 */
package com.sankuai.erp.module.vip.client.common;

import com.sankuai.erp.module.vip.bean.message.VipInfoMessage;
import com.sankuai.erp.module.vip.client.bean.VipInfoBean;
import com.sankuai.message.lib.MessageBus;

public class VipEventSender {
    public static void postDetailEvent(String phone, String cardNO, int cardType) {
        VipInfoBean vipInfo = new VipInfoBean();
        vipInfo.mAction = VipInfoBean.ACTION_DETAIL;
        vipInfo.mPhoneNumber = phone;
        vipInfo.mCardNumber = cardNO;
        vipInfo.mCardType = cardType;

        VipInfoMessage eventMessage = new VipInfoMessage();
        eventMessage.vipInfo = vipInfo;
        MessageBus.post(eventMessage);
    }

    public static void postActivateEvent(String cardNO) {
        VipInfoBean vipInfo = new VipInfoBean();
        vipInfo.mAction = VipInfoBean.ACTION_ACTIVATE;
        // Here the argument goes to mCustomerNO, not mCardNumber, so receivers of ACTION_ACTIVATE
        // must read that field.
        vipInfo.mCustomerNO = cardNO;

        VipInfoMessage eventMessage = new VipInfoMessage();
        eventMessage.vipInfo = vipInfo;
        MessageBus.post(eventMessage);
    }
    public static void postStoreEvent(String cardNO) {
        VipInfoBean vipInfo = new VipInfoBean();
        vipInfo.mAction = VipInfoBean.ACTION_STORE;
        vipInfo.mCardNumber = cardNO;

        VipInfoMessage eventMessage = new VipInfoMessage();
        eventMessage.vipInfo = vipInfo;
        MessageBus.post(eventMessage);
    }
}
