/*
 * Keeps member rules in four static concurrent maps that last for the life of the process:
 * order-discount rules by campaign id, point rules by order id, and full-reduction and dish coupon
 * rules by coupon id. Each cache has a put method that skips null keys and a getter that returns
 * null for a null or unknown key. Only the point-rule cache ever removes entries, when null is
 * cached for an order. The other caches only add or overwrite entries.
 */
package com.sankuai.sjst.ls.order.calculate;

import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleBO;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.FullCouponRule;
import com.sankuai.sjst.ls.bo.crm.PointRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会员规则缓存：会员折扣（按活动 id）、积分规则（按订单号）、满减券与菜品券（按券 id）
 */
public final class VipRuleCacheUtils {

    /**
     * ConcurrentHashMap throws on null keys and values, and get with a null key throws too, which
     * is why every put and get in this class checks for null first.
     */
    private static final Map<Long, OrderDiscountRule> CAMPAIGN_RULES = new ConcurrentHashMap<>();

    private static final Map<String, PointRule> POINT_RULES = new ConcurrentHashMap<>();

    private static final Map<String, FullCouponRule> FULL_COUPON_RULES = new ConcurrentHashMap<>();

    private static final Map<String, DishCouponRule> DISH_COUPON_RULES = new ConcurrentHashMap<>();

    private VipRuleCacheUtils() {
    }

    /**
     * 缓存会员折扣活动（取第一条优惠规则的折扣）
     */
    public static void cacheCampaignRule(CampaignBaseBO campaign) {
        if (campaign == null || campaign.getCampaignId() == null) {
            return;
        }
        // Takes the first rule with a non-null value, so rules [null, no value, 88, 90] give 88.
        // If no rule has a value, nothing is cached and any earlier entry for the campaign stays.
        Integer discount = null;
        if (campaign.getRules() != null) {
            for (CampaignPreferenceRuleBO rule : campaign.getRules()) {
                if (rule != null && rule.getPreferenceValue() != null) {
                    discount = rule.getPreferenceValue();
                    break;
                }
            }
        }
        if (discount == null) {
            return;
        }
        // A campaign id cached again replaces the earlier rule.
        CAMPAIGN_RULES.put(campaign.getCampaignId(), OrderDiscountRule.create(campaign.getCampaignId(), campaign.getTitle(), discount));
    }

    public static OrderDiscountRule getCampaignRuleCache(Long campaignId) {
        return campaignId == null ? null : CAMPAIGN_RULES.get(campaignId);
    }

    public static void cachePointRule(String orderId, PointRule pointRule) {
        if (orderId == null) {
            return;
        }
        // Caching null removes the order's entry, since the map cannot hold null, and getPointRule
        // then returns null.
        if (pointRule == null) {
            POINT_RULES.remove(orderId);
        } else {
            POINT_RULES.put(orderId, pointRule);
        }
    }

    public static PointRule getPointRule(String orderId) {
        return orderId == null ? null : POINT_RULES.get(orderId);
    }

    public static void cacheFullCouponRules(List<FullCouponRule> rules) {
        if (rules == null) {
            return;
        }
        for (FullCouponRule rule : rules) {
            if (rule != null && rule.couponId != null) {
                // When coupon ids repeat, the last rule in the list is the one kept.
                FULL_COUPON_RULES.put(rule.couponId, rule);
            }
        }
    }

    public static FullCouponRule getFullCouponRule(String couponId) {
        return couponId == null ? null : FULL_COUPON_RULES.get(couponId);
    }

    public static void cacheDishCouponRules(List<DishCouponRule> rules) {
        if (rules == null) {
            return;
        }
        for (DishCouponRule rule : rules) {
            if (rule != null && rule.couponId != null) {
                DISH_COUPON_RULES.put(rule.couponId, rule);
            }
        }
    }

    public static DishCouponRule getDishCouponRule(String couponId) {
        return couponId == null ? null : DISH_COUPON_RULES.get(couponId);
    }

    /**
     * 按券 id 取菜品券规则，未缓存的券不在结果中
     */
    public static List<DishCouponRule> getDishCouponRules(List<String> couponIds) {
        // The result follows the order of couponIds and repeats a rule for a repeated id. Null and
        // unknown ids are skipped, and a null list gives an empty one.
        List<DishCouponRule> rules = new ArrayList<>();
        if (couponIds == null) {
            return rules;
        }
        for (String couponId : couponIds) {
            DishCouponRule rule = getDishCouponRule(couponId);
            if (rule != null) {
                rules.add(rule);
            }
        }
        return rules;
    }
}
