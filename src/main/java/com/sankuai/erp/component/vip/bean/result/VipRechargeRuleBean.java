/*
 * Holds a recharge rule as a list of tiers, where each RechargeRule pairs a deposit with the
 * balance, points and coupons granted for it, and each GrantCoupons names a coupon template and
 * how many are given.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

/**
 * 储值充值规则：充值金额与赠送金额，单位分
 */
@NoProGuard
public class VipRechargeRuleBean {

    public long id;

    public ArrayList<RechargeRule> subRules;

    @NoProGuard
    public static class RechargeRule {

        public long id;

        /**
         * 充值金额
         */
        public long deposit;

        /**
         * 赠送金额
         */
        public long grant;

        /**
         * 赠送积分
         */
        public long grantPoint;

        public String desc;

        public ArrayList<GrantCoupons> grantCoupons;
    }

    /**
     * 充值赠送的券
     */
    @NoProGuard
    public static class GrantCoupons {

        public String templateName;

        public int count;
    }
}
