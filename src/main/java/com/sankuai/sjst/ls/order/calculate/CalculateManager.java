/*
 * Computes an order's totals in fen from its dishes, campaigns and payments, in five stages that
 * each feed the next. Priced dish lines are summed first. Dish campaigns then lower a remaining
 * amount kept per dish. Order campaigns then apply one after another to what the dish stage left,
 * and each is capped by what is still left. Manual reduction, rounding-off and a units-digit
 * discount then cut the amount due, and paid payments give the change. Campaign and dish objects
 * from the parameter are modified in place, and the result holds lists that release sets to null.
 */
package com.sankuai.sjst.ls.order.calculate;

import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateResult;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;
import com.sankuai.sjst.ls.bo.campaign.rule.FullReduceOrderRule;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.FullCouponRule;
import com.sankuai.sjst.ls.bo.crm.PointRule;
import com.sankuai.sjst.ls.bo.crm.VipInfo;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;
import com.sankuai.sjst.ls.common.constant.config.OddmentEnum;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 订单计算：由菜品、优惠、支付算出订单金额、优惠、抹零、应收与已付，金额单位：分
 * <p>
 * 1. 菜品原价合计为订单金额；
 * 2. 依次计算菜品优惠（折扣、特价/会员价、赠送、第二份、菜品券），得到各菜品的优惠后单价；
 * 3. 以菜品优惠后的合计为基数，依次计算整单优惠（折扣、免单、满减、会员券、积分）；
 * 4. 扣除手动减免，按抹零方式与尾数优惠抹零，得到应收；
 * 5. 已支付的支付合计为已付。
 */
public final class CalculateManager {

    /**
     * PayStatus：已支付
     */
    private static final int PAY_STATUS_PAYED = 3;

    /**
     * DishStatus：已退菜
     */
    private static final int DISH_STATUS_RETREAT = 2;

    /**
     * The target codes are cached here. A campaign whose target is null or any other code takes
     * part in neither stage.
     */
    private static final int DISH = CampaignTargetTypeEnum.DISH.getCode();
    private static final int ORDER = CampaignTargetTypeEnum.ORDER.getCode();

    private CalculateManager() {
    }

    public static OrderCalculateResult calculate(OrderCalculateParam param) {
        OrderCalculateResult result = new OrderCalculateResult();
        if (param == null) {
            return result;
        }
        result.setOrderId(param.getOrderId());
        VipInfo vipInfo = param.getVipInfo();

        // 1. 计价的菜品与各行原价
        List<OrderDishTO> allDishes = param.getOrderDishes() == null ? new ArrayList<OrderDishTO>() : new ArrayList<>(param.getOrderDishes());
        // Dish numbers act as keys. A repeated number keeps only the last dish here and in lines,
        // although amount below still adds every occurrence.
        Map<String, OrderDishTO> dishesByNo = new HashMap<>();
        for (OrderDishTO dish : allDishes) {
            if (dish != null && dish.getDishNo() != null) {
                dishesByNo.put(dish.getDishNo(), dish);
            }
        }
        // Insertion order is kept so that the order-level dish coupon later picks the first
        // matching dish in input order.
        Map<String, Integer> lines = new LinkedHashMap<>();
        int amount = 0;
        int memberAmount = 0;
        for (OrderDishTO dish : allDishes) {
            if (dish == null || dish.getDishNo() == null || !isPriced(dish, dishesByNo)) {
                continue;
            }
            int line = lineOf(dish, unitPrice(dish));
            lines.put(dish.getDishNo(), line);
            amount += line;
            // memberAmount prices a line at the member price when that price is above zero: 2 ×
            // 1200 gives 2400 instead of 2 × 1500 = 3000. It is only reported and feeds no later
            // stage.
            memberAmount += dish.getMemberPrice() != null && dish.getMemberPrice() > 0 ? lineOf(dish, dish.getMemberPrice()) : line;
        }
        // remains starts equal to lines, and each dish campaign lowers it per dish.
        Map<String, Integer> remains = new HashMap<>(lines);

        List<OrderCampaignTO> campaigns = new ArrayList<>();
        if (param.getOrderCampaigns() != null) {
            for (OrderCampaignTO campaign : param.getOrderCampaigns()) {
                // Cancelled campaigns are dropped here, so they are neither applied nor returned
                // in the result.
                if (campaign != null && !Boolean.TRUE.equals(campaign.getIsCanceled())) {
                    campaigns.add(campaign);
                }
            }
        }

        // 2. 菜品优惠
        int dishDiscount = 0;
        List<OrderDishTO> dishCouponDishes = new ArrayList<>();
        for (OrderCampaignTO campaign : campaigns) {
            if (!isTarget(campaign, DISH)) {
                continue;
            }
            int reduce = 0;
            for (String dishNo : preferenceDishes(campaign, lines.keySet(), dishesByNo)) {
                OrderDishTO dish = dishesByNo.get(dishNo);
                int remain = remains.get(dishNo);
                // The cap lets stacked campaigns share one dish: a 3000 line reduced by 2500 and
                // then by 1000 loses 2500 and then only 500.
                int dishReduce = Math.min(remain, dishReduction(campaign, dish, lines.get(dishNo), vipInfo, dishCouponDishes));
                remains.put(dishNo, remain - dishReduce);
                reduce += dishReduce;
            }
            // When no dish was reduced and the campaign lists no target ids, the incoming
            // reduceAmount becomes the campaign total. It counts toward dishDiscount but is not
            // taken off any dish's remains.
            if (reduce == 0 && campaign.getReduceAmount() != null && preferenceDishIdsEmpty(campaign)) {
                reduce = campaign.getReduceAmount();
            }
            // This overwrite must come after the dish loop, because the fallback in dishReduction
            // reads the incoming reduceAmount while the loop runs.
            campaign.setReduceAmount(reduce);
            dishDiscount += reduce;
        }
        for (Map.Entry<String, Integer> entry : remains.entrySet()) {
            OrderDishTO dish = dishesByNo.get(entry.getKey());
            double quantity = quantityOf(dish);
            dish.setTotalPrice(entry.getValue());
            // The actual price is the remaining line per unit, so 2500 left on 2 units gives 1250.
            // A zero quantity falls back to the unit price instead of dividing by zero.
            dish.setActualPrice(quantity > 0 ? (int) Math.round(entry.getValue() / quantity) : unitPrice(dish));
        }
        // Floored at zero because the fallback amounts above are not capped by the dish lines.
        int dishAmount = Math.max(0, amount - dishDiscount);

        // 3. 整单优惠
        int remain = dishAmount;
        int orderDiscount = 0;
        int memberReduction = 0;
        for (OrderCampaignTO campaign : campaigns) {
            if (!isTarget(campaign, ORDER)) {
                continue;
            }
            // Each order campaign sees what earlier ones left, so list order matters. On 10000, a
            // 1000 reduction followed by a 90 discount takes 1000 and then 900, while the reverse
            // order takes 1000 twice. The clamp keeps remain from going negative.
            int reduce = Math.max(0, Math.min(remain, orderReduction(campaign, param, remain, vipInfo, dishesByNo, lines, dishCouponDishes)));
            if (isVipDiscount(campaign, vipInfo)) {
                memberReduction += reduce;
            }
            campaign.setReduceAmount(reduce);
            remain -= reduce;
            orderDiscount += reduce;
        }

        // 4. 手动减免与抹零
        int reductionPrice = Math.max(0, Math.min(remain, param.getReductionPrice()));
        remain -= reductionPrice;
        int autoOddment = 0;
        int oddmentType = param.getAutoOddmentType();
        if (oddmentType == OddmentEnum.ODDMENT_ROUND_TO_JIAO.getCode()) {
            // remain is not negative here, so neither is the modulus. 12345 gives 5 under code 1
            // and 45 under code 2, and every other code takes nothing.
            autoOddment = remain % 10;
        } else if (oddmentType == OddmentEnum.ODDMENT_ROUND_TO_YUAN.getCode()) {
            autoOddment = remain % 100;
        }
        remain -= autoOddment;
        // 尾数优惠：应收的元位尾数命中配置时，再减配置的元数
        if (param.getOminousStrategy() != null && !param.getOminousStrategy().isEmpty()) {
            // Example: 12300 is 123 yuan, whose units digit is 3. A mapping of 3 to 1 takes a
            // further 100, leaving 12200 and adding 100 to autoOddment. This applies once, and the
            // new digit is not checked again.
            Integer discount = param.getOminousStrategy().get((remain / 100) % 10);
            if (discount != null && discount > 0) {
                int ominous = Math.min(remain, discount * 100);
                autoOddment += ominous;
                remain -= ominous;
            }
        }

        // 5. 已付
        int payed = 0;
        if (param.getOrderPays() != null) {
            for (OrderPayTO pay : param.getOrderPays()) {
                // Only payments with status 3 and a non-null amount are summed.
                if (pay != null && pay.getStatus() != null && pay.getStatus() == PAY_STATUS_PAYED && pay.getPayed() != null) {
                    payed += pay.getPayed();
                }
            }
        }

        result.setAmount(amount);
        result.setMemberAmount(memberAmount);
        result.setDishAmount(dishAmount);
        result.setDishDiscountTotalPrice(dishDiscount);
        result.setOrderDiscountTotalPrice(orderDiscount);
        result.setCampaignAmount(dishDiscount + orderDiscount);
        result.setReductionPrice(reductionPrice);
        result.setAutoOddment(autoOddment);
        // 找零 = 已付 - 应收，负数为尚欠
        result.setChangeOddment(payed - remain);
        result.setReceivable(remain);
        result.setPayed(payed);
        result.setOrderCampaigns(campaigns);
        result.setAllDishes(allDishes);
        result.getXiaoMeiCalculateResult().memberReductionPrice = memberReduction;
        // The rounding-off amount is reported here only when a member discount took effect;
        // otherwise this is zero.
        result.getXiaoMeiCalculateResult().discountReductionPrice = memberReduction > 0 ? autoOddment : 0;
        result.getXiaoMeiCalculateResult().dishCouponDishes = dishCouponDishes;
        return result;
    }

    /**
     * 结果用完后交回：清空其中的列表
     */
    public static void release(OrderCalculateResult result) {
        if (result == null) {
            return;
        }
        // After release the campaign and dish lists are null, so callers must read them before
        // calling it.
        result.setOrderCampaigns(null);
        result.setAllDishes(null);
        result.getXiaoMeiCalculateResult().dishCouponDishes = null;
    }

    /**
     * 退菜不计价；套餐内的子菜由套餐计价，不单独计价；加料等其他子菜单独计价
     */
    private static boolean isPriced(OrderDishTO dish, Map<String, OrderDishTO> dishesByNo) {
        if (dish.getStatus() != null && dish.getStatus() == DISH_STATUS_RETREAT) {
            return false;
        }
        if (dish.getParentDishNo() == null || dish.getParentDishNo().isEmpty()) {
            return true;
        }
        OrderDishTO parent = dishesByNo.get(dish.getParentDishNo());
        // A parent number that matches no dish counts as having no parent, so the child is priced
        // on its own.
        return parent == null || !parent.isDishCombo();
    }

    /**
     * 单价：改价后的价格，未改价为原价
     */
    private static int unitPrice(OrderDishTO dish) {
        // A revised price is used only when reviseType is positive and the revised price is
        // present. A missing price counts as 0.
        if (dish.getReviseType() != null && dish.getReviseType() > 0 && dish.getRevisedPrice() != null) {
            return dish.getRevisedPrice();
        }
        return dish.getPrice() == null ? 0 : dish.getPrice();
    }

    private static double quantityOf(OrderDishTO dish) {
        // A missing count or weight count defaults to 1, so count 2 with weight count 0.5 gives
        // 1.0.
        int count = dish.getCount() == null ? 1 : dish.getCount();
        double weightCount = dish.getWeightCount() == null ? 1D : dish.getWeightCount();
        return count * weightCount;
    }

    private static int lineOf(OrderDishTO dish, int unitPrice) {
        // Halves round up, so 1299 × 1.5 = 1948.5 gives 1949.
        return (int) Math.round(unitPrice * quantityOf(dish));
    }

    private static boolean isTarget(OrderCampaignTO campaign, int targetType) {
        return campaign.getTargetType() != null && campaign.getTargetType() == targetType;
    }

    private static boolean is(OrderCampaignTO campaign, CampaignPreferenceTypeEnum type) {
        return campaign.getPreferenceType() != null && campaign.getPreferenceType() == type.getCode();
    }

    private static boolean preferenceDishIdsEmpty(OrderCampaignTO campaign) {
        return campaign.getPreferenceDishIds() == null || campaign.getPreferenceDishIds().isEmpty();
    }

    private static int value(OrderCampaignTO campaign) {
        return campaign.getPreferenceValue() == null ? 0 : campaign.getPreferenceValue();
    }

    private static int discountReduction(int price, int discount) {
        // discount is the percentage of price that is kept: 85 on 1000 keeps 850 and reduces 150.
        // Values outside 0 to 99 reduce nothing, while 0 reduces the whole price.
        if (discount < 0 || discount >= 100) {
            return 0;
        }
        return price - (int) Math.round(price * discount / 100D);
    }

    /**
     * 菜品优惠作用的菜品：指定了菜品的用指定菜品，会员价作用于全部有会员价的菜品
     */
    private static List<String> preferenceDishes(OrderCampaignTO campaign, Set<String> pricedDishes, Map<String, OrderDishTO> dishesByNo) {
        List<String> dishNos = new ArrayList<>();
        if (!preferenceDishIdsEmpty(campaign)) {
            // Ids are de-duplicated so a dish listed twice is reduced once, and ids that are not
            // priced dishes are dropped.
            for (String dishNo : new HashSet<>(campaign.getPreferenceDishIds())) {
                if (pricedDishes.contains(dishNo)) {
                    dishNos.add(dishNo);
                }
            }
        } else if (is(campaign, CampaignPreferenceTypeEnum.SPECIAL)) {
            // Without target ids, only a special-price campaign picks dishes, namely the priced
            // dishes with a member price. Other types get an empty list and can only use the
            // fallback in calculate.
            for (String dishNo : pricedDishes) {
                OrderDishTO dish = dishesByNo.get(dishNo);
                if (dish.getMemberPrice() != null && dish.getMemberPrice() > 0) {
                    dishNos.add(dishNo);
                }
            }
        }
        return dishNos;
    }

    private static int dishReduction(OrderCampaignTO campaign, OrderDishTO dish, int line, VipInfo vipInfo, List<OrderDishTO> dishCouponDishes) {
        int unitPrice = unitPrice(dish);
        if (is(campaign, CampaignPreferenceTypeEnum.DISCOUNT) || is(campaign, CampaignPreferenceTypeEnum.CUSTOM_DISCOUNT)) {
            return discountReduction(line, value(campaign));
        }
        if (is(campaign, CampaignPreferenceTypeEnum.CUSTOM_FREE)) {
            return line;
        }
        if (is(campaign, CampaignPreferenceTypeEnum.SPECIAL)) {
            // 会员价（reduceRule 为 true）或特价
            int special = "true".equals(campaign.getReduceRule()) && dish.getMemberPrice() != null && dish.getMemberPrice() > 0
                    ? dish.getMemberPrice() : value(campaign);
            return special > 0 ? Math.max(0, line - lineOf(dish, special)) : 0;
        }
        if (is(campaign, CampaignPreferenceTypeEnum.SECOND_DISCOUNT)) {
            // The second-item types reduce only one unit's price whatever the count: a unit of
            // 1500 at 50 is reduced by 750.
            return discountReduction(unitPrice, value(campaign));
        }
        if (is(campaign, CampaignPreferenceTypeEnum.SECOND_REDUCTION)) {
            return Math.min(unitPrice, value(campaign));
        }
        if (is(campaign, CampaignPreferenceTypeEnum.COUPON) && vipInfo != null) {
            DishCouponRule rule = findDishCoupon(vipInfo, campaign.getReduceRule());
            if (rule != null) {
                // The dish is recorded so that the order-stage dish coupon skips it.
                dishCouponDishes.add(dish);
                return Math.min(unitPrice, rule.reduction);
            }
        }
        // 买赠等：用匹配时算好的减免，按菜品数平分
        int size = campaign.getPreferenceDishIds() == null ? 1 : Math.max(1, new HashSet<>(campaign.getPreferenceDishIds()).size());
        return campaign.getReduceAmount() == null ? 0 : campaign.getReduceAmount() / size;
    }

    private static int orderReduction(OrderCampaignTO campaign, OrderCalculateParam param, int base, VipInfo vipInfo,
                                      Map<String, OrderDishTO> dishesByNo, Map<String, Integer> lines, List<OrderDishTO> dishCouponDishes) {
        if (is(campaign, CampaignPreferenceTypeEnum.DISCOUNT) || is(campaign, CampaignPreferenceTypeEnum.CUSTOM_DISCOUNT)) {
            int discount = value(campaign);
            // Only a DISCOUNT campaign tied to the member's rule takes the member's value;
            // CUSTOM_DISCOUNT always uses its own value.
            if (isVipDiscount(campaign, vipInfo) && vipInfo.getVipOrderDiscountRule().getPreferenceValue() != null) {
                discount = vipInfo.getVipOrderDiscountRule().getPreferenceValue();
            }
            return discountReduction(base, discount);
        }
        if (is(campaign, CampaignPreferenceTypeEnum.CUSTOM_FREE)) {
            return base;
        }
        if (is(campaign, CampaignPreferenceTypeEnum.FULL_REDUCE)) {
            FullReduceOrderRule rule = param.getFullReduceOrderRule();
            // A rule in the parameter wins; otherwise the rule is looked up by campaign id. If
            // there is still no rule, the final reduceAmount return applies.
            if (rule == null && campaign.getCampaignId() != null) {
                rule = CampaignMatcher.getFullReduceCampaignByCampaignId(campaign.getCampaignId());
            }
            if (rule != null) {
                FullReduceItem item = rule.match(base);
                return item == null ? 0 : item.getCurrentReduction();
            }
        }
        if (is(campaign, CampaignPreferenceTypeEnum.COUPON) && vipInfo != null) {
            FullCouponRule fullCoupon = vipInfo.getFullCouponRule();
            if (fullCoupon != null && fullCoupon.couponId != null && fullCoupon.couponId.equals(campaign.getReduceRule())) {
                // reduceRule holds the coupon id. The threshold is checked against the current
                // base: a target of 5000 gives the reduction on 5000 and 0 on 4999.
                return base >= fullCoupon.targetAmount ? fullCoupon.reduction : 0;
            }
            DishCouponRule dishCoupon = findDishCoupon(vipInfo, campaign.getReduceRule());
            if (dishCoupon != null) {
                // 菜品券：抵扣一份对应菜品
                for (Map.Entry<String, Integer> entry : lines.entrySet()) {
                    OrderDishTO dish = dishesByNo.get(entry.getKey());
                    if (dish.getSkuId() != null && dish.getSkuId() == dishCoupon.skuId && !dishCouponDishes.contains(dish)) {
                        dishCouponDishes.add(dish);
                        return Math.min(unitPrice(dish), dishCoupon.reduction);
                    }
                }
                return 0;
            }
        }
        if (is(campaign, CampaignPreferenceTypeEnum.POINT) && vipInfo != null) {
            PointRule pointRule = vipInfo.getPointRule();
            if (pointRule != null && pointRule.cashRate > 0) {
                // Integer division truncates before scaling: 250 with cashRate 100 gives 200, and
                // 99 gives 0.
                return value(campaign) / pointRule.cashRate * 100;
            }
        }
        // The caller caps this incoming amount at what remains.
        return campaign.getReduceAmount() == null ? 0 : campaign.getReduceAmount();
    }

    private static boolean isVipDiscount(OrderCampaignTO campaign, VipInfo vipInfo) {
        // Needs a member rule and equal campaign ids, and only a DISCOUNT campaign qualifies.
        if (vipInfo == null || vipInfo.getVipOrderDiscountRule() == null || campaign.getCampaignId() == null) {
            return false;
        }
        OrderDiscountRule rule = vipInfo.getVipOrderDiscountRule();
        return is(campaign, CampaignPreferenceTypeEnum.DISCOUNT) && campaign.getCampaignId().equals(rule.getCampaignId());
    }

    private static DishCouponRule findDishCoupon(VipInfo vipInfo, String couponId) {
        // A null rule list counts as empty, and a null couponId never matches.
        List<DishCouponRule> rules = vipInfo.getDishCouponRules() == null ? Collections.<DishCouponRule>emptyList() : vipInfo.getDishCouponRules();
        for (DishCouponRule rule : rules) {
            if (rule != null && rule.couponId != null && rule.couponId.equals(couponId)) {
                return rule;
            }
        }
        return null;
    }
}
