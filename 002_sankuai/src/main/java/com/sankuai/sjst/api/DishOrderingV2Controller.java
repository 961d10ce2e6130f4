package com.sankuai.sjst.api;

import com.google.inject.Provider;
import com.sankuai.sjst.api.order.OrderThriftController;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.checkout.CheckoutTO;
import com.sankuai.sjst.ls.to.checkout.OrderDishTO;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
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

    @Inject
    OrderService orderService;

    @Inject
    Provider<OPHeader> opHeader;

    @Inject
    Provider<OrderThriftController> orderThriftController;

    @RequestMapping(method = RequestMethod.POST, name = "正餐点菜", path = "/ordering")
    public OrderResultTO ordering(CheckoutTO orderingTO) {
        if (orderingTO == null || orderingTO.orderDishes == null || orderingTO.orderDishes.isEmpty()) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderDishes");
        }
        return orderService.store().inTransaction(() -> {
            Map<String, Object> order = orderService.ensureOrder(orderingTO.orderId, OrderService.BUSINESS_DINNER,
                    orderingTO.tableId, 0, opHeader.get().getOperator());
            if (OrderService.intOf(order.get("status")) == OrderService.STATUS_CHECKOUT) {
                throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
            }
            orderService.checkVersion(order, orderingTO.orderVersion);
            orderService.addDishes(orderingTO.orderId, orderingTO.orderDishes);
            int added = 0;
            for (OrderDishTO dish : orderingTO.orderDishes) {
                added += dish.price * dish.count;
            }
            orderService.store().update("UPDATE orders SET amount = amount + ?, customer_count = ? WHERE order_id = ?",
                    added, orderingTO.customerCount, orderingTO.orderId);
            orderService.touch(orderingTO.orderId);
            return orderService.result(orderingTO.orderId);
        });
    }

    /**
     * 正餐下单（收银端 CheckoutThriftApi.placeDinnerOrder，Thrift）：暂存的菜品加入订单，人数不变，返回订单信息
     */
    @RequestMapping(method = RequestMethod.POST, name = "正餐下单", path = "/orderingThrift")
    public OrderInfoRespThrift orderingThrift(DinnerPlaceOrderTOThrift placeOrderTO) {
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
                orderingTO.orderDishes.add(dish);
            }
        }
        Map<String, Object> order = placeOrderTO.orderId == null ? null
                : orderService.store().queryOne("SELECT customer_count FROM orders WHERE order_id = ?", placeOrderTO.orderId);
        orderingTO.customerCount = order == null ? 0 : OrderService.intOf(order.get("customer_count"));
        ordering(orderingTO);
        return orderThriftController.get().info(placeOrderTO.orderId);
    }
}
