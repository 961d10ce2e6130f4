/*
 * Carries a member action request: mAction holds one of the ACTION_ codes and decides which of the
 * other public fields are filled, as VipEventSender shows.
 */
package com.sankuai.erp.module.vip.client.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;

@NoProGuard
public class VipInfoBean implements Serializable {

    public static final int ACTION_ACTIVATE = 101;  //激活卡
    public static final int ACTION_STORE = 201;     //储值
    public static final int ACTION_DETAIL = 301;    //详情
    public static final int ACTION_HOME = 401;      //建档信息

    public int mAction;
    public String mPhoneNumber;
    public String mCardNumber;
    public int mCardType;

    // 会员卡号
    public String mCustomerNO;

}
