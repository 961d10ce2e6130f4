/*
 * Two POST handlers write dishes into an order inside a store transaction. ordering validates the
 * request, makes sure the order exists, refuses checked-out orders, checks the version, adds the
 * dishes and raises the amount by their totals. orderingThrift converts the Thrift dishes into the
 * same CheckoutTO and calls ordering. It then replaces the stored campaigns, clears held dishes
 * and saves the comment. It answers with full order info or with only a success status.
 */
package com.sankuai.sjst.api;

import com.google.gson.Gson;
import com.google.inject.Provider;
import com.sankuai.sjst.api.order.OrderThriftController;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.ls.to.checkout.CheckoutRespThrift;
import com.sankuai.sjst.ls.to.checkout.CheckoutTO;
import com.sankuai.sjst.ls.to.checkout.OrderDishTO;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.to.operation.OPHeader;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * 正餐点菜：桌台订单不存在时开单，菜品加入订单，应收加上菜品金额
 */
@RequestMapping(path = "/api/v2/dinner/dish")
public class DishOrderingV2Controller {

    /**
     * 优惠的暂存、已下单状态（收银端 CampaignStatusEnum.STORAGE、PLACE）
     */
    private static final int CAMPAIGN_STORAGE = 1;
    private static final int CAMPAIGN_PLACED = 2;

    /**
     * One shared instance; Gson is thread-safe, so concurrent requests can use it.
     */
    private static final Gson GSON = new Gson();

    @Inject
    OrderService orderService;

    @Inject
    Provider<OPHeader> opHeader;

    @Inject
    Provider<OrderThriftController> orderThriftController;

    @RequestMapping(method = RequestMethod.POST, name = "正餐点菜", path = "/ordering")
    public OrderResultTO ordering(CheckoutTO orderingTO) {
        // An empty dish list is refused before any transaction starts, so no order is created for
        // it.
        if (orderingTO == null || orderingTO.orderDishes == null || orderingTO.orderDishes.isEmpty()) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderDishes");
        }
        return orderService.store().inTransaction(() -> {
            // Runs inside the transaction, so an order this call creates is rolled back if a later
            // step throws.
            Map<String, Object> order = orderService.ensureOrder(orderingTO.orderId, OrderService.BUSINESS_DINNER,
                    orderingTO.tableId, 0, opHeader.get().getOperator());
            // A checked-out order accepts no more dishes. The exception also undoes anything
            // ensureOrder wrote.
            if (OrderService.intOf(order.get("status")) == OrderService.STATUS_CHECKOUT) {
                throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
            }
            // Checked before any dish is written, so a failing check leaves the order unchanged.
            orderService.checkVersion(order, orderingTO.orderVersion);
            orderService.addDishes(orderingTO.orderId, orderingTO.orderDishes);
            int added = 0;
            for (OrderDishTO dish : orderingTO.orderDishes) {
                // Sums each dish's total(). For example, two dishes totalling 1200 and 800 raise
                // the amount by 2000.
                added += dish.total();
            }
            // The amount is increased relative to its stored value, but customer_count is
            // overwritten with the request's value rather than added to.
            orderService.store().update("UPDATE orders SET amount = amount + ?, customer_count = ? WHERE order_id = ?",
                    added, orderingTO.customerCount, orderingTO.orderId);
            orderService.touch(orderingTO.orderId);
            return orderService.result(orderingTO.orderId);
        });
    }

    /**
     * 正餐下单（收银端 CheckoutThriftApi.placeDinnerOrder，Thrift）：暂存的菜品（连同规格、做法、备注、套餐与配菜）、
     * 整单备注与优惠加入开台时建好的订单（订单不存在时 ORDER_NOT_EXIST，不另建没有桌台的订单），人数不变。
     * isFastHold 为下单并结账：收银端要用返回的订单信息去结账，此时返回订单信息；只下单时只返回状态
     */
    @RequestMapping(method = RequestMethod.POST, name = "正餐下单", path = "/orderingThrift")
    public OrderInfoRespThrift orderingThrift(DinnerPlaceOrderTOThrift placeOrderTO, boolean isFastHold) {
        CheckoutTO orderingTO = new CheckoutTO();
        orderingTO.orderId = placeOrderTO.orderId;
        orderingTO.orderVersion = placeOrderTO.orderVersion;
        orderingTO.orderDishes = new ArrayList<>();
        if (placeOrderTO.orderDishes != null) {
            for (OrderDishTOThrift dishTO : placeOrderTO.orderDishes) {
                OrderDishTO dish = new OrderDishTO();
                dish.dishId = dishTO.skuId;
                dish.name = dishTO.name;
                dish.price = dishTO.price;
                dish.count = dishTO.count;
                dish.weight = dishTO.weight;
                dish.weightCount = dishTO.weightCount;
                // setStatus marks the Thrift dish as placed before the whole object is stored as
                // JSON in detail. It also changes the dish objects inside placeOrderTO.
                dish.detail = GSON.toJson(dishTO.setStatus(OrderThriftController.DISH_PLACED));
                orderingTO.orderDishes.add(dish);
            }
        }
        // Every step from reading the customer count to saving the comment runs in this block, so
        // a failure in any step throws out of orderingThrift before a response is built.
        orderService.store().inTransaction(() -> {
            // Copies the stored customer count so that the update inside ordering writes the same
            // value back and the count stays unchanged.
            orderingTO.customerCount = OrderService.intOf(orderService.getOrder(placeOrderTO.orderId).get("customer_count"));
            ordering(orderingTO);
            // 送来的是订单全部暂存的优惠（优惠更新时已存下的暂存优惠由它们换掉），下单后为已下单
            orderService.store().update("DELETE FROM order_campaign WHERE order_id = ? AND status = ?", placeOrderTO.orderId,
                    CAMPAIGN_STORAGE);
            // Sets the status on the request's own campaign objects in place, so addCampaigns
            // stores them as placed.
            if (placeOrderTO.orderCampaigns != null) {
                for (OrderCampaignTOThrift campaign : placeOrderTO.orderCampaigns) {
                    campaign.setStatus(CAMPAIGN_PLACED);
                }
            }
            orderService.addCampaigns(placeOrderTO.orderId, placeOrderTO.orderCampaigns);
            // 送来的菜品即订单暂存的（正餐暂存存下的），下单后不再暂存
            orderService.dropHold(placeOrderTO.orderId);
            // A null comment keeps the stored one, while an empty string overwrites it.
            if (placeOrderTO.comment != null) {
                orderService.store().update("UPDATE orders SET comment = ? WHERE order_id = ?", placeOrderTO.comment, placeOrderTO.orderId);
            }
            // The block's value is unused; the response is built after the transaction ends.
            return null;
        });
        // When isFastHold is true, the order just written is read back through
        // OrderThriftController.info. Otherwise only a success status is returned.
        return isFastHold ? orderThriftController.get().info(placeOrderTO.orderId)
                : new OrderInfoRespThrift().setStatus(new Status(CheckoutRespThrift.CODE_SUCCESS, "success"));
    }
}
