/*
 * Builds the request objects for holding, placing, updating campaigns on and checking out an
 * Order, in plain TO form and in Thrift form. The hold, place and checkout paths route campaigns
 * through CampaignTransfer.toOrderCampaignTOList or its Thrift twin, which unfold VIP wrapper
 * campaigns into their members; the update-campaign path uses CampaignConverter.toOrderCampaigns
 * instead. The dinner hold and place paths then drop each dish and campaign whose status is not
 * STORAGE, while the snack hold and checkout paths send all of them. The update-campaign and
 * checkout paths also attach VIP rules from VipRuleCacheUtils, keyed by values CampaignHelper
 * reads from the order's campaigns and, for the point rule, by the order id.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.campaign.CampaignConverter;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.business.helper.thrift.DishMapTransfer;
import com.sankuai.erp.framework.business.helper.thrift.OrderThriftConverter;
import com.sankuai.erp.framework.business.helper.thrift.PayThriftConverter;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.service.to.DinnerHoldOrderTO;
import com.sankuai.erp.framework.service.to.OrderCheckoutTO;
import com.sankuai.erp.framework.service.to.PlaceOrderTO;
import com.sankuai.erp.framework.service.to.UpdateCampaignTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.DishCouponRuleThrift;
import com.sankuai.sjst.ls.common.helper.ThriftRuleTransferHelper;
import com.sankuai.sjst.ls.order.calculate.VipRuleCacheUtils;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OrderTransfer {

    /**
     * order转SnackHoldOrderTO
     *
     * @param order
     * @return
     */
    public static SnackHoldOrderTO toSnackHoldOrder(Order order) {
        if (order == null) {
            return null;
        }
        // The order id here is getActualOrderId, as in toDinnerHoldOrder, while the place, update
        // and checkout paths use getOrderId. No status filtering is applied, so every dish and
        // campaign is sent, along with pays and VIP info.
        SnackHoldOrderTO holdTO = SnackHoldOrderTO.builder()
                .orderId(order.getActualOrderId())
                .orderVersion(order.getOrderVersion())
                .orderBase(OrderConverter.toOrderBaseTO(order))
                .orderDishes(DishConverter.toOrderDishTOs(order.getDishes()))
                .orderCampaigns(CampaignTransfer.toOrderCampaignTOList(order.getCampaigns()))
                .orderPays(PayConverter.toPooledOrderPayTOList(order.getPays()))
                .orderVip(OrderConverter.toVipTO(order.getOrderVipInfo()))
                .build();
        return holdTO;
    }

    /**
     * order转DinnerHoldOrderTO
     *
     * @param order
     * @return
     */
    public static DinnerHoldOrderTO toDinnerHoldOrder(Order order) {
        if (order == null) {
            return null;
        }
        // Conversion comes before filtering, so a VIP wrapper is first unfolded, and each member
        // TO is then kept or dropped by its own status.
        List<OrderDishTO> dishes = DishConverter.toOrderDishTOs(order.getDishes());
        removeNonStorageDishes(dishes);
        List<OrderCampaignTO> campaigns = CampaignTransfer.toOrderCampaignTOList(order.getCampaigns());
        removeNonStorageCampaigns(campaigns);
        // getOrderBaseInfo() is dereferenced without a check, so the order must carry base info;
        // toPlaceOrder and toDinnerPlaceOrderThrift rely on this too.
        return DinnerHoldOrderTO.builder()
                .orderId(order.getActualOrderId())
                .orderVersion(order.getOrderVersion())
                .comment(order.getOrderBaseInfo().getOrderComment())
                .orderDishes(dishes)
                .orderCampaigns(campaigns)
                .build();
    }

    /**
     * Removes in place, through the iterator, every dish whose status differs from STORAGE; null
     * entries are left in the list. For example, statuses [STORAGE, other, null] leave [STORAGE,
     * null]. The list passed in must support Iterator.remove.
     */
    private static void removeNonStorageDishes(List<OrderDishTO> dishes) {
        if (CollectionUtils.isEmpty(dishes)) {
            return;
        }
        Iterator<OrderDishTO> dishIt = dishes.iterator();
        OrderDishTO dishTO = null;
        while (dishIt.hasNext()) {
            dishTO = dishIt.next();
            if (dishTO != null
                    && dishTO.getStatus() != DishStatusEnum.STORAGE.getValue()) {
                dishIt.remove();
            }
        }
    }

    /**
     * Same in-place filter for campaigns, compared against CampaignStatusEnum.STORAGE. On its
     * non-empty path, CampaignTransfer.toOrderCampaignTOList returns an ArrayList, so removal
     * works on it.
     */
    private static void removeNonStorageCampaigns(List<OrderCampaignTO> campaigns) {
        if (CollectionUtils.isEmpty(campaigns)) {
            return;
        }
        Iterator<OrderCampaignTO> campaignIt = campaigns.iterator();
        OrderCampaignTO campaignTO = null;
        while (campaignIt.hasNext()) {
            campaignTO = campaignIt.next();
            if (campaignTO != null
                    && campaignTO.getStatus() != CampaignStatusEnum.STORAGE.getStatus()) {
                campaignIt.remove();
            }
        }
    }

    /**
     * order转PlaceOrderTO
     *
     * @param order
     * @return
     */
    public static PlaceOrderTO toPlaceOrder(Order order) {
        if (order == null) {
            return null;
        }
        // Uses the same dish and campaign filtering as toDinnerHoldOrder. Here, however, the id
        // comes from getOrderId and the order base TO is included.
        List<OrderDishTO> dishes = DishConverter.toOrderDishTOs(order.getDishes());
        removeNonStorageDishes(dishes);
        List<OrderCampaignTO> campaigns = CampaignTransfer.toOrderCampaignTOList(order.getCampaigns());
        removeNonStorageCampaigns(campaigns);
        return PlaceOrderTO.builder()
                .orderId(order.getOrderId())
                .orderVersion(order.getOrderVersion())
                .comment(order.getOrderBaseInfo().getOrderComment())
                .orderBase(OrderConverter.toOrderBaseTO(order))
                .orderDishes(dishes)
                .orderCampaigns(campaigns)
                .build();
    }

    /**
     * order转PlaceOrderThriftTO
     *
     * @param order
     * @return
     */
    public static DinnerPlaceOrderTOThrift toDinnerPlaceOrderThrift(Order order) {
        if (order == null) {
            return null;
        }

        List<OrderDishTOThrift> dishes = DishMapTransfer.toOrderDishThrifts(order.getDishes());
        // When dish conversion yields null or an empty list, null is returned instead of a place
        // order with no dishes.
        if (CollectionUtils.isEmpty(dishes)) {
            return null;
        }
        OrderDishTOThrift dishTO = null;
        Iterator<OrderDishTOThrift> dishIt = dishes.iterator();
        // Inline form of removeNonStorageDishes for the Thrift dish type: non-STORAGE dishes are
        // removed and nulls stay. It runs after the empty check, so a list emptied by filtering is
        // still sent.
        while (dishIt.hasNext()) {
            dishTO = dishIt.next();
            if (dishTO != null
                    && dishTO.getStatus() != DishStatusEnum.STORAGE.getValue()) {
                dishIt.remove();
            }
        }

        List<OrderCampaignTOThrift> campaigns = com.sankuai.erp.framework.business.helper.thrift
                .CampaignTransfer.toOrderCampaignThriftList(order.getCampaigns());

        // Same STORAGE rule applied to the Thrift campaign list.
        Iterator<OrderCampaignTOThrift> campaignIt = campaigns.iterator();
        OrderCampaignTOThrift campaignTO = null;
        while (campaignIt.hasNext()) {
            campaignTO = campaignIt.next();
            if (campaignTO != null
                    && campaignTO.getStatus() != CampaignStatusEnum.STORAGE.getStatus()) {
                campaignIt.remove();
            }
        }

        DinnerPlaceOrderTOThrift dinnerTO = new DinnerPlaceOrderTOThrift();
        dinnerTO.setOrderId(order.getOrderId())
                .setOrderDishes(dishes)
                .setOrderVersion(order.getOrderVersion())
                .setComment(order.getOrderBaseInfo().getOrderComment())
                .setOrderCampaigns(campaigns);

        return dinnerTO;
    }

    /**
     * order转UpdateCampaignTO
     *
     * @param order
     * @return
     */
    @org.jetbrains.annotations.Nullable
    public static UpdateCampaignTO toUpdateCampaign(Order order) {
        if (order == null) {
            return null;
        }
        // The four VIP rules are looked up in VipRuleCacheUtils by keys that CampaignHelper takes
        // from the campaigns: the VIP discount campaign id, the VIP coupon reduce rule and the
        // dish coupon reduce rules. The point rule is looked up by order id.
        return UpdateCampaignTO.builder()
                .orderId(order.getOrderId())
                .orderVersion(order.getOrderVersion())
                .orderCampaigns(CampaignConverter.toOrderCampaigns(order.getCampaigns()))
                .vipOrderDiscountRule(VipRuleCacheUtils.getCampaignRuleCache
                        (CampaignHelper.getVipDiscountCampaignId(order.getCampaigns())))
                .vipFullCouponRule(VipRuleCacheUtils
                        .getFullCouponRule(CampaignHelper.getVipCouponReduceRule(order.getCampaigns())))
                .vipDishCouponRules(VipRuleCacheUtils.getDishCouponRules(CampaignHelper
                        .getDishCouponReduceRules(order.getCampaigns())))
                .vipPointRule(VipRuleCacheUtils.getPointRule(order.getOrderId())).build();
    }

    /**
     * 根据Order内容组装OrderCheckoutTO
     *
     * @param order
     * @return
     */
    public static OrderCheckoutTO toOrderCheckout(Order order) {
        if (order == null) {
            return null;
        }
        // Carries the whole order with no STORAGE filtering: every dish and campaign, plus pays,
        // VIP and debtor info. It also includes the same four VIP rule lookups as
        // toUpdateCampaign.
        OrderCheckoutTO checkoutTO = OrderCheckoutTO.builder()
                .orderId(order.getOrderId())
                .orderVersion(order.getOrderVersion())
                .orderBase(OrderConverter.toOrderBaseTO(order))
                .orderDishes(DishConverter.toOrderDishTOs(order.getDishes()))
                .orderCampaigns(CampaignTransfer.toOrderCampaignTOList(order.getCampaigns()))
                .orderPays(PayConverter.toPooledOrderPayTOList(order.getPays()))
                .orderVip(OrderConverter.toVipTO(order.getOrderVipInfo()))
                .orderDebtor(OrderConverter.toDebtorTO(order.getOrderDebtorInfo()))
                .vipOrderDiscountRule(VipRuleCacheUtils.getCampaignRuleCache
                        (CampaignHelper.getVipDiscountCampaignId(order.getCampaigns())))
                .vipFullCouponRule(VipRuleCacheUtils
                        .getFullCouponRule(CampaignHelper.getVipCouponReduceRule(order.getCampaigns())))
                .vipDishCouponRules(VipRuleCacheUtils.getDishCouponRules(CampaignHelper
                        .getDishCouponReduceRules(order.getCampaigns())))
                .vipPointRule(VipRuleCacheUtils.getPointRule(order.getOrderId())).build();
        return checkoutTO;
    }

    /**
     * 根据Order内容组装CheckoutTOThrift
     *
     * @param order
     * @return
     */
    public static CheckoutTOThrift toCheckoutThrift(Order order) {
        if (order == null) {
            return null;
        }
        // Thrift counterpart of toOrderCheckout: each part goes through its matching Thrift
        // converter, and each cached VIP rule is turned into Thrift form by
        // ThriftRuleTransferHelper.transfer.
        CheckoutTOThrift thriftTO = new CheckoutTOThrift();
        thriftTO.setOrderId(order.getOrderId());
        thriftTO.setOrderId(order.getOrderId());
        thriftTO.setOrderVersion(order.getOrderVersion());
        thriftTO.setOrderBase(OrderThriftConverter.toOrderBaseThrift(order));
        thriftTO.setOrderDishes(DishMapTransfer.toOrderDishThrifts(order.getDishes()));
        thriftTO.setOrderCampaigns(com.sankuai.erp.framework.business.helper.thrift
                .CampaignTransfer.toOrderCampaignThriftList(order.getCampaigns()));
        thriftTO.setOrderPays(PayThriftConverter.toPayThriftList(order.getPays()));
        thriftTO.setOrderVip(OrderThriftConverter.toVipThrift(order.getOrderVipInfo()));
        thriftTO.setOrderDebtor(OrderThriftConverter.toDebtorThrift(order.getOrderDebtorInfo()));
        thriftTO.setVipOrderDiscountRule(ThriftRuleTransferHelper
                .transfer(VipRuleCacheUtils.getCampaignRuleCache
                        (CampaignHelper.getVipDiscountCampaignId(order.getCampaigns()))));
        thriftTO.setVipFullCouponRule(ThriftRuleTransferHelper.transfer(VipRuleCacheUtils
                .getFullCouponRule(CampaignHelper.getVipCouponReduceRule(order.getCampaigns()))));
        // The dish coupon rules come as a list, so they go through toDishCouponRuleThriftList,
        // which converts them one at a time.
        thriftTO.setVipDishCouponRules(toDishCouponRuleThriftList(VipRuleCacheUtils
                .getDishCouponRules(CampaignHelper.getDishCouponReduceRules(order.getCampaigns()))));
        thriftTO.setVipPointRule(ThriftRuleTransferHelper.transfer(VipRuleCacheUtils
                .getPointRule(order.getOrderId())));
        return thriftTO;
    }

    /**
     * A null or empty rule list becomes the immutable Collections.emptyList(). Otherwise each rule
     * is converted with ThriftRuleTransferHelper.trans into a list sized up front, keeping input
     * order; for example, three rules give three Thrift rules in the same positions.
     */
    private static List<DishCouponRuleThrift> toDishCouponRuleThriftList(List<DishCouponRule> dishCouponRule) {
        if (CollectionUtils.isEmpty(dishCouponRule)) {
            return Collections.emptyList();
        }
        List<DishCouponRuleThrift> ruleThriftList = new ArrayList<>(dishCouponRule.size());
        for (DishCouponRule couponRule : dishCouponRule) {
            ruleThriftList.add(ThriftRuleTransferHelper.trans(couponRule));
        }
        return ruleThriftList;
    }
}
