/*
 * Scans lists of order campaigns and finds, filters or removes entries by source, target type and
 * preference type. Every test unboxes a nullable field with the default given in that call (0 or
 * -1) before comparing it with an enum constant. Finders return data from the first matching entry
 * in list order. The two remove methods change the caller's list in place through its iterator, so
 * that list must support removal.
 */
package com.sankuai.erp.framework.business.campaign;

import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 优惠信息工具类
 */
public class OrderCampaignUtils {
    /**
     * 获取POS整单优惠
     */
    @Deprecated
    public static long getPosOrderCampaignId(List<OrderCampaignTO> orderCampaigns) {
        // A null or empty list returns 0, the same value as a list with no match.
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return 0L;
        }
        long campaignId = 0L;
        for (OrderCampaignTO to : orderCampaigns) {
            // Only the first POS whole-order entry counts, and any later ones are ignored. A null
            // source or target type compares as 0.
            if (BoxUtils.unboxOrDefault(to.getSource(), 0) == CampaignSourceEnum.POS.getSource()
                    && BoxUtils.unboxOrDefault(to.getTargetType(), 0) == CampaignTargetEnum.ORDER.getType()) {
                // A match with a null campaignId also returns 0, so the caller cannot tell it
                // apart from no match.
                campaignId = BoxUtils.unboxOrDefault(to.getCampaignId(), 0L);
                break;
            }
        }
        return campaignId;
    }

    /**
     * Uses the same rule and the same 0 results as getPosOrderCampaignId, applied to the Thrift
     * transfer type.
     */
    public static long getPosOrderCampaignIdFromThrift(List<OrderCampaignTOThrift> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return 0L;
        }
        long campaignId = 0L;
        for (OrderCampaignTOThrift to : orderCampaigns) {
            if (BoxUtils.unboxOrDefault(to.getSource(), 0) == CampaignSourceEnum.POS.getSource()
                    && BoxUtils.unboxOrDefault(to.getTargetType(), 0) == CampaignTargetEnum.ORDER.getType()) {
                campaignId = BoxUtils.unboxOrDefault(to.getCampaignId(), 0L);
                break;
            }
        }
        return campaignId;
    }

    /**
     * 获取整单会员折扣
     */
    public static long getVipDiscountCampaignId(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return -1;
        }
        // No match returns -1 here, unlike the 0 of the POS finders. A VIP whole-order discount
        // with a null campaignId still returns 0.
        long campaignId = -1;
        for (OrderCampaignTO to : orderCampaigns) {
            if (BoxUtils.unboxOrDefault(to.getSource(), 0) == CampaignSourceEnum.VIP_POS.getSource()
                    && BoxUtils.unboxOrDefault(to.getTargetType(), 0) == CampaignTargetEnum.ORDER.getType()
                    && BoxUtils.unboxOrDefault(to.getPreferenceType(), 0) == CampaignTypeEnum.DISCOUNT.getType()) {
                campaignId = BoxUtils.unboxOrDefault(to.getCampaignId(), 0L);
                break;
            }
        }
        return campaignId;
    }

    public static String getVipCouponReduceRule(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return null;
        }
        // Returns the rule of the first VIP whole-order coupon. The result is null when there is
        // no such entry and also when that entry's reduceRule is itself null.
        String reduceRule = null;
        for (OrderCampaignTO to : orderCampaigns) {
            if (BoxUtils.unboxOrDefault(to.getSource(), 0) == CampaignSourceEnum.VIP_POS.getSource()
                    && BoxUtils.unboxOrDefault(to.getTargetType(), 0) == CampaignTargetEnum.ORDER.getType()
                    && BoxUtils.unboxOrDefault(to.getPreferenceType(), 0) == CampaignTypeEnum.COUPON.getType()) {
                reduceRule = to.getReduceRule();
                break;
            }
        }
        return reduceRule;
    }

    /**
     * 去掉定额、折扣优惠
     */
    public static void removeSpecialAndNonVipDiscounts(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return;
        }
        // Removing through the iterator lets entries be deleted during the scan without
        // ConcurrentModificationException. A fixed-size or unmodifiable list throws
        // UnsupportedOperationException on the first removal.
        Iterator<OrderCampaignTO> it = orderCampaigns.iterator();
        while (it.hasNext()) {
            OrderCampaignTO to = it.next();
            // SPECIAL entries are removed whatever their source, but DISCOUNT entries only when
            // they come from VIP_POS. A null type or source compares as -1.
            if (BoxUtils.unboxOrDefault(to.getPreferenceType(), -1) == CampaignTypeEnum.SPECIAL.getType()
                    || (BoxUtils.unboxOrDefault(to.getPreferenceType(), -1) == CampaignTypeEnum.DISCOUNT.getType()
                    && BoxUtils.unboxOrDefault(to.getSource(), -1) == CampaignSourceEnum.VIP_POS.getSource())) {
                it.remove();
            }
        }
    }

    /**
     * 判断是否存在优惠券或者积分的优惠活动
     */
    public static boolean hasCouponOrPointCampaign(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return false;
        }
        boolean hasCouponOrPointCampaign = false;
        for (OrderCampaignTO orderCampaignTO : orderCampaigns) {
            // Returns true at the first coupon or point entry, from any source and with any target
            // type.
            if (BoxUtils.unboxOrDefault(orderCampaignTO.getPreferenceType(), 0) == CampaignTypeEnum.COUPON.getType()
                    || BoxUtils.unboxOrDefault(orderCampaignTO.getPreferenceType(), 0) == CampaignTypeEnum.POINT.getType()) {
                hasCouponOrPointCampaign = true;
                break;
            }
        }
        return hasCouponOrPointCampaign;
    }

    /**
     * 去掉会员定额、全单折扣优惠
     */
    public static void removeVipSpecialAndDiscount(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return;
        }
        Iterator<OrderCampaignTO> it = orderCampaigns.iterator();
        while (it.hasNext()) {
            OrderCampaignTO to = it.next();
            // Here both SPECIAL and DISCOUNT are removed only from VIP_POS entries, whereas
            // removeSpecialAndNonVipDiscounts removes SPECIAL from every source.
            if (BoxUtils.unboxOrDefault(to.getSource(), -1) == CampaignSourceEnum.VIP_POS.getSource()
                    && (BoxUtils.unboxOrDefault(to.getPreferenceType(), -1) == CampaignTypeEnum.SPECIAL.getType()
                    || BoxUtils.unboxOrDefault(to.getPreferenceType(), -1) == CampaignTypeEnum.DISCOUNT.getType())) {
                it.remove();
            }
        }
    }


    /**
     * 过滤菜品优惠券：优惠选品id列表包含当前菜品的会员菜品优惠券
     */
    public static List<OrderCampaignTO> filterDishCoupons(List<OrderCampaignTO> campaignTOS, String dishId) {
        // For null or empty input this returns Collections.emptyList(), which cannot be modified;
        // otherwise it returns a new ArrayList.
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignTOS)) {
            return Collections.emptyList();
        }
        List<OrderCampaignTO> dishCoupons = new ArrayList<>();
        for (OrderCampaignTO campaignTO : campaignTOS) {
            // The emptiness check runs first, so contains is never called on a null dish id list.
            // The match is an exact string equality on dishId.
            if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignTO.getPreferenceDishIds())
                    && BoxUtils.unboxOrDefault(campaignTO.getPreferenceType(), 0) == CampaignTypeEnum.COUPON.getType()
                    && BoxUtils.unboxOrDefault(campaignTO.getTargetType(), 0) == CampaignTargetEnum.DISH.getType()
                    && BoxUtils.unboxOrDefault(campaignTO.getSource(), 0) == CampaignSourceEnum.VIP_POS.getSource()) {
                List<String> campaignDishIds = campaignTO.getPreferenceDishIds();
                if (campaignDishIds.contains(dishId)) {
                    dishCoupons.add(campaignTO);
                }
            }
        }
        return dishCoupons;
    }

    public static List<String> getDishCouponReduceRules(List<OrderCampaignTO> orderCampaigns) {
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(orderCampaigns)) {
            return Collections.emptyList();
        }
        List<String> vipCouponReduceRules = new ArrayList<>();
        for (OrderCampaignTO campaignTO : orderCampaigns) {
            // Null entries in the list are skipped. The result holds one rule per matching entry,
            // in list order, with duplicates and null rules kept.
            if (campaignTO != null && BoxUtils.unboxOrDefault(campaignTO.getSource(), 0) == CampaignSourceEnum.VIP_POS.getSource()
                    && BoxUtils.unboxOrDefault(campaignTO.getTargetType(), 0) == CampaignTargetEnum.DISH.getType()
                    && BoxUtils.unboxOrDefault(campaignTO.getPreferenceType(), 0) == CampaignTypeEnum.COUPON.getType()) {
                vipCouponReduceRules.add(campaignTO.getReduceRule());
            }
        }
        return vipCouponReduceRules;
    }
}
