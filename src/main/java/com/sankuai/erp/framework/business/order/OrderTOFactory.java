/*
 * Turns a loaded OrderTO into an Order. createOrder checks the raw dishes for stored ones, passes
 * the data through filterOrder, converts the filtered copy with OrderConverter and then runs
 * OrderCalculator on the result. filterOrder builds a new OrderTO that reuses the base, table,
 * member and debtor parts. It can keep only dishes and campaigns in accepted states, then drops
 * campaigns and pays in a fixed sequence of removal passes. The orderTO and filterFlag fields are
 * set once in the constructor and read by createOrder. A null orderTO yields a bare dinner order
 * instead.
 */
package com.sankuai.erp.framework.business.order;

import android.text.TextUtils;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.business.campaign.OrderCampaignUtils;
import com.sankuai.erp.framework.business.helper.OrderConverter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.to.OrderTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractOrderMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.FullReduceOrderRule;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 由加载获取的订单数据生成订单，订单数据为空时创建新的订单
 *
 */
@Deprecated
public class OrderTOFactory implements OrderFactory {

    private static final String TAG = "OrderDefaultFactory";


    private OrderTO orderTO;
    /**
     * 是否进行过滤订单数据
     */
    private boolean filterFlag;

    public OrderTOFactory(OrderTO orderTO, boolean filterFlag) {
        this.orderTO = orderTO;
        this.filterFlag = filterFlag;
    }

    @Override
    public Order createOrder() {
        // With no data, the returned dinner order gets no stash flag, no filtering, and no
        // discount calculation or campaign matching.
        if (orderTO == null) {
            Logger2.error(TAG, "orderTO is null return default order");
            return new Order(BusinessTypeEnum.DINNER);
        }

        // This is checked before filtering because, with filterFlag set, selectValidDishes keeps
        // only placed and returned dishes, so a stored dish would no longer be seen afterwards.
        boolean hasStashDish = hasStashDish(orderTO.getOrderDishes());
        Order order = OrderConverter.toOrder(filterOrder(orderTO, filterFlag));
        order.setContainStashDish(hasStashDish);
        Logger2.trace(TAG, LogMessages.formatCashier(MessageFormat.format
                ("生成新的订单ID:{0}, thread:{1}", order.getOrderId(), Thread.currentThread().getName())));
        // Calculation runs last, after the stash flag is set, so the discount result and matched
        // campaigns reflect the filtered dishes and campaigns.
        OrderCalculator.calculateOrder(order);
        return order;
    }


    /**
     * Returns the campaign id that OrderCampaignUtils.getPosOrderCampaignId picks from the list;
     * filterOrder feeds it to both the matcher-rule lookup and the full-reduce lookup.
     */
    public long getCampaignTotal(final List<OrderCampaignTO> campaignTOS) {

        return OrderCampaignUtils.getPosOrderCampaignId(campaignTOS);
    }

    /**
     * A null result here is what makes filterOrder strip POS order-level discounts in step 1.
     */
    public AbstractOrderMatcherRule getOrderMatcherRule(final List<OrderCampaignTO> campaignTOS) {
        final long campaignId = getCampaignTotal(campaignTOS);
        return CampaignHelper.getOrderMatcherRuleByCampaignId(campaignId);
    }

    /**
     * 清除优惠描述和优惠项
     */
    private void removeDiscountCampaigns(List<OrderCampaignTO> ordercampaignTOS) {
        // Removal goes through the iterator so elements can be dropped during the walk; an empty
        // list returns at once and is left as it is.
        if (CollectionUtils.isEmpty((Collection) ordercampaignTOS)) {
            return;
        }
        Iterator<OrderCampaignTO> iterator = ordercampaignTOS.iterator();
        while (iterator.hasNext()) {
            OrderCampaignTO tmpCampaign = iterator.next();
            // All three must match: target ORDER, source POS and type DISCOUNT. A missing field is
            // compared as 0, so an entry aimed at dishes or coming from another source survives.
            if (BoxUtils.unboxOrDefault(tmpCampaign.getTargetType(), 0) == CampaignTargetEnum.ORDER.getType()
                    && BoxUtils.unboxOrDefault(tmpCampaign.getSource(), 0) == CampaignSourceEnum.POS.getSource()
                    && BoxUtils.unboxOrDefault(tmpCampaign.getPreferenceType(), 0) == CampaignTypeEnum.DISCOUNT.getType()) {
                iterator.remove();
            }
        }
    }

    /**
     * 清除满减描述和优惠项
     */
    private void removeFullReductionCampaigns(List<OrderCampaignTO> ordercampaignTOS) {
        if (CollectionUtils.isEmpty((Collection) ordercampaignTOS)) {
            return;
        }
        Iterator<OrderCampaignTO> iterator = ordercampaignTOS.iterator();
        while (iterator.hasNext()) {
            OrderCampaignTO tmpCampaign = iterator.next();
            // This removes every full reduction regardless of amount, source or cancel state;
            // filterOrder calls it only when the list's full-reduce campaign is not registered for
            // checkout.
            if (BoxUtils.unboxOrDefault(tmpCampaign.getPreferenceType(), 0) == CampaignTypeEnum.FULL_REDUCTION.getType()) {
                iterator.remove();
            }
        }
    }

    /**
     * 清空无效优惠
     */
    private void removeEmptyFullReductions(List<OrderCampaignTO> ordercampaignTOS) {
        if (CollectionUtils.isEmpty((Collection) ordercampaignTOS)) {
            return;
        }
        Iterator<OrderCampaignTO> iterator = ordercampaignTOS.iterator();
        while (iterator.hasNext()) {
            OrderCampaignTO tmpCampaign = iterator.next();
            // 没有任何金额的满减，直接不展示，除非是已经取消的优惠
            if (BoxUtils.unboxOrDefault(tmpCampaign.getPreferenceType(), 0) == CampaignTypeEnum.FULL_REDUCTION.getType()
                    && BoxUtils.unboxOrDefault(tmpCampaign.getReduceAmount(), 0) <= 0
                    && !PriceFormatUtil.unboxBoolean(tmpCampaign.getIsCanceled(), false)) {
                // Example: a full reduction with reduceAmount null (read as 0) and isCanceled null
                // (read as false) is removed. The same entry with isCanceled true stays, as does
                // one with reduceAmount 500.
                iterator.remove();
            }
        }
    }

    /**
     * 清除无效的会员项
     */
    private void removeInvalidMemberCampaigns(List<OrderCampaignTO> ordercampaignTOS) {
        if (CollectionUtils.isEmpty((Collection) ordercampaignTOS)) {
            return;
        }
        Iterator<OrderCampaignTO> iterator = ordercampaignTOS.iterator();
        while (iterator.hasNext()) {
            OrderCampaignTO tmpCampaign = iterator.next();
            // 清除无任何交易的会员积分或券优惠信息
            if (BoxUtils.unboxOrDefault(tmpCampaign.getSource(), 0) == CampaignSourceEnum.VIP_POS.getSource() &&
                    StringUtils2.parseLongOrDefault(tmpCampaign.getTradeNo(), 0L) == 0L
                    && (BoxUtils.unboxOrDefault(tmpCampaign.getPreferenceType(), 0) == CampaignTypeEnum.POINT.getType()
                    || BoxUtils.unboxOrDefault(tmpCampaign.getPreferenceType(), 0) == CampaignTypeEnum.COUPON.getType())) {
                // Only VIP_POS point or coupon entries whose trade number gives 0 from
                // parseLongOrDefault, which includes its default, are dropped. VIP_POS entries of
                // other types, or with a nonzero trade number, stay. Each removal is logged with
                // the campaign name.
                iterator.remove();
                Logger2.error(TAG, MessageFormat.format("删除无效的会员消费记录，优惠名称：{0}", tmpCampaign.getCampaignName()));
            }
        }
    }

    /**
     * 删除无效的会员储值支付(无交易号)
     */
    private void removeInvalidStoredPay(List<OrderPayTO> orderPayTOs) {
        if (CollectionUtils.isEmpty((Collection) orderPayTOs)) {
            return;
        }
        Iterator<OrderPayTO> iterator = orderPayTOs.iterator();
        while (iterator.hasNext()) {
            OrderPayTO tmpPay = iterator.next();
            // 清除无任何交易的会员储值支付
            if (BoxUtils.unboxOrDefault(tmpPay.getPayTypeId(), 0) == PayTypeEnum.CRM_STORE_PAY.getTypeId()
                    && TextUtils.isEmpty(tmpPay.getTradeNo())) {
                // A CRM store-pay entry with an empty or null trade number is removed and its paid
                // amount is logged; every other pay type is kept whatever its trade number.
                iterator.remove();
                Logger2.error(TAG, MessageFormat.format("删除无效的会员储值记录，储值金额：{0}", tmpPay.getPayed()));
            }
        }
    }

    /**
     * 判断是否已经有这个注册的满减活动
     *
     * @param targetRule 准备判定
     * @return 如果已经有了这个类型的满减则返回true，否则返回false
     */
    private boolean isRegisteredFullReduce(FullReduceOrderRule targetRule) {
        // A null rule, or a rule without an id, counts as unregistered, which makes filterOrder
        // remove all full reductions.
        if (targetRule == null || targetRule.getCampaignId() == null) {
            return false;
        }

        List<FullReduceOrderRule> posFullReduceCampaigns = CampaignMatcher.listFullReduceCampaigns4Checkout();
        for (FullReduceOrderRule fullReduceCampaign : posFullReduceCampaigns) {
            // A rule is registered when its id equals one in CampaignMatcher's checkout
            // full-reduce list. equals compares values, so separate boxed ids holding the same
            // number match.
            if (targetRule.getCampaignId().equals(fullReduceCampaign.getCampaignId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 复制订单数据并过滤无效优惠信息，主要有以下要处理的
     * 1.如果找不到POS订单级优惠规则，则移除POS订单级折扣
     * 2.如果满减活动未注册，则移除满减
     * 3.如果是无优惠金额且未取消的满减，则直接清除
     * 4.清除无交易的会员优惠
     * 5.清除无交易号的会员储值支付
     */
    public OrderTO filterOrder(OrderTO orderTO, boolean filterFlag) {
        // These six parts are passed from the input unchanged; the dish, campaign and pay lists
        // are set at the end, after the removal passes.
        OrderTO copyOrderTO = new OrderTO();
        copyOrderTO.setOrderId(orderTO.getOrderId());
        copyOrderTO.setOrderVersion(orderTO.getOrderVersion());
        copyOrderTO.setOrderBase(orderTO.getOrderBase());
        copyOrderTO.setOrderTable(orderTO.getOrderTable());
        copyOrderTO.setOrderVip(orderTO.getOrderVip());
        copyOrderTO.setOrderDebtor(orderTO.getOrderDebtor());

        List<OrderDishTO> dishTOS = null;
        List<OrderCampaignTO> campaignTOS = null;
        // The pay list is never reselected, so removeInvalidStoredPay works on the list this
        // getter returns in both branches.
        List<OrderPayTO> orderPayTOs = orderTO.getOrderPays();

        // With filterFlag set, new lists keep only placed or returned dishes, and only campaigns
        // in placed states plus full reductions. Without it, the loaded lists are used as they are
        // and the removal passes below act on them directly.
        if (filterFlag) {
            dishTOS = selectValidDishes(orderTO.getOrderDishes());
            campaignTOS = selectValidCampaigns(orderTO.getOrderCampaigns());
        } else {
            dishTOS = orderTO.getOrderDishes();
            campaignTOS = orderTO.getOrderCampaigns();
        }
        //1.清除优惠描述和优惠项
        if (getOrderMatcherRule(campaignTOS) == null) {
            // Step 1 goes first, so the full-reduce id in step 2 is looked up from the list after
            // POS discounts may have been removed.
            removeDiscountCampaigns(campaignTOS);
        }

        //2.满减规则判定
        if (!isRegisteredFullReduce(CampaignMatcher.getFullReduceCampaignByCampaignId(getCampaignTotal(campaignTOS)))) {
            // Step 3 runs whatever step 2 decided, so a registered full reduction with no amount
            // that is not canceled is still removed.
            removeFullReductionCampaigns(campaignTOS);
        }

        //3.清除无优惠金额的满减
        removeEmptyFullReductions(campaignTOS);

        //4.清除无效的会员信息
        removeInvalidMemberCampaigns(campaignTOS);

        //5.删除无具体支付信息的会员储值数据
        removeInvalidStoredPay(orderPayTOs);

        copyOrderTO.setOrderDishes(dishTOS);
        copyOrderTO.setOrderCampaigns(campaignTOS);
        copyOrderTO.setOrderPays(orderPayTOs);
        return copyOrderTO;
    }

    /**
     * 进行菜品过滤，只保留已下单和已退的菜品
     */
    private List<OrderDishTO> selectValidDishes(List<OrderDishTO> originDishes) {
        List<OrderDishTO> orderDishTOS = new ArrayList<OrderDishTO>();
        if (CollectionUtils.isEmpty((Collection) originDishes)) {
            return orderDishTOS;
        }
        for (OrderDishTO tmpDish : originDishes) {
            // A dish with no status is treated as STORAGE and is therefore dropped, while
            // hasStashDish would count the same dish as stored.
            int dishStatus = BoxUtils.unboxOrDefault(tmpDish.getStatus(), DishStatusEnum.STORAGE.getValue());
            if (dishStatus == DishStatusEnum.PLACE.getValue() || dishStatus == DishStatusEnum.RETREAT.getValue()) {
                orderDishTOS.add(tmpDish);
            }
        }
        return orderDishTOS;
    }

    /**
     * 进行过滤无效优惠信息
     *
     * @param orderCampaignTOS 原始优惠信息
     * @return 过滤后的优惠信息列表
     */
    private List<OrderCampaignTO> selectValidCampaigns(List<OrderCampaignTO> orderCampaignTOS) {
        List<OrderCampaignTO> needCampaignTOS = new ArrayList<OrderCampaignTO>();
        if (CollectionUtils.isEmpty((Collection) orderCampaignTOS)) {
            return needCampaignTOS;
        }
        for (OrderCampaignTO tmpCampaign : orderCampaignTOS) {
            // Example: a campaign with no status is read as STORAGE. It stays if its type is
            // FULL_REDUCTION and is dropped if it is a discount. Any campaign in PLACE,
            // PLACE_PAYING or PLACE_INVALID stays whatever its type.
            int campaignSatus = BoxUtils.unboxOrDefault(tmpCampaign.getStatus(), CampaignStatusEnum.STORAGE.getStatus());
            // 已下单、支付中、下单后失效的优惠保留，其余状态只保留满减
            if (campaignSatus == CampaignStatusEnum.PLACE.getStatus() ||
                    campaignSatus == CampaignStatusEnum.PLACE_PAYING.getStatus() ||
                    campaignSatus == CampaignStatusEnum.PLACE_INVALID.getStatus()) {
                needCampaignTOS.add(tmpCampaign);
            } else {
                if (BoxUtils.unboxOrDefault(tmpCampaign.getPreferenceType(), 0) == CampaignTypeEnum.FULL_REDUCTION.getType()) {
                    needCampaignTOS.add(tmpCampaign);
                }

            }
        }
        return needCampaignTOS;
    }

    /**
     * Returns true at the first dish whose status is STORAGE or missing; a null or empty list
     * gives false. createOrder stores the answer on the Order as its contain-stash flag.
     */
    public boolean hasStashDish(List<OrderDishTO> originDishes) {
        if (CollectionUtils.isEmpty((Collection) originDishes)) {
            return false;
        }
        for (OrderDishTO tmpDish : originDishes) {
            int dishStatus = BoxUtils.unboxOrDefault(tmpDish.getStatus(), DishStatusEnum.STORAGE.getValue());
            if (dishStatus == DishStatusEnum.STORAGE.getValue()) {
                return true;
            }
        }
        return false;
    }

}
