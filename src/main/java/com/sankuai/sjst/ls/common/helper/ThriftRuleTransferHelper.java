/*
 * Converts member rule objects into their Thrift counterparts, with one method per rule kind, and
 * each returns null for null input. The order-discount conversion copies its boxed id and value
 * only when present, while the coupon and point conversions copy public fields through chained
 * setters.
 */
package com.sankuai.sjst.ls.common.helper;

import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRuleThrift;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.DishCouponRuleThrift;
import com.sankuai.sjst.ls.bo.crm.FullCouponRule;
import com.sankuai.sjst.ls.bo.crm.FullCouponRuleThrift;
import com.sankuai.sjst.ls.bo.crm.PointRule;
import com.sankuai.sjst.ls.bo.crm.PointRuleThrift;

/**
 * 会员规则转为 thrift 对象（随结账请求发给本地服务）；null 规则得到 null
 */
public final class ThriftRuleTransferHelper {

    private ThriftRuleTransferHelper() {
    }

    public static OrderDiscountRuleThrift transfer(OrderDiscountRule rule) {
        if (rule == null) {
            return null;
        }
        OrderDiscountRuleThrift thrift = new OrderDiscountRuleThrift();
        // The null checks keep a missing id or value from ever reaching the Thrift setter, so that
        // Thrift field is left as the new object built it.
        if (rule.getCampaignId() != null) {
            thrift.setCampaignId(rule.getCampaignId());
        }
        thrift.setTitle(rule.getTitle());
        if (rule.getPreferenceValue() != null) {
            thrift.setPreferenceValue(rule.getPreferenceValue());
        }
        return thrift;
    }

    public static FullCouponRuleThrift transfer(FullCouponRule rule) {
        if (rule == null) {
            return null;
        }
        return new FullCouponRuleThrift().setCouponId(rule.couponId).setTargetAmount(rule.targetAmount)
                .setReduction(rule.reduction).setTitle(rule.title).setEnable(rule.enable);
    }

    public static PointRuleThrift transfer(PointRule rule) {
        if (rule == null) {
            return null;
        }
        return new PointRuleThrift().setCashRate(rule.cashRate).setUseRate(rule.useRate).setAmount(rule.amount);
    }

    /**
     * This method is named trans, not transfer, so it is not one of the overloads, and callers
     * must call it by this name.
     */
    public static DishCouponRuleThrift trans(DishCouponRule rule) {
        if (rule == null) {
            return null;
        }
        return new DishCouponRuleThrift().setCouponId(rule.couponId).setSkuId(rule.skuId).setReduction(rule.reduction)
                .setTitle(rule.title).setEnable(rule.enable);
    }
}
