/*
 * Builds a pre-bill from one order's base fields plus its dish rows, then prints it as receipt
 * type "preBill", then adds one to the order's print_count. The steps run in that order, so the
 * counter goes up only after printReceipt returns without throwing.
 */
package com.sankuai.sjst.api.print;

import com.google.gson.JsonObject;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;
import com.sankuai.sjst.print.service.IPrintReceiptService;

import java.util.Map;

import javax.inject.Inject;

/**
 * 打印预结单：订单、菜品与已收
 */
@RequestMapping(path = "/api/v1/pos/order")
public class PreBillPrintController {

    @Inject
    OrderService orderService;

    @Inject
    IPrintReceiptService printReceiptService;

    @RequestMapping(method = RequestMethod.POST, name = "打印预结单", path = "/printPreBill")
    public Boolean printPreBill(JsonObject preBillTO) {
        if (preBillTO == null || !preBillTO.has("orderId")) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId");
        }
        String orderId = preBillTO.get("orderId").getAsString();
        Map<String, Object> bill = OrderService.toOrderBase(orderService.getOrder(orderId));
        // Dish rows come in id order and go through LocalStore.camel before they are stored under
        // "dishes" in the map from toOrderBase.
        bill.put("dishes", LocalStore.camel(orderService.store().query(
                "SELECT dish_id, name, price, count, total_price FROM order_dish WHERE order_id = ? ORDER BY id", orderId)));
        printReceiptService.printReceipt("preBill", bill);
        // If printReceipt throws, this update is never reached, so a failed print leaves
        // print_count unchanged.
        orderService.store().update("UPDATE orders SET print_count = print_count + 1 WHERE order_id = ?", orderId);
        return true;
    }
}
