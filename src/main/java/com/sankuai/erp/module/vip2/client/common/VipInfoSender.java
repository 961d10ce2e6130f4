/*
 * Static helpers that turn a member-screen request into a VipInfoBean, wrap it in a VipInfoMessage
 * and post it on MessageBus. Each helper sets mAction to one ACTION_ constant and fills only the
 * fields that action uses. All other fields keep their defaults of 0 or null. Subscribers branch
 * on mAction to know which fields are meaningful.
 */
package com.sankuai.erp.module.vip2.client.common;

import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip2.bean.message.VipInfoMessage;
import com.sankuai.message.lib.MessageBus;

public class VipInfoSender {

    /**
     * Carries customer id, phone, card number, card type and chain id; mCustomerNO stays null.
     */
    public static void sendDetailQuery(final long customerId, final String phoneNumber, final String cardNumber,
                                       final int cardType, final int chainId) {
        VipInfoBean info = new VipInfoBean();
        info.mAction = VipInfoBean.ACTION_DETAIL;
        info.mCustomerId = customerId;
        info.mPhoneNumber = phoneNumber;
        info.mCardNumber = cardNumber;
        info.mCardType = cardType;
        info.chainId = chainId;
        VipInfoMessage message = new VipInfoMessage();
        message.vipInfo = info;
        MessageBus.post(message);
    }

    /**
     * Identifies the member by card number, customer id and chain id.
     */
    public static void sendStoreQuery(final String cardNumber, final long customerId, final int chainId) {
        VipInfoBean info = new VipInfoBean();
        info.mAction = VipInfoBean.ACTION_STORE;
        info.mCustomerId = customerId;
        info.mCardNumber = cardNumber;
        info.chainId = chainId;
        VipInfoMessage message = new VipInfoMessage();
        message.vipInfo = info;
        MessageBus.post(message);
    }

    /**
     * Posts ACTION_ADD with no phone number, while sendPhoneQuery posts the same action with
     * mPhoneNumber set; that field is the only difference between them.
     */
    public static void sendAddQuery() {
        VipInfoBean info = new VipInfoBean();
        info.mAction = VipInfoBean.ACTION_ADD;
        VipInfoMessage message = new VipInfoMessage();
        message.vipInfo = info;
        MessageBus.post(message);
    }

    public static void sendPhoneQuery(final String phoneNumber) {
        VipInfoBean info = new VipInfoBean();
        info.mAction = VipInfoBean.ACTION_ADD;
        info.mPhoneNumber = phoneNumber;
        VipInfoMessage message = new VipInfoMessage();
        message.vipInfo = info;
        MessageBus.post(message);
    }

    /**
     * Uses the same identifiers as sendStoreQuery, but with ACTION_UPDATE.
     */
    public static void sendUpdate(final String cardNumber, final long customerId, final int chainId) {
        VipInfoBean info = new VipInfoBean();
        info.mCardNumber = cardNumber;
        info.mCustomerId = customerId;
        info.mAction = VipInfoBean.ACTION_UPDATE;
        info.chainId = chainId;
        VipInfoMessage message = new VipInfoMessage();
        message.vipInfo = info;
        MessageBus.post(message);
    }

    public static void sendConsumeDetail(final VIPBillBean bill) {
        VipInfoBean info = new VipInfoBean();
        info.mAction = VipInfoBean.ACTION_CONSUME_DETAIL;
        info.mVipBillBean = bill;
        VipInfoMessage message = new VipInfoMessage();
        message.vipInfo = info;
        MessageBus.post(message);
    }

    public static void sendRemoveConsumeDetail() {
        VipInfoBean info = new VipInfoBean();
        info.mAction = VipInfoBean.ACTION_REMOVE_CONSUME_DETAIL;
        VipInfoMessage message = new VipInfoMessage();
        message.vipInfo = info;
        MessageBus.post(message);
    }

    /**
     * Unlike the other helpers, this one posts the caller's own bean after overwriting its
     * mAction, so the bean's other fields go out as the caller left them.
     */
    public static void sendTradeFlowShow(final VipInfoBean bean) {
        bean.mAction = VipInfoBean.ACTION_TRADE_FLOW_SHOW;
        VipInfoMessage message = new VipInfoMessage();
        message.vipInfo = bean;
        MessageBus.post(message);
    }
}
