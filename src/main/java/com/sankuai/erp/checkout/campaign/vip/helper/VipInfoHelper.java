/*
 * Reads member (VIP) rules out of the VipRuleCacheUtils cache and turns them into values used by
 * order calculation: a VipInfo bundle for the calculator, a point count for an amount, and the
 * reduction of a full-reduction coupon. Every method is static and keeps no state of its own, so
 * results reflect whatever rules were cached beforehand, for example by
 * VipOrderManagerHelper.cacheCampaignRules.
 */
package com.sankuai.erp.checkout.campaign.vip.helper;

import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.FullCouponRule;
import com.sankuai.sjst.ls.bo.crm.PointRule;
import com.sankuai.sjst.ls.bo.crm.VipInfo;
import com.sankuai.sjst.ls.order.calculate.VipRuleCacheUtils;

import java.util.List;

public class VipInfoHelper {

    /**
     * Each rule is found under a different key: the discount rule by campaign id, the point rule
     * by order id, the full coupon by coupon id and the dish coupons by a list of ids; the CRM
     * version is read from the business config service each time. VipOrderManagerHelper calls this
     * several times per calculation, with different coupon ids between trial runs.
     */
    public static VipInfo buildVipInfo(long campaignId, String orderId, String fullCouponId, List<String> dishCouponIds) {
        // 优惠规则
        OrderDiscountRule disCountCampaignRule = VipRuleCacheUtils.getCampaignRuleCache(campaignId);
        // 积分规则
        PointRule mPointCampaignRule = VipRuleCacheUtils.getPointRule(orderId);
        // 满减规则
        FullCouponRule fullCouponRule = VipRuleCacheUtils.getFullCouponRule(fullCouponId);
        // 菜品券
        List<DishCouponRule> dishCouponRules = VipRuleCacheUtils.getDishCouponRules(dishCouponIds);
        return VipInfo.builder()
                .vipOrderDiscountRule(disCountCampaignRule)
                .pointRule(mPointCampaignRule)
                .fullCouponRule(fullCouponRule)
                .dishCouponRules(dishCouponRules)
                .version(ServiceLocator.getBusinessConfigService().getCrmVersion().getVersion())
                .build();
    }

    /**
     * 按照输入金额和兑换比例计算可使用积分。(向下取整）
     * 请注意，此处会对积分兑换比例做合法性检查
     *
     * @param amount 输入金额
     * @return 可使用积分
     */
    public static int calculatePointsForAmount(int amount) {
        // The point rule is looked up by the id of the order HoldOrderService currently holds, not
        // by a parameter.
        final PointRule pointRule = VipRuleCacheUtils.getPointRule(UseCaseRegistry.getUseCase(HoldOrderService.class).getCurrentOrder().getOrderId());
        // A missing rule or a non-positive cashRate yields 0, which also keeps the next line from
        // dividing by zero.
        if (pointRule == null || pointRule.cashRate <= 0) {
            return 0;
        }
        // Integer division truncates before the multiplication, so the result is always a multiple
        // of 100: amount 250 with cashRate 100 gives 250 / 100 = 2, then 2 * 100 = 200.
        return ((amount / pointRule.cashRate) * 100);
    }

    /**
     * 根据Coupon Id取对应的优惠券减免值。
     *
     * @param couponId Coupon Id
     * @return 对应的优惠券减免值，单位：分。如果Coupon不存在或不是满减的，返回0
     */
    public static int getFullCouponReduction(String couponId) {
        // 满减规则
        final FullCouponRule fullCouponRule = VipRuleCacheUtils.getFullCouponRule(couponId);
        if (fullCouponRule == null) {
            return 0;
        }
        // The reduction is returned as stored, without comparing it with any order amount.
        return fullCouponRule.reduction;
    }
}
