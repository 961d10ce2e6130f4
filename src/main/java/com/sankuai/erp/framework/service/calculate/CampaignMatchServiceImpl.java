/*
 * Resolves checkout campaign discounts for orders and dishes, and builds member-related Campaign
 * objects. Most order-level and dish-level lookups follow one path: validate the input, find a
 * rule, check its concrete class, wrap the order or dish data in a transfer object, and return the
 * rule's match result. Rules come from two lists cached when the singleton is created, from a
 * lookup by campaign ID or SKU, or fresh from CampaignMatcher. Dish results are wrapped in
 * DishMatchedCampaign together with the dish IDs and a CampaignTypeEnum tag. Failed steps log
 * through SLog with the shared message templates and return null rather than throwing. The member
 * methods build Campaign values directly, each with a uuid from generateRandomId.
 */
package com.sankuai.erp.framework.service.calculate;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.business.helper.CampaignTransfer;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.service.CampaignService;
import com.sankuai.erp.framework.service.calculate.bean.DishMatchedCampaign;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.service.calculate.bean.VipPointParam;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.sjst.ls.bo.campaign.DishFreeItem;
import com.sankuai.sjst.ls.bo.campaign.DishSecondDiscountItem;
import com.sankuai.sjst.ls.bo.campaign.DishSecondReductionItem;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;
import com.sankuai.sjst.ls.bo.campaign.OrderCustomDiscountItem;
import com.sankuai.sjst.ls.bo.campaign.OrderCustomFreeItem;
import com.sankuai.sjst.ls.bo.campaign.OrderDiscountItem;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractDishMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractOrderMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishCustomDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishCustomFreeRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishSecondDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishSecondReductionRule;
import com.sankuai.sjst.ls.bo.campaign.rule.FullReduceOrderRule;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderCustomDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderCustomFreeRule;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.order.calculate.VipRuleCacheUtils;
import com.sankuai.sjst.ls.to.order.OrderBaseTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import org.jetbrains.annotations.Nullable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The single-constant enum gives one shared instance; its two rule-list fields are assigned once,
 * when INSTANCE is created, and never reassigned, so methods that read them do not ask
 * CampaignMatcher for rules again.
 */
enum CampaignMatchServiceImpl implements CampaignService {
    INSTANCE;

    /**
     * Log tag passed to SLog.e by the methods of this enum.
     */
    private static final String TAG = "CampaignMatchServiceImpl";
    /***缓存一份 菜品的活动规则 */
    private final List<AbstractCampaignRule> cachedDishRules = CampaignMatcher.listDishCampaigns4Checkout();
    /***缓存一份 订单的活动规则 */
    private final List<AbstractCampaignRule> cachedOrderRules = CampaignMatcher.listOrderCampaigns4Checkout();

    /**
     * 订单级别--订单免单
     *
     * @param localId 订单本地ID
     * @return OrderCustomFreeItem
     */
    @Override
    public @Nullable OrderCustomFreeItem getOrderCustomFreeItem(String localId) {
        // Looks in the cached order rules for one of the custom-free class; the lookup is by class
        // only, so the local ID plays no part in choosing the rule.
        AbstractCampaignRule rule = CampaignRuleHelper.findRuleByClass(OrderCustomFreeRule.class, cachedOrderRules);
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "订单免单"));
            return null;
        }
        // The instanceof check guards the cast, so a found rule of another class falls through to
        // the final return null instead of throwing ClassCastException.
        if (rule instanceof OrderCustomFreeRule) {
            // Only the local ID is set on the new OrderBaseTO; this method gives the rule no
            // amounts or dishes.
            OrderBaseTO orderBaseTO = new OrderBaseTO();
            orderBaseTO.setLocalId(localId);
            return ((OrderCustomFreeRule) rule).match(orderBaseTO);
        }
        return null;
    }

    /**
     * 订单级别--订单自定义折扣
     *
     * @param localId    订单本地ID
     * @param custom_fix 自定义折扣折扣数值
     * @return OrderCustomDiscountItem
     */
    @Override
    public @Nullable OrderCustomDiscountItem getOrderCustomDiscountItem(String localId, int custom_fix) {
        // Same class-based lookup as getOrderCustomFreeItem, here for the custom-discount rule
        // class.
        AbstractCampaignRule rule = CampaignRuleHelper
                .findRuleByClass(OrderCustomDiscountRule.class, cachedOrderRules);
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "订单自定义折扣"));
            return null;
        }
        if (rule instanceof OrderCustomDiscountRule) {
            OrderBaseTO orderBaseTO = new OrderBaseTO();
            orderBaseTO.setLocalId(localId);
            return ((OrderCustomDiscountRule) rule).match(orderBaseTO);
        }
        return null;
    }

    /**
     * 订单级别--订单固定折扣
     *
     * @param localId    本地订单ID
     * @param campaignId 活动的ID
     * @return OrderDiscountItem
     */
    @Override
    public @Nullable OrderDiscountItem getOrderDiscountItem(String localId, long campaignId) {
        // Unlike the class-based lookups, this rule comes from the helper by campaign ID, and its
        // declared type already offers match(OrderBaseTO), so no instanceof check or cast is
        // needed.
        AbstractOrderMatcherRule rule = CampaignRuleHelper.findOrderRuleByCampaignId(campaignId);
        if (rule == null) {
            // MATCH_FAILED_FORMAT uses {0} twice, so the single argument fills both places and the
            // campaign name appears twice in the logged message.
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "订单固定折扣"));
            return null;
        }
        OrderBaseTO orderBaseTO = new OrderBaseTO();
        orderBaseTO.setLocalId(localId);
        return rule.match(orderBaseTO);
    }

    /**
     * 订单级别--订单满减活动
     *
     * @param localId 订单本地ID
     * @param price   订单总价
     * @return FullReduceItem
     */
    @Override
    public FullReduceItem getFullReduceItem(String localId, int price) {
        // A non-positive total never reaches the rules: price 0 or -100 logs the amount and
        // returns null.
        if (price <= 0) {
            SLog.e(TAG, MessageFormat.format("暂无满减优惠规则-订单总金额异常:{0}", price));
            return null;
        }
        // Full-reduce rules are fetched from CampaignMatcher on every call rather than read from
        // the cached lists.
        List<FullReduceOrderRule> rules = CampaignMatcher.listFullReduceCampaigns4Checkout();
        if (CollectionUtils.isEmpty(rules)) {
            SLog.e(TAG, "暂无满减优惠规则-匹配不到满减优惠");
            return null;
        }
        // Only the rule at index 0 is used; any later rules in the list are ignored, and a null
        // first element counts as no rule.
        FullReduceOrderRule rule = rules.get(0);
        if (rule == null) {
            SLog.e(TAG, "暂无满减优惠规则-默认满减优惠 null");
            return null;
        }
        // The rule matches on the total alone; for price 5000 the result of
        // rules.get(0).match(5000) is returned unchanged.
        return rule.match(price);
    }

    /**
     * 菜品级别--菜品固定折扣
     *
     * @param dishParam 菜品参数
     * @return DishMatchedCampaign
     */
    @Override
    public @Nullable DishMatchedCampaign previewDishCampaign(DishCampaignParam dishParam) {
        // A null dishParam logs through the SELECT_FAILED_FORMAT template, naming "dishParam", and
        // returns null.
        if (dishParam == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.SELECT_FAILED_FORMAT, "菜品固定折扣", "dishParam"));
            return null;
        }
        // The rule is looked up by the dish's SKU ID; this method has no SKU range guard, unlike
        // calculateDishCampaign.
        AbstractDishMatcherRule rule = CampaignRuleHelper.findDishRule(dishParam.getSkuId());
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "菜品固定折扣"));
            return null;
        }
        // Only a fixed-discount rule produces a result; a SKU whose rule is of another kind, such
        // as a second-item discount, yields null here.
        if (rule instanceof DishDiscountRule) {
            OrderDishTO orderDishTO = CampaignRuleHelper.toOrderDishTO(dishParam);
            // The match result is paired with the parameter's dish IDs and tagged DISCOUNT, so
            // callers know which dishes and which kind it covers.
            return new DishMatchedCampaign(dishParam.getDishIds(), ((DishDiscountRule) rule).match(orderDishTO),
                    CampaignTypeEnum.DISCOUNT);
        }
        return null;
    }

    /**
     * 菜品级别--第二份x折,计算
     *
     * @param dishParam 菜品参数
     * @return DishMatchedCampaign
     */
    @Override
    public @Nullable DishMatchedCampaign calculateDishCampaign(DishCampaignParam dishParam) {
        if (dishParam == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.SELECT_FAILED_FORMAT, "第二份折扣", "dishParam"));
            return null;
        }
        // Weighted dishes are rejected before any rule lookup.
        if (dishParam.isWeight()) {
            SLog.e(TAG, "选择第二份折扣失败: isWeight");
            return null;
        }
        // SKU IDs of zero or below are rejected, so findDishRule is only called with positive IDs
        // from this method.
        if (dishParam.getSkuId() <= 0) {
            SLog.e(TAG, "选择第二份折扣失败: skuId <= 0");
            return null;
        }
        AbstractDishMatcherRule rule = CampaignRuleHelper.findDishRule(dishParam.getSkuId());
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "第二份折扣"));
            return null;
        }
        // The same SKU lookup can return either a second-item discount or a second-item reduction
        // rule; the two branches differ only in the item cast and the CampaignTypeEnum tag.
        if (rule instanceof DishSecondDiscountRule) {
            OrderDishTO orderDishTO = CampaignRuleHelper.toOrderDishTO(dishParam);
            // match returns a general item type; the cast expects a second-discount rule to yield
            // a DishSecondDiscountItem, and any other item class would throw ClassCastException.
            DishSecondDiscountItem item = (DishSecondDiscountItem) rule.match(orderDishTO);
            return new DishMatchedCampaign(dishParam.getDishIds(), item, CampaignTypeEnum.SECOND_DISCOUNT);
        }
        if (rule instanceof DishSecondReductionRule) {
            OrderDishTO orderDishTO = CampaignRuleHelper.toOrderDishTO(dishParam);
            DishSecondReductionItem item = (DishSecondReductionItem) rule.match(orderDishTO);
            return new DishMatchedCampaign(dishParam.getDishIds(), item, CampaignTypeEnum.SECOND_REDUCTION);
        }
        return null;
    }

    /**
     * 菜品级别--菜品自定义折扣
     *
     * @param dishParam 菜品参数
     * @return DishMatchedCampaign
     */
    @Override
    public @Nullable DishMatchedCampaign matchDishCampaign(DishCampaignParam dishParam) {
        if (dishParam == null) {
            SLog.e(TAG, MessageFormat.format(
                    CampaignMessages.SELECT_FAILED_FORMAT, "菜品自定义折扣", "dishParam"));
            return null;
        }
        // Looks in the cached dish rules for the custom-discount class; the dish's SKU plays no
        // part in choosing the rule.
        AbstractCampaignRule rule = CampaignRuleHelper
                .findRuleByClass(DishCustomDiscountRule.class, cachedDishRules);
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "菜品自定义折扣"));
            return null;
        }
        if (rule instanceof DishCustomDiscountRule) {
            OrderDishTO orderDishTO = CampaignRuleHelper.toOrderDishTO(dishParam);
            return new DishMatchedCampaign(dishParam.getDishIds(), ((DishCustomDiscountRule) rule).match(orderDishTO),
                    CampaignTypeEnum.CUSTOM_DISCOUNT);
        }
        return null;
    }

    /**
     * 菜品级别--菜品自定义折扣(含配菜)
     *
     * @param dishParam 菜品参数
     * @return 菜品及其配菜的匹配结果
     */
    @Override
    public @Nullable List<DishMatchedCampaign> listDishCampaigns(DishCampaignParam dishParam) {
        if (dishParam == null) {
            SLog.e(TAG, MessageFormat.format(
                    CampaignMessages.SELECT_FAILED_FORMAT, "菜品自定义折扣", "dishParam"));
            return null;
        }
        // Unlike matchDishCampaign, a dish with no side dishes returns null here instead of a
        // single result.
        if (CollectionUtils.isEmpty(dishParam.getSideDishes())) {
            SLog.e(TAG, "菜品自定义折扣: 配菜列表为空");
            return null;
        }
        AbstractCampaignRule rule = CampaignRuleHelper
                .findRuleByClass(DishCustomDiscountRule.class, cachedDishRules);
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "菜品自定义折扣"));
            return null;
        }
        if (rule instanceof DishCustomDiscountRule) {
            DishCustomDiscountRule customRule = (DishCustomDiscountRule) rule;
            // Capacity is the side-dish count plus two; the list ends up holding the main dish
            // plus one entry per side dish.
            List<DishMatchedCampaign> discountResults = new ArrayList<>(dishParam.getSideDishes().size() + 2);
            OrderDishTO orderDishTO = CampaignRuleHelper.toOrderDishTO(dishParam);
            // The main dish is matched first, so it is always element 0; with two side dishes the
            // result has three entries, the main dish and then the side dishes in list order.
            DishMatchedCampaign discountResult = new DishMatchedCampaign(dishParam.getDishIds(), customRule.match(orderDishTO), CampaignTypeEnum.CUSTOM_DISCOUNT);
            discountResults.add(discountResult);
            for (DishCampaignParam param : dishParam.getSideDishes()) {
                OrderDishTO tempOrderDishTO = CampaignRuleHelper.toOrderDishTO(param);
                // Each side dish is matched against the same rule using its own OrderDishTO, but
                // the wrapper carries the main dish's IDs, not the side dish's.
                DishMatchedCampaign discountResult$ = new DishMatchedCampaign(dishParam.getDishIds(), customRule.match(tempOrderDishTO), CampaignTypeEnum.CUSTOM_DISCOUNT);
                discountResults.add(discountResult$);
            }
            return discountResults;
        }
        return null;
    }

    @Override
    public @Nullable DishMatchedCampaign applyDishCampaign(DishCampaignParam dishParam) throws ApiException {
        return null;
    }

    /**
     * 菜品级别--自定义赠菜 查询
     *
     * @param dishParam 菜品参数
     * @return DishMatchedCampaign
     */
    @Override
    public @Nullable DishMatchedCampaign checkDishCampaign(DishCampaignParam dishParam) {
        if (dishParam == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.SELECT_FAILED_FORMAT, "自定义赠菜", "dishParam"));
            return null;
        }
        AbstractCampaignRule rule = CampaignRuleHelper
                .findRuleByClass(DishCustomFreeRule.class, cachedDishRules);
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "自定义赠菜"));
            return null;
        }
        // checkDishCampaign and selectDishCampaign run the same custom-free lookup, the same match
        // and the same CUSTOM_FREE tag; neither records anything in this enum.
        if (rule instanceof DishCustomFreeRule) {
            OrderDishTO orderDishTO = CampaignRuleHelper.toOrderDishTO(dishParam);
            return new DishMatchedCampaign(dishParam.getDishIds(), ((DishCustomFreeRule) rule).match(orderDishTO),
                    CampaignTypeEnum.CUSTOM_FREE);
        }
        return null;
    }

    /**
     * Follows listDishCampaigns with the custom-free rule and the CUSTOM_FREE tag, but has no
     * side-dish check, so an empty side-dish list yields a one-entry list holding only the main
     * dish.
     */
    @Override
    public @Nullable List<DishMatchedCampaign> listOrderDishCampaigns(DishCampaignParam dishParam) {
        if (dishParam == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.SELECT_FAILED_FORMAT, "自定义赠菜", "dishParam"));
            return null;
        }
        AbstractCampaignRule rule = CampaignRuleHelper
                .findRuleByClass(DishCustomFreeRule.class, cachedDishRules);
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "自定义赠菜"));
            return null;
        }
        if (rule instanceof DishCustomFreeRule) {
            DishCustomFreeRule customRule = (DishCustomFreeRule) rule;
            // Sized like listDishCampaigns: the main dish plus each side dish, with spare room for
            // two.
            List<DishMatchedCampaign> discountResults = new ArrayList<>(dishParam.getSideDishes().size() + 2);
            OrderDishTO orderDishTO = CampaignRuleHelper.toOrderDishTO(dishParam);
            DishMatchedCampaign discountResult = new DishMatchedCampaign(dishParam.getDishIds(), customRule.match(orderDishTO), CampaignTypeEnum.CUSTOM_FREE);
            discountResults.add(discountResult);
            for (DishCampaignParam param : dishParam.getSideDishes()) {
                OrderDishTO tempOrderDishTO = CampaignRuleHelper.toOrderDishTO(param);
                DishMatchedCampaign discountResult$ = new DishMatchedCampaign(dishParam.getDishIds(), customRule.match(tempOrderDishTO), CampaignTypeEnum.CUSTOM_FREE);
                discountResults.add(discountResult$);
            }
            return discountResults;
        }
        return null;
    }

    /**
     * 菜品级别--自定义赠菜 选择
     *
     * @param dishParam 菜品参数
     * @return DishMatchedCampaign
     */
    @Override
    public @Nullable DishMatchedCampaign selectDishCampaign(DishCampaignParam dishParam) {
        if (dishParam == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.SELECT_FAILED_FORMAT, "自定义赠菜", "dishParam"));
            return null;
        }
        AbstractCampaignRule rule = CampaignRuleHelper
                .findRuleByClass(DishCustomFreeRule.class, cachedDishRules);
        if (rule == null) {
            SLog.e(TAG, MessageFormat.format(CampaignMessages.MATCH_FAILED_FORMAT, "自定义赠菜"));
            return null;
        }
        if (rule instanceof DishCustomFreeRule) {
            OrderDishTO orderDishTO = CampaignRuleHelper.toOrderDishTO(dishParam);
            return new DishMatchedCampaign(dishParam.getDishIds(), ((DishCustomFreeRule) rule).match(orderDishTO),
                    CampaignTypeEnum.CUSTOM_FREE);
        }
        return null;
    }

    /**
     * Converts the campaigns and dishes to transfer objects and lets CampaignMatcher find free
     * items across them; empty dishes or no free items give null, not an empty list.
     */
    @Override
    public List<DishMatchedCampaign> matchDishCampaigns(List<DishCampaignParam> dishes, List<Campaign> campaigns) {
        if (CollectionUtils.isEmpty(dishes)) {
            SLog.e(TAG, "买赠菜品为空");
            return null;
        }
        List<OrderCampaignTO> orderCampaignTOs = CampaignTransfer.toOrderCampaignTOList(campaigns);
        List<OrderDishTO> orderDishTOs = CampaignRuleHelper.toOrderDishTOs(dishes);
        List<DishFreeItem> freeItems = CampaignMatcher.listDishFreeCampaigns(orderDishTOs, orderCampaignTOs);
        if (CollectionUtils.isEmpty(freeItems)) {
            return null;
        }
        Iterator<DishFreeItem> iterator = freeItems.iterator();
        List<DishMatchedCampaign> results = new ArrayList<>();
        while (iterator.hasNext()) {
            DishFreeItem item = iterator.next();
            // Each free item becomes one result keyed by its getConditionDishIds list rather than
            // by the input dish IDs, tagged FREE; results keep the matcher's order.
            List<String> skuIds = item.getConditionDishIds();
            DishMatchedCampaign result = new DishMatchedCampaign(skuIds, item, CampaignTypeEnum.FREE);
            results.add(result);
        }
        return results;
    }

    @Override
    public Campaign findCampaign(int preferenceValue) {
        // Builds a dish-level member-price campaign from preferenceValue alone; campaignId is 0,
        // reduceRule is the text "true", and each call gets a new uuid from generateRandomId.
        return Campaign.builder()
                .uuid(CampaignRuleHelper.generateRandomId())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName("会员价")
                .isTargetExclusion(false)
                .status(CampaignStatusEnum.PLACE.getStatus())
                .targetType(CampaignTargetEnum.DISH.getType())
                .preferenceType(CampaignTypeEnum.SPECIAL.getType())
                .campaignId(0L)
                .preferenceValue(preferenceValue)
                .reduceRule(String.valueOf(true))
                .build();
    }

    @Override
    public Campaign findCampaignById(long campaignId) {
        // The rule comes from VipRuleCacheUtils by campaign ID; a missing entry logs and returns
        // null.
        OrderDiscountRule rule = VipRuleCacheUtils.getCampaignRuleCache(campaignId);
        if (rule == null) {
            SLog.e(TAG, "匹配不到小美会员优惠(会员折扣)");
            return null;
        }
        // Order-level DISCOUNT campaign copying the title, campaign ID and preference value from
        // the rule; reduceRule holds the same preference value as text, so 85 becomes "85".
        return Campaign.builder()
                .uuid(CampaignRuleHelper.generateRandomId())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(rule.getTitle())
                .isTargetExclusion(false)
                .status(CampaignStatusEnum.PLACE.getStatus())
                .targetType(CampaignTargetEnum.ORDER.getType())
                .preferenceType(CampaignTypeEnum.DISCOUNT.getType())
                .campaignId(rule.getCampaignId())
                .preferenceValue(rule.getPreferenceValue())
                .reduceRule(String.valueOf(rule.getPreferenceValue()))
                .build();
    }

    @Override
    public List<Campaign> calculateVipCouponCampaigns(List<VipCouponParam> params) {
        // Empty input returns an empty list, not null, unlike the other null-returning paths in
        // this enum.
        if (CollectionUtils.isEmpty(params)) {
            SLog.e("匹配小美会员优惠(会员折扣)失败: 小美会员优惠券 null");
            return Collections.emptyList();
        }
        // Sized for all params plus one; null entries are skipped, so the result can be shorter
        // than params.
        List<Campaign> campaigns = new ArrayList<>(params.size() + 1);
        for (VipCouponParam param : params) {
            if (param == null) {
                continue;
            }
            // Each coupon becomes an order-level COUPON campaign whose status and trade number
            // come from the parameter and whose reduceRule carries the coupon ID; campaignId is 0,
            // and preferenceValue is not set by the builder.
            Campaign campaign = Campaign.builder()
                    .uuid(CampaignRuleHelper.generateRandomId())
                    .source(CampaignSourceEnum.VIP_POS.getSource())
                    .campaignName(param.getTitle())
                    .isTargetExclusion(false)
                    .status(param.getStatus())
                    .targetType(CampaignTargetEnum.ORDER.getType())
                    .preferenceType(CampaignTypeEnum.COUPON.getType())
                    .campaignId(0L)
                    .reduceRule(param.getCouponId())
                    .tradeNo(param.getTradeNo())
                    .build();
            campaigns.add(campaign);
        }
        return campaigns;
    }

    @Override
    public Campaign calculateVipPointCampaign(VipPointParam param) {
        // A null parameter logs and returns null; no Campaign is built.
        if (param == null) {
            SLog.e(TAG, "匹配小美会员优惠(会员折扣)失败: 会员积分 null");
            return null;
        }
        // preferenceValue holds the point count cast to int, while reduceRule keeps the uncast
        // value as text; the trade number is copied from the parameter.
        return Campaign.builder()
                .uuid(CampaignRuleHelper.generateRandomId())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName("会员积分")
                .isTargetExclusion(false)
                .status(CampaignStatusEnum.PLACE.getStatus())
                .targetType(CampaignTargetEnum.ORDER.getType())
                .preferenceType(CampaignTypeEnum.POINT.getType())
                .campaignId(0L)
                .tradeNo(param.getTradeNo())
                .preferenceValue((int) param.getPoint())
                .reduceRule(String.valueOf(param.getPoint()))
                .build();
    }
}
