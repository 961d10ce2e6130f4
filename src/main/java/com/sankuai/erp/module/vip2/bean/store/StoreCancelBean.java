/*
 * Plain data holder with public mutable fields and no logic: id, card number, mWeixinCardNum and
 * mNumber strings, long pay, stored and bonus amounts, bonus score and coupon, and a
 * VipRecordEvent.
 */
package com.sankuai.erp.module.vip2.bean.store;

import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class StoreCancelBean {
    public String mId;
    /**
     * 卡号
     */
    public String mCardNumber;
    /**
     * 支付金额
     */
    public long mPayAmount;
    /**
     * 储值金额
     */
    public long mStoreAmount;
    /**
     * 赠送金额
     */
    public long mGiveAmount;
    public String mWeixinCardNum;
    /**
     * 赠送积分
     */
    public long mGiveScore;
    /**
     * 赠送优惠券
     */
    public long mGiveCoupon;
    public String mNumber;

    public VipRecordEvent mRecordEvent;
}
