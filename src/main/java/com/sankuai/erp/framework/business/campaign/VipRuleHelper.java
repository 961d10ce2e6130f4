/*
 * Builds a VipInfo from member rules held in the VipRuleCacheUtils cache. It looks up the order
 * discount rule, the full-order coupon rule and the dish coupon rules by id, and tags the result
 * with the CRM version from the business config service. The point rule is added only when a point
 * rule id is given.
 */
package com.sankuai.erp.framework.business.campaign;

import android.text.TextUtils;

import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.FullCouponRule;
import com.sankuai.sjst.ls.bo.crm.VipInfo;
import com.sankuai.sjst.ls.order.calculate.VipRuleCacheUtils;

import java.util.List;

public class VipRuleHelper {
    private static final String TAG = "VipRuleHelper";

    /**
     * 根据缓存的会员规则构建会员信息
     */
    public static VipInfo buildVipInfo(long campaignId, String pointRuleId, String fullCouponRuleId, List<String> dishCouponRuleIdList) {

        // All three lookups run with whatever ids are passed in; what a missing or unknown id
        // yields is up to VipRuleCacheUtils.
        OrderDiscountRule campaign = VipRuleCacheUtils.getCampaignRuleCache(campaignId);
        FullCouponRule fullCouponRule = VipRuleCacheUtils.getFullCouponRule(fullCouponRuleId);
        List<DishCouponRule> dishCouponRuleList = VipRuleCacheUtils.getDishCouponRules(dishCouponRuleIdList);
        VipInfo.VipInfoBuilder vipInfoBuilder = VipInfo.builder()
                .vipOrderDiscountRule(campaign)
                .fullCouponRule(fullCouponRule)
                .dishCouponRules(dishCouponRuleList)
                .version(ServiceLocator.getBusinessConfigService().getCrmVersion().getVersion());

        // TextUtils.isEmpty treats null and "" alike, so in both cases pointRule stays unset on
        // the builder.
        if (!TextUtils.isEmpty(pointRuleId)) {
            vipInfoBuilder.pointRule(VipRuleCacheUtils.getPointRule(pointRuleId));
        }

        return vipInfoBuilder.build();
    }
}
