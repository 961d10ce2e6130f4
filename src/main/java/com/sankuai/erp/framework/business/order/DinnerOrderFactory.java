/*
 * Turns an order returned by the order service into a local Order for a dinner cashier session.
 * createOrder first checks whether any dish is still stashed. filterOrderInfo then builds a fresh
 * OrderInfoTOThrift: for dinner orders with filtering on, it keeps only placed or retreated dishes
 * and placed campaigns. For every order it prunes POS order-level discounts when no matcher rule
 * exists, full reductions that are not checkout campaigns, zero-amount full reductions, VIP point
 * or coupon records without a trade number, and stored-value pays without one. The filtered object
 * is converted, flagged and recalculated before it is returned.
 */
package com.sankuai.erp.framework.business.order;

import android.text.TextUtils;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.business.campaign.OrderCampaignUtils;
import com.sankuai.erp.framework.business.helper.thrift.OrderThriftConverter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractOrderMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.FullReduceOrderRule;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;
import com.sankuai.sjst.order.to.OrderInfoTOThrift;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds one Order from the order info given at construction; both fields are set once and read by
 * createOrder.
 */
public class DinnerOrderFactory implements OrderFactory {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "OrderDinnerTfFactory";

    /**
     * Source order from the service; may be null, in which case createOrder returns a bare dinner
     * Order.
     */
    private OrderInfoTOThrift orderInfo;

    /**
     * Passed to filterOrderInfo as discardDinner: when true and the business type is dinner, only
     * placed and retreated dishes and placed campaigns are kept.
     */
    private boolean filterDinnerDishes;

    public DinnerOrderFactory(OrderInfoTOThrift orderInfo, boolean filterDinnerDishes) {
        this.orderInfo = orderInfo;
        this.filterDinnerDishes = filterDinnerDishes;
    }

    @Override
    public Order createOrder() {
        // Without source data there is nothing to filter or convert, so a bare dinner Order is
        // returned and no calculation runs.
        if (null == orderInfo) {
            Logger2.error(TAG, "mPlaceOrderResp is null return default order");
            return new Order(BusinessTypeEnum.DINNER);
        }
        // Checked on the unfiltered dishes: with filtering on, filterPlacedDishes drops STORAGE
        // dishes, so reading the flag afterwards would always give false.
        boolean hasStashDish = hasStashDish(orderInfo.orderDishes);
        OrderInfoTOThrift thriftOrder = filterOrderInfo(orderInfo, filterDinnerDishes);
        // Conversion works on the filtered object, so pruned campaigns and pays never reach the
        // Order.
        Order order = OrderThriftConverter.toOrder(thriftOrder);

        order.setContainStashDish(hasStashDish);
        Logger2.info(TAG, LogMessages.formatCashier(MessageFormat.format("生成新的订单ID:{0}, thread:{1}"
                , order.getOrderId()
                , Thread.currentThread().getName())));

        // Totals are computed only after conversion and flagging, on the final dish, campaign and
        // pay lists.
        OrderCalculator.calculateOrder(order);
        return order;
    }

    /**
     * 从已下单的订单优惠列表中获取POS优惠ID
     */
    public long getCampaignTotal(List<OrderCampaignTOThrift> campaigns) {
        // The id returned here is what both buildMatcherRule and the full-reduction lookup in
        // filterOrderInfo key on.
        return OrderCampaignUtils.getPosOrderCampaignIdFromThrift(campaigns);
    }

    /**
     * 根据订单的POS优惠ID获取对应的优惠计算规则
     *
     * @param campaigns 订单优惠列表
     * @return 对应的优惠计算规则
     */
    public AbstractOrderMatcherRule buildMatcherRule(List<OrderCampaignTOThrift> campaigns) {
        // A null result is read by filterOrderInfo as the signal to drop POS order-level
        // discounts.
        return CampaignHelper.getOrderMatcherRuleByCampaignId(getCampaignTotal(campaigns));
    }

    /**
     * 删除POS录入的整单折扣优惠
     */
    private void removeDiscountCampaigns(List<OrderCampaignTOThrift> campaignTOS) {
        if (CollectionUtils.isEmpty(campaignTOS)) {
            return;
        }
        Iterator<OrderCampaignTOThrift> iterator = campaignTOS.iterator();
        while (iterator.hasNext()) {
            final OrderCampaignTOThrift campaignTO = iterator.next();
            // Missing target, source or type unbox to 0, so a record is removed only when all
            // three are set and match ORDER, POS and DISCOUNT; the iterator's remove lets the list
            // shrink during the loop.
            if (BoxUtils.unboxOrDefault(campaignTO.getTargetType(), 0) == CampaignTargetEnum.ORDER.getType()
                    && (BoxUtils.unboxOrDefault(campaignTO.getSource(), 0) == CampaignSourceEnum.POS.getSource())
                    && (BoxUtils.unboxOrDefault(campaignTO.getPreferenceType(), 0) == CampaignTypeEnum.DISCOUNT.getType())) {
                iterator.remove();
            }
        }
    }

    /**
     * 删掉满减的记录
     */
    private void removeFullReductionCampaigns(List<OrderCampaignTOThrift> campaignTOS) {
        if (CollectionUtils.isEmpty(campaignTOS)) {
            return;
        }
        Iterator<OrderCampaignTOThrift> iterator = campaignTOS.iterator();
        while (iterator.hasNext()) {
            final OrderCampaignTOThrift campaignTO = iterator.next();
            // Removes every full reduction regardless of amount or cancel state; a null type
            // unboxes to 0 and is kept.
            if (BoxUtils.unboxOrDefault(campaignTO.getPreferenceType(), 0) == CampaignTypeEnum.FULL_REDUCTION.getType()) {
                iterator.remove();
            }
        }
    }

    /**
     * 移除消减金额不大于0的满减优惠记录
     */
    private void removeZeroFullReductions(List<OrderCampaignTOThrift> campaignTOS) {
        if (CollectionUtils.isEmpty(campaignTOS)) {
            return;
        }
        Iterator<OrderCampaignTOThrift> iterator = campaignTOS.iterator();
        while (iterator.hasNext()) {
            final OrderCampaignTOThrift campaignTO = iterator.next();
            // Example: a full reduction with reduceAmount 0 and isCanceled null is removed, since
            // null unboxes to false; the same record with isCanceled true is kept.
            if (BoxUtils.unboxOrDefault(campaignTO.getPreferenceType(), 0) == CampaignTypeEnum.FULL_REDUCTION.getType()
                    && BoxUtils.unboxOrDefault(campaignTO.getReduceAmount(), 0) <= 0
                    //不包含已取消的记录
                    && !PriceFormatUtil.unboxBoolean(campaignTO.isCanceled, false)) {
                iterator.remove();
            }
        }
    }

    /**
     * 移除无效的会员记录：流水号为0的会员积分、券优惠
     */
    private void removeInvalidVipRecords(List<OrderCampaignTOThrift> campaignTOS) {
        if (CollectionUtils.isEmpty(campaignTOS)) {
            return;
        }
        Iterator<OrderCampaignTOThrift> iterator = campaignTOS.iterator();
        while (iterator.hasNext()) {
            final OrderCampaignTOThrift campaignTO = iterator.next();
            // A null trade number unboxes to 0 and counts as missing, so a VIP_POS point or coupon
            // record without one is dropped and logged; other sources and types are kept even
            // without a trade number.
            if (BoxUtils.unboxOrDefault(campaignTO.getSource(), 0) == CampaignSourceEnum.VIP_POS.getSource()
                    && PriceFormatUtil.unboxLong(campaignTO.getTradeNo(), 0L) == 0
                    && (BoxUtils.unboxOrDefault(campaignTO.getPreferenceType(), 0) == CampaignTypeEnum.POINT.getType()
                    || BoxUtils.unboxOrDefault(campaignTO.getPreferenceType(), 0) == CampaignTypeEnum.COUPON.getType())) {
                iterator.remove();
                Logger2.error(TAG, MessageFormat.format("删除无效的会员消费记录，优惠名称：{0}", campaignTO.getCampaignName()));
            }
        }
    }

    /**
     * 移除无效的储值记录：没有流水号的会员储值支付
     */
    private void removeInvalidStoredPays(List<OrderPayTOThrift> orderPays) {
        if (CollectionUtils.isEmpty(orderPays)) {
            return;
        }
        Iterator<OrderPayTOThrift> iterator = orderPays.iterator();
        while (iterator.hasNext()) {
            final OrderPayTOThrift pay = iterator.next();
            // TextUtils.isEmpty is true for both null and an empty string, so either form of
            // missing trade number removes a CRM stored-value pay.
            if (BoxUtils.unboxOrDefault(pay.getPayTypeId(), 0) == PayTypeEnum.CRM_STORE_PAY.getTypeId()
                    && TextUtils.isEmpty(pay.getTradeNo())) {
                iterator.remove();
                Logger2.error(TAG, MessageFormat.format("删除无效的会员储值记录，储值金额：{0}", pay.getPayed()));
            }
        }
    }

    private boolean isCheckoutCampaign(FullReduceOrderRule rule) {
        // A rule without a campaign id cannot be matched, so it counts as not a checkout campaign,
        // which makes filterOrderInfo drop all full reductions.
        if (rule == null || rule.getCampaignId() == null) {
            return false;
        }

        // Matches by campaign id equality against the matcher's current checkout list; an empty
        // list yields false.
        final List<FullReduceOrderRule> fullReduceOrderRules4Checkout = CampaignMatcher.listFullReduceCampaigns4Checkout();
        for (FullReduceOrderRule checkoutRule : fullReduceOrderRules4Checkout) {
            if (rule.getCampaignId().equals(checkoutRule.getCampaignId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据返回的订单，过滤出用于组装本地订单对象的数据
     *
     * @param placedOrderInfo 下单接口返回的订单整单信息对象
     * @param discardDinner   是否只保留已下单的商品和优惠
     * @return 转换后的订单信息对象
     */
    public OrderInfoTOThrift filterOrderInfo(OrderInfoTOThrift placedOrderInfo, boolean discardDinner) {
        // A new object is filled field by field; the dish, campaign and pay lists are attached at
        // the end, after pruning.
        final OrderInfoTOThrift thriftOrder = new OrderInfoTOThrift();
        thriftOrder.setOrderId(placedOrderInfo.getOrderId());
        thriftOrder.setOrderVersion(placedOrderInfo.getOrderVersion());
        thriftOrder.setOrderBase(placedOrderInfo.getOrderBase());
        thriftOrder.setOrderTable(placedOrderInfo.getOrderTable());
        thriftOrder.setOrderVip(placedOrderInfo.getOrderVip());

        // The pay list is used as the getter returns it and pruned in place; this method makes no
        // copy.
        final List<OrderPayTOThrift> orderPays = placedOrderInfo.getOrderPays();

        final List<OrderDishTOThrift> orderDishes;
        final List<OrderCampaignTOThrift> orderCampaigns;
        // A null order base makes isDinnerOrder false, so such an order keeps all dishes and
        // campaigns even when discardDinner is true.
        if (discardDinner && isDinnerOrder(placedOrderInfo)) {
            orderDishes = filterPlacedDishes(placedOrderInfo.getOrderDishes());
            orderCampaigns = filterPlacedCampaigns(placedOrderInfo.getOrderCampaigns());
        } else {
            // Here the lists are used as the getters return them, so the removals below act on
            // those lists directly.
            orderDishes = placedOrderInfo.getOrderDishes();
            orderCampaigns = placedOrderInfo.getOrderCampaigns();
        }
        // Rule lookups run on the chosen list before any removal, so the POS campaign id they read
        // still reflects every kept record.
        if (buildMatcherRule(orderCampaigns) == null) {
            removeDiscountCampaigns(orderCampaigns);
        }
        // If the full reduction tied to the POS campaign id is not a checkout campaign, all full
        // reductions are dropped; otherwise they stay and only zero-amount ones are removed next.
        FullReduceOrderRule fullReducedOrderRule = CampaignMatcher.getFullReduceCampaignByCampaignId(getCampaignTotal(orderCampaigns));
        if (!isCheckoutCampaign(fullReducedOrderRule)) {
            removeFullReductionCampaigns(orderCampaigns);
        }
        // Runs after the checkout check so that kept full reductions with no positive amount are
        // still pruned, except cancelled ones.
        removeZeroFullReductions(orderCampaigns);
        removeInvalidVipRecords(orderCampaigns);
        removeInvalidStoredPays(orderPays);

        thriftOrder.setOrderDishes(orderDishes);
        thriftOrder.setOrderCampaigns(orderCampaigns);
        thriftOrder.setOrderPays(orderPays);
        return thriftOrder;
    }

    /**
     * True only for a non-null order with a non-null base whose business type is dinner.
     */
    private boolean isDinnerOrder(OrderInfoTOThrift placedOrderInfo) {
        return placedOrderInfo != null
                && placedOrderInfo.getOrderBase() != null
                && placedOrderInfo.getOrderBase().businessType == BusinessTypeEnum.DINNER.getType();
    }

    /**
     * 从下单的订单商品中过滤出已下单以及退单的商品数据
     *
     * @param orderDishes 已下单的商品数据
     */
    private List<OrderDishTOThrift> filterPlacedDishes(List<OrderDishTOThrift> orderDishes) {
        // Always returns a new list, so a null or empty input yields an empty list rather than
        // null.
        final List<OrderDishTOThrift> filterDishes = new ArrayList<>();
        if (CollectionUtils.isEmpty(orderDishes)) {
            return filterDishes;
        }
        for (OrderDishTOThrift dishTO : orderDishes) {
            // A null status counts as STORAGE, so dishes without a status are dropped along with
            // stashed ones.
            int dishStatus = BoxUtils.unboxOrDefault(dishTO.getStatus(), DishStatusEnum.STORAGE.getValue());
            if (dishStatus == DishStatusEnum.PLACE.getValue()
                    || dishStatus == DishStatusEnum.RETREAT.getValue()) {
                filterDishes.add(dishTO);
            }
        }
        return filterDishes;
    }

    /**
     * 从下单的订单优惠中过滤出已下单的优惠数据
     *
     * @param orderCampaigns 已下单的优惠数据
     */
    private List<OrderCampaignTOThrift> filterPlacedCampaigns(List<OrderCampaignTOThrift> orderCampaigns) {
        final List<OrderCampaignTOThrift> filterCampaigns = new ArrayList<>();
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            return filterCampaigns;
        }
        for (OrderCampaignTOThrift campaign : orderCampaigns) {
            // A null status counts as STORAGE, which is none of the three placed states kept
            // below.
            int campaignStatus = BoxUtils.unboxOrDefault(campaign.getStatus(), CampaignStatusEnum.STORAGE.getStatus());
            // Placed, placed-paying and placed-invalid campaigns are kept; any other status
            // survives only as a full reduction, leaving filterOrderInfo's checkout check to
            // decide whether it stays.
            if (campaignStatus == CampaignStatusEnum.PLACE.getStatus()
                    || campaignStatus == CampaignStatusEnum.PLACE_PAYING.getStatus()
                    || campaignStatus == CampaignStatusEnum.PLACE_INVALID.getStatus()) {
                filterCampaigns.add(campaign);
            } else if (campaign.getPreferenceType() == CampaignTypeEnum.FULL_REDUCTION.getType()) {
                // 未下单的满减优惠也保留
                filterCampaigns.add(campaign);
            }
        }
        return filterCampaigns;
    }

    public boolean hasStashDish(List<OrderDishTOThrift> dishList) {
        if (CollectionUtils.isEmpty(dishList)) {
            return false;
        }
        for (OrderDishTOThrift dish : dishList) {
            // A null status counts as STORAGE, so one dish without a status is enough to return
            // true; null or empty lists return false.
            if (BoxUtils.unboxOrDefault(dish.getStatus(), DishStatusEnum.STORAGE.getValue()) == DishStatusEnum.STORAGE.getValue()) {
                return true;
            }
        }
        return false;
    }

}
