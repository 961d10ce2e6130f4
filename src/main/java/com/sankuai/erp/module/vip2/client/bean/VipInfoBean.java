/*
 * Serializable payload describing one requested member-screen action; mAction holds one of the
 * ACTION_ constants and decides which other fields a sender fills, while the rest stay at 0 or
 * null.
 */
package com.sankuai.erp.module.vip2.client.bean;

import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;

@NoProGuard
public class VipInfoBean implements Serializable {
    /**
     * VipInfoSender uses ACTION_ADD both with and without mPhoneNumber set.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_UPDATE = 101;
    public static final int ACTION_STORE = 201;
    public static final int ACTION_DETAIL = 301;
    public static final int ACTION_HOME = 401;
    public static final int ACTION_CONSUME_DETAIL = 501;
    public static final int ACTION_REMOVE_CONSUME_DETAIL = 601;
    public static final int ACTION_TRADE_FLOW_SHOW = 701;
    public static final int ACTION_TRADE_FLOW_HIDE = 702;

    public int mAction;
    public String mPhoneNumber;
    public long mCustomerId;
    public String mCardNumber;
    public int mCardType;
    public int chainId;
    /**
     * VipInfoSender fills this only for ACTION_CONSUME_DETAIL; serializing the bean fails if the
     * bill object is not Serializable.
     */
    public VIPBillBean mVipBillBean;
    public String mCustomerNO;

}
