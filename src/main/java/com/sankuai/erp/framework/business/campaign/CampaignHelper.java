/*
 * Static helpers for Campaign objects on an order: builders for VIP, discount, coupon, point and
 * special-dish campaigns, sums of reduce amounts, lookups by source and target type, in-place
 * removal, and type checks. VIP entries are nested: createVipCampaign wraps child campaigns in one
 * order-level container whose reduceAmount is their sum. getVipDiscountCampaignId,
 * getVipCouponReduceRule and getDishCouponReduceRules first find that container through
 * findOrderCampaignBySource with the VIP_POS source, then scan its vipCampaignList. Lists passed
 * to the remove methods are changed in place.
 */
package com.sankuai.erp.framework.business.campaign;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.service.calculate.bean.VipPointParam;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.UuidUtils;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractOrderMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 优惠辅助操作类
 *
 */
public class CampaignHelper {

    /**
     * Tag used by the error log in createDishCouponCampaign.
     */
    private static final String logTag = "CampaignHelper";

    /**
     * Plain int sum of getReduceAmount over the list; null or empty gives 0. For example,
     * campaigns reducing 300 and 150 give 450.
     */
    public static int getTotalReduceAmount(List<Campaign> campaigns) {
        if (CollectionUtils.isEmpty(campaigns)) {
            return 0;
        }
        int reduceAmount = 0;
        for (Campaign campaign : campaigns) {
            reduceAmount += campaign.getReduceAmount();
        }
        return reduceAmount;
    }

    /**
     * Counts only campaigns whose source is VIP_CRM or VIP_POS. For example, a POS campaign of 200
     * and a VIP_POS campaign of 100 give 100.
     */
    public static int getVipReduceAmount(List<Campaign> campaigns) {
        if (CollectionUtils.isEmpty(campaigns)) {
            return 0;
        }
        int vipReduceAmount = 0;
        for (Campaign campaign : campaigns) {
            if (campaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource() || campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
                vipReduceAmount += campaign.getReduceAmount();
            }
        }
        return vipReduceAmount;
    }

    /**
     * Drops every order-level campaign and every VIP_CRM or VIP_POS campaign, keeping the rest.
     * The list itself is modified, so it must support removal. Target type and source are read
     * through BoxUtils.unboxOrDefault with -1 as the default before comparing.
     */
    public static void removeOrderAndVipCampaigns(List<OrderCampaignTO> campaigns) {
        if (CollectionUtils.isEmpty(campaigns)) {
            return;
        }
        Iterator<OrderCampaignTO> iterator = campaigns.iterator();
        while (iterator.hasNext()) {
            OrderCampaignTO campaign = iterator.next();
            if (BoxUtils.unboxOrDefault(campaign.getTargetType(), -1) == CampaignTargetEnum.ORDER.getType()
                    || BoxUtils.unboxOrDefault(campaign.getSource(), -1) == CampaignSourceEnum.VIP_CRM.getSource()
                    || BoxUtils.unboxOrDefault(campaign.getSource(), -1) == CampaignSourceEnum.VIP_POS.getSource()) {
                // Removing through the iterator, not the list, keeps the loop from failing with a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * <p>
     * 创建会员优惠活动VO
     * </p>
     *
     * @param campaignName    活动名称
     * @param source          会员来源，参见 {@link CampaignSourceEnum}
     * @param vipCampaigns    活动列表
     * @return 会员优惠VO
     */
    public static Campaign createVipCampaign(String campaignName, int source, List<Campaign> vipCampaigns) {
        // The container uses campaignId -1, order target type and CRM_VIP preference type. Its
        // reduceAmount is summed once here from vipCampaigns, so later changes to the child
        // amounts are not reflected in it.
        return Campaign.builder()
                .uuid(UUID.randomUUID().toString())
                .source(source)
                .campaignId(-1L)
                .campaignName(campaignName)
                .targetType(CampaignTargetEnum.ORDER.getType())
                .preferenceType(CampaignTypeEnum.CRM_VIP.getType())
                .reduceAmount(getTotalReduceAmount(vipCampaigns))
                .isTargetExclusion(false)
                .status(CampaignStatusEnum.PLACE.getStatus())
                .vipCampaignList(vipCampaigns)
                .build();
    }

    /**
     * A dish-level special campaign with campaignId 0 and reduceRule holding the text "true".
     */
    public static Campaign createSpecialDishCampaign(String title) {
        return Campaign.builder()
                .uuid(UUID.randomUUID().toString())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(title)
                .isTargetExclusion(false)
                .status(CampaignStatusEnum.PLACE.getStatus())
                .targetType(CampaignTargetEnum.DISH.getType())
                .preferenceType(CampaignTypeEnum.SPECIAL.getType())
                .campaignId(0L)
                .reduceRule(String.valueOf(true))
                .build();
    }

    public static Campaign createDiscountCampaign(OrderDiscountRule discountRule) {
        // A null rule yields null instead of a campaign, so callers must check the result.
        if (discountRule == null) {
            return null;
        }
        // The discount's preferenceValue is stored twice: as the number itself and as its string
        // form in reduceRule.
        return Campaign.builder()
                .uuid(UUID.randomUUID().toString())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(discountRule.getTitle())
                .isTargetExclusion(false)
                .status(CampaignStatusEnum.PLACE.getStatus())
                .targetType(CampaignTargetEnum.ORDER.getType())
                .preferenceType(CampaignTypeEnum.DISCOUNT.getType())
                .campaignId(discountRule.getCampaignId())
                .preferenceValue(discountRule.getPreferenceValue())
                .reduceRule(String.valueOf(discountRule.getPreferenceValue()))
                .build();
    }

    public static Campaign createVipCouponCampaign(VipCouponParam cp) {
        if (cp == null) {
            return null;
        }
        // Unlike the PLACE-status builders, the status comes from the coupon parameter, and
        // reduceRule holds the coupon id, which getVipCouponReduceRule later returns.
        return Campaign.builder()
                .uuid(UUID.randomUUID().toString())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(cp.getTitle())
                .isTargetExclusion(false)
                .status(cp.getStatus())
                .targetType(CampaignTargetEnum.ORDER.getType())
                .preferenceType(CampaignTypeEnum.COUPON.getType())
                .campaignId(0L)
                .reduceRule(cp.getCouponId())
                .tradeNo(cp.getTradeNo())
                .build();
    }

    public static Campaign createVipPointCampaign(VipPointParam vp) {
        // preferenceValue takes the point cast to int, while reduceRule is built from the uncast
        // getPoint() value.
        return Campaign.builder()
                .uuid(UUID.randomUUID().toString())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(vp.getTitle())
                .isTargetExclusion(false)
                .status(vp.getStatus())
                .targetType(CampaignTargetEnum.ORDER.getType())
                .preferenceType(CampaignTypeEnum.POINT.getType())
                .campaignId(0L)
                .tradeNo(vp.getTradeNo())
                .preferenceValue((int) vp.getPoint())
                .reduceRule(String.valueOf(vp.getPoint()))
                .build();
    }

    @Deprecated
    public static Campaign createPointCampaign(String campaignName, int point) {
        // Delegates with tradeNo "0".
        return createPointCampaignWithTradeNo(campaignName, point, "0");
    }

    public static Campaign createPointCampaignWithTradeNo(String campaignName, int point, String tradeNo) {
        // Status is always PLACE, and the same point value fills preferenceValue and reduceRule.
        // For example, point 50 gives 50 and "50".
        return Campaign.builder()
                .uuid(UUID.randomUUID().toString())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(campaignName)
                .isTargetExclusion(false)
                .status(CampaignStatusEnum.PLACE.getStatus())
                .targetType(CampaignTargetEnum.ORDER.getType())
                .preferenceType(CampaignTypeEnum.POINT.getType())
                .campaignId(0L)
                .tradeNo(tradeNo)
                .preferenceValue(point)
                .reduceRule(String.valueOf(point))
                .build();
    }

    public static AbstractOrderMatcherRule getOrderMatcherRuleByCampaignId(long campaignId) {
        // Returns null unless the matcher holds an AbstractOrderMatcherRule for this id; other
        // rule kinds are treated the same as a missing rule.
        AbstractCampaignRule campaignRule = CampaignMatcher.getOrderCampaignByCampaignId(campaignId);
        if (campaignRule == null || !(campaignRule instanceof AbstractOrderMatcherRule)) {
            return null;
        }
        return (AbstractOrderMatcherRule) campaignRule;
    }

    /**
     * Returns the first campaign in list order that is order-level and has the given source, or
     * null.
     */
    public static Campaign findOrderCampaignBySource(List<Campaign> campaigns, int source) {
        if (CollectionUtils.isEmpty(campaigns)) {
            return null;
        }
        for (Campaign campaign : campaigns) {
            if (campaign.getTargetType() == CampaignTargetEnum.ORDER.getType() && campaign.getSource() == source) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * Id of the first POS order-level campaign; 0 when there is none or the list is null or empty.
     */
    public static long getPosOrderCampaignId(List<Campaign> campaigns) {
        if (CollectionUtils.isEmpty(campaigns)) {
            return 0;
        }
        for (Campaign campaign : campaigns) {
            if (campaign.getSource() == CampaignSourceEnum.POS.getSource() && campaign.getTargetType() == CampaignTargetEnum.ORDER.getType()) {
                return campaign.getCampaignId();
            }
        }
        return 0;
    }

    public static long getVipDiscountCampaignId(List<Campaign> campaigns) {
        // Returns -1 rather than 0 when nothing is found, unlike getPosOrderCampaignId. The search
        // is only inside the VIP_POS container's children.
        Campaign campaign = findOrderCampaignBySource(campaigns, CampaignSourceEnum.VIP_POS.getSource());
        if (campaign == null || CollectionUtils.isEmpty(campaign.getVipCampaignList())) {
            return -1;
        }
        for (Campaign vipCampaign : campaign.getVipCampaignList()) {
            if (vipCampaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()
                    && vipCampaign.getTargetType() == CampaignTargetEnum.ORDER.getType()
                    && vipCampaign.getPreferenceType() == CampaignTypeEnum.DISCOUNT.getType()) {
                return vipCampaign.getCampaignId();
            }
        }
        return -1;
    }

    public static String getVipCouponReduceRule(List<Campaign> campaigns) {
        // Returns the reduceRule of the first VIP_POS order-level coupon child, which for coupons
        // built by createVipCouponCampaign is the coupon id; null when there is none.
        Campaign campaign = findOrderCampaignBySource(campaigns, CampaignSourceEnum.VIP_POS.getSource());
        if (campaign == null || CollectionUtils.isEmpty(campaign.getVipCampaignList())) {
            return null;
        }
        for (Campaign vipCampaign : campaign.getVipCampaignList()) {
            if (vipCampaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()
                    && vipCampaign.getPreferenceType() == CampaignTypeEnum.COUPON.getType()
                    && vipCampaign.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode()) {
                return vipCampaign.getReduceRule();
            }
        }
        return null;
    }

    /**
     * Removes every campaign whose preference type equals the argument, in place and through the
     * iterator; null or empty lists are left untouched.
     */
    public static void removeCampaignsByPreferenceType(List<Campaign> list, int preferenceType) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        Iterator<Campaign> iterator = list.iterator();
        while (iterator.hasNext()) {
            Campaign campaign = iterator.next();
            if (preferenceType == campaign.getPreferenceType()) {
                iterator.remove();
            }
        }
    }

    public static Campaign createDishCouponCampaign(VipCouponParam cp, String dishUUID) {
        // Both a coupon parameter and a non-empty dish uuid are required; otherwise an error is
        // logged and null is returned.
        if (cp == null || TextUtils.isEmpty(dishUUID)) {
            Log.e(logTag, "generateVipCouponCampaign failed, vipCouponParam == null");
            return null;
        }

        // A single-element list holding the dish uuid; the same list is passed as both the
        // preference and the condition uuid list.
        List<String> dishUUIDList = new ArrayList<>();
        dishUUIDList.add(dishUUID);

        // Unlike the other builders, the uuid comes from UuidUtils.generate(). reduceAmount is set
        // from the coupon's real price reduction, so the discount is already known when the
        // campaign is created.
        return Campaign.builder()
                .uuid(UuidUtils.generate())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(cp.getTitle())
                .status(cp.getStatus())
                .targetType(CampaignTargetEnum.DISH.getType())
                .preferenceType(CampaignTypeEnum.COUPON.getType())
                .campaignId(0L)
                .reduceRule(cp.getCouponId())
                .tradeNo(cp.getTradeNo())
                .preferenceUUIDList(dishUUIDList)
                .conditionUUIDList(dishUUIDList)
                .reduceAmount(cp.getRealPriceReduce())
                .build();
    }

    public static List<String> getDishCouponReduceRules(List<Campaign> campaigns) {
        // Returns null when there is no VIP_POS container or it has no children. Otherwise it
        // returns a list, possibly empty, of the reduceRule of each child for which
        // isDishCouponCampaign() is true, in list order, skipping null children.
        Campaign campaign = findOrderCampaignBySource(campaigns, CampaignSourceEnum.VIP_POS.getSource());
        if (campaign == null || com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaign.getVipCampaignList())) {
            return null;
        }
        List<String> rules = new ArrayList<>();
        for (Campaign vipCampaign : campaign.getVipCampaignList()) {
            if (vipCampaign == null || !vipCampaign.isDishCouponCampaign()) {
                continue;
            }
            rules.add(vipCampaign.getReduceRule());
        }
        return rules;
    }

    /**
     * 判断是否有减免金额为0的会员特定活动
     */
    public static boolean hasVipSpecificFreeCampaign(List<Campaign> campaignVOList) {
        // Stops at the first campaign that is VIP-specific and has reduceAmount 0; a null or empty
        // list gives false.
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignVOList)) {
            return false;
        }
        for (Campaign campaign : campaignVOList) {
            if (campaign.isVipSpecificCampaign() && campaign.getReduceAmount() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-null VIP_POS coupon campaign targeting a dish. This and
     * isVipOrderCouponCampaign are instance methods, so they need a CampaignHelper object.
     */
    public boolean isVipDishCouponCampaign(Campaign campaign) {
        return campaign != null
                && campaign.getPreferenceType() == CampaignTypeEnum.COUPON.getType()
                && campaign.getTargetType() == CampaignTargetEnum.DISH.getType()
                && campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource();
    }

    /**
     * Same checks as isVipDishCouponCampaign, except the target type must be order.
     */
    public boolean isVipOrderCouponCampaign(Campaign campaign) {
        return campaign != null
                && campaign.getPreferenceType() == CampaignTypeEnum.COUPON.getType()
                && campaign.getTargetType() == CampaignTargetEnum.ORDER.getType()
                && campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource();
    }

    /**
     * Matches the shape built by createSpecialDishCampaign: SPECIAL type, VIP_POS source and dish
     * target.
     */
    public static boolean isVipSpecialDishCampaign(Campaign campaign) {
        return campaign != null && campaign.getPreferenceType() == CampaignTypeEnum.SPECIAL.getType()
                && campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()
                && campaign.getTargetType() == CampaignTargetEnum.DISH.getType();
    }

    /**
     * Matches the shape built by createDiscountCampaign: DISCOUNT type, VIP_POS source and order
     * target; null gives false.
     */
    public static boolean isVipOrderDiscountCampaign(Campaign campaign) {
        return campaign != null && campaign.getPreferenceType() == CampaignTypeEnum.DISCOUNT.getType()
                && campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()
                && campaign.getTargetType() == CampaignTargetEnum.ORDER.getType();
    }

}
