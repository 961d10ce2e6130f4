/*
 * Static calculations for member checkout: picking the best full-reduction coupon, matching dish
 * coupons to the dish units added since the previous step, summing coupon and point reductions
 * from an order's campaign list, and sizing the point deduction. Dish matching and per-sku
 * counting ignore null, combo, weighed and retreated dishes. In both, a dish already present in
 * the previous step contributes only its count increase, found through dishNos and findDishByNo.
 * Point results start from payableAmount, which already subtracts dish coupon reductions, and then
 * apply the order's cached PointRule in buildPointInfo.
 */
package com.sankuai.erp.checkout.campaign.vip.helper;

import android.text.TextUtils;

import com.sankuai.erp.checkout.campaign.vip.bean.PointInfo;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateResult;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.FullCouponRule;
import com.sankuai.sjst.ls.bo.crm.PointRule;
import com.sankuai.sjst.ls.order.calculate.VipRuleCacheUtils;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CampaignToHelper
 *
 **/
public class VipCampaignCalculator {

    /***
     * 获取最优折扣券
     *
     * @param amount      总消费金额
     * @param couponRules 折扣券列表
     * @return couponId
     */
    public static String findBestCouponId(int amount, List<FullCouponRule> couponRules) {
        if (CollectionUtils.isEmpty(couponRules)) {
            return null;
        }

        // 满减券优惠金额
        int couponDiscount = 0;
        FullCouponRule targetcouponRule = null;
        // Keeps the enabled coupon with the strictly largest reduction whose threshold is met,
        // where targetAmount 0 means no threshold; on a tie the earlier rule stays. Example:
        // amount 5000 with {500, target 3000}, {1000, target 8000} and {800, target 0} picks the
        // 800 coupon, because the 1000 one needs 8000.
        for (FullCouponRule couponRule : couponRules) {
            // Because couponDiscount starts at 0, a rule with zero or negative reduction is never
            // chosen.
            if (couponRule.reduction <= couponDiscount) {
                continue;
            }

            if (!couponRule.enable) {
                continue;
            }

            if (couponRule.targetAmount != 0 && couponRule.targetAmount > amount) {
                continue;
            }

            couponDiscount = couponRule.reduction;
            targetcouponRule = couponRule;
        }

        if (targetcouponRule == null || targetcouponRule.reduction <= 0) {
            return null;
        }

        return targetcouponRule.couponId;
    }

    /***
     * 获取匹配的菜品优惠券ID
     *
     * @param dishes      累计菜品
     * @param nowDishes   当前下单菜品
     * @param couponRules 优惠券
     * @return List<String>
     */
    public static List<String> matchedDishCouponIds(List<OrderDishTO> dishes, List<OrderDishTO> nowDishes, List<DishCouponRule> couponRules) {
        return couponIds(matchedDishCouponRules(dishes, nowDishes, couponRules));
    }

    /**
     * 优惠券ID
     * @param couponRules 优惠券
     * @return List<String>
     */
    public static List<String> couponIds(List<DishCouponRule> couponRules) {
        // Returns a new mutable list even for empty input; null rules are dropped, but a null
        // couponId is kept.
        List<String> couponIds = new ArrayList<>();
        if (CollectionUtils.isEmpty(couponRules)) {
            return couponIds;
        }
        for (DishCouponRule rule : couponRules) {
            if (rule == null) {
                continue;
            }
            couponIds.add(rule.couponId);
        }
        return couponIds;
    }

    /**
     * 匹配的菜品优惠券
     * @param dishes 累计菜品
     * @param lastStepDishes  上一步骤菜品
     * @param couponRules 优惠券
     * @return List<DishCouponRule>
     **/
    public static List<DishCouponRule> matchedDishCouponRules(List<OrderDishTO> dishes, List<OrderDishTO> lastStepDishes, List<DishCouponRule> couponRules) {
        // Returns an immutable empty list when there are no dishes or no rules.
        if (CollectionUtils.isEmpty(dishes) || CollectionUtils.isEmpty(couponRules)) {
            return Collections.emptyList();
        }

        // 上一步骤菜品的编号
        List<String> lastStepDishNos = dishNos(lastStepDishes);
        // Maps skuId to the number of units that can still be matched in this step.
        Map<Integer, Integer> skuCountMap = new HashMap<>(5);
        for (OrderDishTO dish : dishes) {

            // 过滤不必要的菜品
            if (isSkippedDish(dish)) {
                continue;
            }

            OrderDishTO currentDish = new OrderDishTO(dish);
            boolean isContainsDish = skuCountMap.containsKey(dish.getSkuId());

            // 上一步骤已有的菜品只统计新增数量
            if (lastStepDishNos.contains(dish.getDishNo())) {
                int currentCount = 0;
                OrderDishTO lastStepDish = findDishByNo(lastStepDishes, dish.getDishNo());

                if (lastStepDish != null) {
                    currentCount = BoxUtils.unboxOrDefault(dish.getCount(), 0) - BoxUtils.unboxOrDefault(lastStepDish.getCount(), 0);
                }

                currentDish.setCount(currentCount);
                if (currentCount > 0) {
                    if (isContainsDish) {
                        skuCountMap.put(dish.getSkuId(), skuCountMap.get(dish.getSkuId()) + currentCount);
                    } else {
                        skuCountMap.put(dish.getSkuId(), currentCount);
                    }
                }
            } else {
                // A dish that is new in this step contributes its whole count.
                if (isContainsDish) {
                    skuCountMap.put(dish.getSkuId(), skuCountMap.get(dish.getSkuId()) + currentDish.getCount());
                } else {
                    skuCountMap.put(dish.getSkuId(), currentDish.getCount());
                }
            }
        }

        // 获取match的dish rule
        List<DishCouponRule> matchedDishCouponRules = new ArrayList<>();
        // Each matching enabled rule uses up one unit of its sku. With 2 units of sku 7 and three
        // rules for sku 7, only the first two rules in list order match.
        for (DishCouponRule rule : couponRules) {
            if (rule == null || !rule.enable || !skuCountMap.containsKey(rule.skuId)) {
                continue;
            }
            int count = skuCountMap.get(rule.skuId);
            if (count > 0) {
                matchedDishCouponRules.add(rule);
                skuCountMap.put(rule.skuId, --count);
            }
        }

        return matchedDishCouponRules;
    }


    /**
     * 是否跳过菜品
     * @param dish 菜品
     * @return boolean
     **/
    private static boolean isSkippedDish(OrderDishTO dish) {
        // Weighed dishes, combos and retreated dishes are never matched against dish coupons.
        return (dish == null || dish.isDishCombo() || dish.getWeight()) || DishStatusHelper.isRetreat(dish.getStatus());
    }

    /**
     * 可支付金额
     * 可支付金额 = 订单金额 - 会员折扣 - 会员抹零 - 菜品优惠券减免
     * @return int
     */
    public static int payableAmount(OrderCalculateResult result) {
        // Requires getXiaoMeiCalculateResult to be non-null. Example: amount 10000, member
        // reduction 500, rounding-off 30 and dish coupons 800 leave 8670.
        return result.getAmount() -
                // 会员折扣
                result.getXiaoMeiCalculateResult().memberReductionPrice
                -
                // 会员抹零
                result.getXiaoMeiCalculateResult().discountReductionPrice
                -
                // 菜品优惠券
                dishCouponReduceAmount(result.getOrderCampaigns());
    }

    /**
     * 扣除指定金额后的可支付金额
     */
    private static int remainingAfterDeduct(OrderCalculateResult result, int deductAmount) {
        // The result can go negative when deductAmount exceeds the payable amount; buildPointInfo
        // then clamps the limit to 0.
        int payableAmount = payableAmount(result);
        return payableAmount - deductAmount;
    }

    public static int totalPointReduction(OrderCalculateParam orderCalculateParam) {
        List<OrderCampaignTO> orderCampaigns = orderCalculateParam.getOrderCampaigns();
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return 0;
        }
        int count = 0;
        // Sums the preferenceValue of point campaigns from the VIP POS source; a missing value
        // counts as 0.
        for (OrderCampaignTO orderCampaign : orderCampaigns) {
            if (ObjectUtils.equalsNullSafe(orderCampaign.getSource(), CampaignSourceEnum.VIP_POS.getSource()) &&
                    ObjectUtils.equalsNullSafe(orderCampaign.getPreferenceType(), CampaignTypeEnum.POINT.getType())) {
                count += BoxUtils.unboxOrDefault(orderCampaign.getPreferenceValue(), 0);
            }
        }

        return count;
    }

    /**
     * 菜品优惠券的减免金额
     * @param orderCampaigns 菜品优惠券
     * @return int
     **/
    public static int dishCouponReduceAmount(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return 0;
        }
        int amount = 0;
        // Adds the reduceAmount of each dish-level VIP POS coupon; a missing amount counts as 0.
        for (OrderCampaignTO orderCampaign : orderCampaigns) {
            if (isDishCouponCampaign(orderCampaign)) {
                amount += BoxUtils.unboxOrDefault(orderCampaign.getReduceAmount(), 0);
            }
        }

        return amount;
    }

    /**
     * 是否是菜品优惠券
     * @param campaign OrderCampaignTO
     * @return boolean
     **/
    public static boolean isDishCouponCampaign(OrderCampaignTO campaign) {
        if (campaign == null) {
            return false;
        }

        // All three checks must hold: VIP POS source, coupon preference type and dish target.
        return ObjectUtils.equalsNullSafe(campaign.getSource(), CampaignSourceEnum.VIP_POS.getSource()) &&
                ObjectUtils.equalsNullSafe(campaign.getPreferenceType(), CampaignTypeEnum.COUPON.getType()) &&
                ObjectUtils.equalsNullSafe(campaign.getTargetType(), CampaignTargetEnum.DISH.getType());
    }

    /**
     * 是否是整单优惠券
     * @param campaign OrderCampaignTO
     * @return boolean
     **/
    private static boolean isOrderCouponCampaign(OrderCampaignTO campaign) {
        if (campaign == null) {
            return false;
        }

        return ObjectUtils.equalsNullSafe(campaign.getSource(), CampaignSourceEnum.VIP_POS.getSource()) &&
                ObjectUtils.equalsNullSafe(campaign.getPreferenceType(), CampaignTypeEnum.COUPON.getType()) &&
                ObjectUtils.equalsNullSafe(campaign.getTargetType(), CampaignTargetEnum.ORDER.getType());
    }

    /**
     * 优惠券减免整单金额
     * @param orderCampaigns 整单优惠券
     * @return int
     **/
    public static int orderCouponReduceAmount(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return 0;
        }
        // Returns the amount of the first order-level coupon only, not a sum over several.
        for (OrderCampaignTO orderCampaign : orderCampaigns) {
            if (isOrderCouponCampaign(orderCampaign)) {
                return BoxUtils.unboxOrDefault(orderCampaign.getReduceAmount(), 0);
            }
        }
        return 0;
    }

    /**
     * 获取到整单优惠券的规则
     * @param orderCampaigns 整单优惠券
     * @return String
     **/
    public static String findCouponReduceRule(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return null;
        }
        // As in orderCouponReduceAmount, only the first order-level coupon counts; returns null
        // when there is none.
        for (OrderCampaignTO orderCampaign : orderCampaigns) {
            if (orderCampaign == null) {
                continue;
            }

            if (isOrderCouponCampaign(orderCampaign)) {
                return orderCampaign.getReduceRule();
            }
        }
        return null;
    }

    /**
     * 根据规则获取菜品优惠券减免金额
     * @param orderCampaigns 订单活动
     * @param rules 规则
     * @return int
     **/
    public static int reduceAmountByRules(List<OrderCampaignTO> orderCampaigns, List<String> rules) {
        if (CollectionUtils.isEmpty(rules) || CollectionUtils.isEmpty(orderCampaigns)) {
            return 0;
        }
        int count = 0;
        for (OrderCampaignTO orderCampaign : orderCampaigns) {
            // A campaign counts only if it is a dish coupon and its reduceRule appears in rules,
            // compared with equals.
            if (!rules.contains(orderCampaign.getReduceRule()) || !isDishCouponCampaign(orderCampaign)) {
                continue;
            }
            count += BoxUtils.unboxOrDefault(orderCampaign.getReduceAmount(), 0);
        }

        return count;
    }

    /**
     * 获取优惠券规则
     * @param orderCampaigns 优惠券规则
     * @return List<String>
     **/
    public static List<String> couponReduceRules(List<OrderCampaignTO> orderCampaigns) {
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return Collections.emptyList();
        }
        // Keeps list order and duplicates, and skips dish coupons whose reduceRule is empty.
        List<String> couponRules = new ArrayList<>();
        for (OrderCampaignTO orderCampaign : orderCampaigns) {
            if (isDishCouponCampaign(orderCampaign) && !TextUtils.isEmpty(orderCampaign.getReduceRule())) {
                couponRules.add(orderCampaign.getReduceRule());
            }
        }
        return couponRules;
    }

    /**
     * 按sku统计菜品数量
     * @param dishes 全部的菜品
     * @param lastStepDishes 上一步的菜品
     * @return Map<Integer, Integer>
     **/
    public static Map<Integer, Integer> dishCountsBySku(List<OrderDishTO> dishes, List<OrderDishTO> lastStepDishes) {
        // Returns a mutable map in every case, empty when there are no dishes.
        Map<Integer, Integer> couponDishMap = new HashMap<>();

        if (CollectionUtils.isEmpty(dishes)) {
            return couponDishMap;
        }

        List<String> lastStepDishNos = dishNos(lastStepDishes);
        for (OrderDishTO currentDish : dishes) {
            // 该sku已统计的数量
            int currentCount = currentDish != null && couponDishMap.containsKey(currentDish.getSkuId()) ? couponDishMap.get(currentDish.getSkuId()) : 0;
            if (currentDish == null || currentDish.getWeight() || currentDish.isDishCombo() ||
                    DishStatusHelper.isRetreat(currentDish.getStatus())) {
                continue;
            }

            if (lastStepDishNos.contains(currentDish.getDishNo())) {
                int numb = 0;
                OrderDishTO lastStepDish = findDishByNo(lastStepDishes, currentDish.getDishNo());
                if (lastStepDish != null) {
                    numb = BoxUtils.unboxOrDefault(currentDish.getCount(), 0) - BoxUtils.unboxOrDefault(lastStepDish.getCount(), 0);
                }
                // Unlike matchedDishCouponRules, a decreased or unchanged dish still puts its sku
                // into the map with 0 added. Example: previous count 3 and current count 2 give
                // numb -1, so 0 is added.
                currentCount += numb >= 0 ? numb : 0;
                couponDishMap.put(currentDish.getSkuId(), currentCount);
            } else {
                // A dish that is new in this step adds its full count to the sku total.
                couponDishMap.put(currentDish.getSkuId(), currentDish.getCount() + currentCount);
            }
        }

        return couponDishMap;
    }

    private static OrderDishTO findDishByNo(List<OrderDishTO> dishes, String dishNo) {
        // Returns the first dish with an equal dishNo, or null for an empty list or an empty
        // dishNo.
        if (CollectionUtils.isEmpty(dishes) || TextUtils.isEmpty(dishNo)) {
            return null;
        }

        for (OrderDishTO dishTO : dishes) {
            if (dishTO == null || !dishNo.equals(dishTO.getDishNo())) {
                continue;
            }

            return dishTO;
        }
        return null;
    }

    private static List<String> dishNos(List<OrderDishTO> dishes) {
        if (CollectionUtils.isEmpty(dishes)) {
            return Collections.emptyList();
        }

        // Null dishes are skipped; a null dishNo is kept as an entry.
        List<String> dishNos = new ArrayList<>();
        for (OrderDishTO dish : dishes) {

            if ((dish == null)) {
                continue;
            }
            dishNos.add(dish.getDishNo());
        }
        return dishNos;
    }

    public static PointInfo calculatePointInfo(OrderCalculateResult result, int deductAmount, int unUsedPointCount) {
        int remaining = remainingAfterDeduct(result, deductAmount);

        // Both point entry points look up the PointRule cached for this order id.
        PointRule pointAdvise = VipRuleCacheUtils.getPointRule(result.getOrderId());

        PointInfo pointPayDetailDTO = buildPointInfo(pointAdvise, remaining, unUsedPointCount, 0);
        // The default input is the advised value, so the input points and their reduction equal
        // the advice.
        pointPayDetailDTO.setPointInput(pointPayDetailDTO.getPointAdvise());
        pointPayDetailDTO.setPointInputReduction(pointPayDetailDTO.getPointAdviseReduction());
        return pointPayDetailDTO;
    }

    public static PointInfo calculatePointInfoWithInput(OrderCalculateResult result, int deductAmount, int unUsedPointCount, int inputPoint) {
        int remaining = remainingAfterDeduct(result, deductAmount);

        PointRule pointAdvise = VipRuleCacheUtils.getPointRule(result.getOrderId());

        // The caller's inputPoint is passed through without being limited to pointLimit or
        // pointAdvise.
        return buildPointInfo(pointAdvise, remaining, unUsedPointCount, inputPoint);
    }

    private static PointInfo buildPointInfo(PointRule pointAdvise, int remaining, int unUsedCount, int inputPoint) {
        PointInfo pointInfo = new PointInfo();
        // A missing rule or a non-positive rate yields an empty PointInfo, which also keeps a zero
        // cashRate from being used as a divisor below.
        if (pointAdvise == null || pointAdvise.useRate <= 0 || pointAdvise.cashRate <= 0) {
            return pointInfo;
        }

        int cashRate = pointAdvise.cashRate;
        int useRate = pointAdvise.useRate;
        int amountLimit = pointAdvise.amount;

        // 按使用比例计算可抵扣积分上限
        int limit = (int) ((long) remaining * useRate / 100) / 100 * cashRate - unUsedCount;
        limit = limit <= 0 ? 0 : limit;
        // The rule's amount caps only the usable and advised points; the pointLimit stored below
        // is the value before this cap.
        int usable = Math.min(limit, amountLimit);

        // 建议积分取 cashRate 的整数倍
        int advise = usable - usable % cashRate;

        pointInfo.setPointLimit(limit);
        pointInfo.setPointAdvise(advise);
        // Each cashRate points reduce the amount by 100; for example, 400 / 10 * 100 = 4000. An
        // input that is not a multiple of cashRate is truncated, so 405 points also give 4000.
        pointInfo.setPointAdviseReduction(advise / cashRate * 100);
        pointInfo.setPointInput(inputPoint);
        pointInfo.setPointInputReduction(inputPoint / cashRate * 100);

        return pointInfo;
    }

}
