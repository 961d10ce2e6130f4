/*
 * Read endpoints for the cashier client, plus one receipt reprint. orderBase reports an order's
 * id, business type, shift and status, with the local status mapped to the client's code through
 * two parallel arrays. vipTradeNo reuses vipInfo and adds the trade numbers of still-paid member
 * pays. print builds a bill map from the order, its dishes and its paid pays, passes it to the
 * receipt printer, and then counts the print.
 */
package com.sankuai.sjst.api.order;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;
import com.sankuai.sjst.print.service.IPrintReceiptService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单查询（收银端 RxLocalServerOrderService）：订单概要、订单的会员与会员交易号、补打结账单
 */
@RequestMapping(path = "/api/v1/pos/order")
public class OrderQueryController {

    /**
     * 收银端的订单状态：未结账、已结账、已退单，依次对应本地的已下单、已结账、已退单
     */
    private static final int[] APP_STATUS = {100, 300, 500};
    /**
     * Paired by index with APP_STATUS. For example, the local STATUS_CHECKOUT maps to 300.
     */
    private static final int[] LOCAL_STATUS = {OrderService.STATUS_ORDERED, OrderService.STATUS_CHECKOUT, OrderService.STATUS_BACK};

    @Inject
    OrderService orderService;

    @Inject
    IPrintReceiptService printReceiptService;

    /**
     * 订单概要：本地 id、业务类型、所在班次（未交班时为 null）、状态
     */
    @RequestMapping(method = RequestMethod.GET, name = "订单概要", path = "/orderBase")
    public Map<String, Object> orderBase(String localId) {
        Map<String, Object> order = orderService.getOrder(localId);
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("localId", order.get("order_id"));
        base.put("businessType", OrderService.intOf(order.get("business_type")));
        // The shift id is returned as text, or null when the order has no rota_id.
        base.put("rotaId", order.get("rota_id") == null ? null : String.valueOf(order.get("rota_id")));
        int status = OrderService.intOf(order.get("status"));
        // Statuses not in LOCAL_STATUS, such as revoked or merged, are returned as their local
        // number.
        for (int i = 0; i < LOCAL_STATUS.length; i++) {
            if (LOCAL_STATUS[i] == status) {
                status = APP_STATUS[i];
            }
        }
        base.put("status", status);
        return base;
    }

    /**
     * 订单的会员，没有会员时为 null
     */
    @RequestMapping(method = RequestMethod.GET, name = "订单会员", path = "/vipInfo")
    public Map<String, Object> vipInfo(String localId) {
        // The order is looked up through OrderService before order_vip is read. The row itself is
        // not used.
        orderService.getOrder(localId);
        Map<String, Object> vip = orderService.store().queryOne("SELECT * FROM order_vip WHERE order_id = ?", localId);
        if (vip == null) {
            return null;
        }
        Map<String, Object> vipTO = new LinkedHashMap<>();
        vipTO.put("tradeNo", vip.get("trade_no"));
        vipTO.put("vipId", OrderService.longOf(vip.get("vip_id")));
        vipTO.put("name", vip.get("name"));
        vipTO.put("mobile", vip.get("mobile"));
        vipTO.put("vipNo", vip.get("vip_no"));
        vipTO.put("type", OrderService.intOf(vip.get("type")));
        return vipTO;
    }

    /**
     * 订单的会员与其仍有效的会员支付的交易号（退单、反结账前撤销会员支付用）
     */
    @RequestMapping(method = RequestMethod.GET, name = "订单会员交易号", path = "/vipTradeNo")
    public Map<String, Object> vipTradeNo(String localId) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderVip", vipInfo(localId));
        List<String> tradeNos = new ArrayList<>();
        // The join keeps only member pays whose pay row is still PAY_PAID, in pay id order. Null
        // trade numbers are skipped, and the rest are returned as strings.
        for (Map<String, Object> row : orderService.store().query("SELECT v.trade_no FROM order_vip_pay v JOIN order_pay p "
                + "ON p.id = v.pay_id WHERE v.order_id = ? AND p.status = ? ORDER BY v.pay_id", localId, OrderService.PAY_PAID)) {
            if (row.get("trade_no") != null) {
                tradeNos.add(String.valueOf(row.get("trade_no")));
            }
        }
        result.put("tradeNos", tradeNos);
        return result;
    }

    /**
     * 补打已结账订单的结账单
     */
    @RequestMapping(method = RequestMethod.POST, name = "打印结账单", path = "/print")
    public Boolean print(int cashier, String orderId) {
        Map<String, Object> order = orderService.getOrder(orderId);
        // Only checked-out orders can be reprinted. Any other status throws ORDER_NOT_CHECKOUT.
        if (OrderService.intOf(order.get("status")) != OrderService.STATUS_CHECKOUT) {
            throw new LocalServerException(ExceptionCode.ORDER_NOT_CHECKOUT);
        }
        Map<String, Object> bill = OrderService.toOrderBase(order);
        bill.put("cashier", cashier);
        bill.put("dishes", LocalStore.camel(orderService.store().query(
                "SELECT dish_id, name, price, count, total_price FROM order_dish WHERE order_id = ? ORDER BY id", orderId)));
        // Only paid pays appear on the bill. Cancelled or pending ones are left off.
        bill.put("pays", LocalStore.camel(orderService.store().query(
                "SELECT pay_type_id, pay_type_name, payed FROM order_pay WHERE order_id = ? AND status = ? ORDER BY id", orderId,
                OrderService.PAY_PAID)));
        printReceiptService.printReceipt("checkoutBill", bill);
        // The count is raised only after printReceipt returns. If printing throws, print_count is
        // left as it was.
        orderService.store().update("UPDATE orders SET print_count = print_count + 1 WHERE order_id = ?", orderId);
        return true;
    }
}
