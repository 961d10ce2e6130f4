/*
 * Manages pay rows on an order, running each operation's reads and writes inside one
 * orderService.store() transaction. The adding paths share addPay, while status changes go through
 * updatePay, updatePays or setPayStatus directly. After every pay change, refreshReceived and then
 * touch run on the order. onlinePay and the addPay paths return a PayResultTO re-read from
 * storage, and the rest return touch's result or 1.
 */
package com.sankuai.sjst.api.pay;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.checkout.OrderPayTO;
import com.sankuai.sjst.ls.to.pay.OnlinePayRecordTO;
import com.sankuai.sjst.ls.to.pay.PayResultTO;
import com.sankuai.sjst.ls.to.pay.PayUpdateRequestTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单上的支付：在线支付（预支付、支付、保存结果）、退款（预取消、取消）、取消会员支付、线下支付、删除支付
 */
@RequestMapping(path = "/api/v1/pos")
public class OnlinePayController {

    /**
     * 收银端的支付状态：未支付
     */
    private static final int APP_NOT_PAY = 1;

    /**
     * All queries, updates and transactions go through orderService.store(), and the order-level
     * steps ensureOrder, checkVersion, refreshReceived and touch are also its methods.
     */
    @Inject
    OrderService orderService;

    /**
     * Inserts a pre-pay row, which onlinePay later finds by order and trade number in order to
     * complete it.
     */
    @RequestMapping(method = RequestMethod.POST, name = "在线预支付", path = "/order/preOnlinePay")
    public PayResultTO preOnlinePay(OnlinePayRecordTO record) {
        return addPay(record, OrderService.PAY_PRE, true);
    }

    /**
     * 在线支付成功：待支付记录置为已支付，没有待支付记录时新增一笔；收银端报未支付时待支付记录置为已取消
     */
    @RequestMapping(method = RequestMethod.POST, name = "在线支付", path = "/order/onlinePay")
    public PayResultTO onlinePay(OnlinePayRecordTO record) {
        // This runs before the status choice, so a record with payTypeId 0 has already taken its
        // trade number and amount from orderPays[0].
        checkRecord(record);
        // Only the first orderPays entry decides the status. For example, [{status: 1}] gives
        // PAY_CANCELLED, while a null or empty list, or any other first status, gives PAY_PAID.
        int status = record.orderPays != null && !record.orderPays.isEmpty() && record.orderPays.get(0).status == APP_NOT_PAY
                ? OrderService.PAY_CANCELLED : OrderService.PAY_PAID;
        return orderService.store().inTransaction(() -> {
            // Only a row still in pre-pay state matches, so if the trade was already paid or
            // cancelled, a new pay is inserted instead.
            Map<String, Object> pay = orderService.store().queryOne("SELECT id FROM order_pay WHERE order_id = ? "
                    + "AND trade_no = ? AND status = ?", record.orderId, record.tradeNo, OrderService.PAY_PRE);
            if (pay == null) {
                return addPay(record, status, true);
            }
            long payId = OrderService.longOf(pay.get("id"));
            // The existing row keeps its id and amount and only its status changes. Received is
            // then refreshed before the order is touched.
            setPayStatus(payId, status);
            orderService.refreshReceived(record.orderId);
            orderService.touch(record.orderId);
            return payResult(record.orderId, payId);
        });
    }

    @RequestMapping(method = RequestMethod.POST, name = "保存在线支付结果", path = "/order/saveOnlinePay")
    public PayResultTO saveOnlinePay(OnlinePayRecordTO record) {
        // Unlike onlinePay, this never looks for a pre-pay row and always inserts a new paid pay.
        return addPay(record, OrderService.PAY_PAID, true);
    }

    /**
     * 线下支付：收银端送来订单的全部线下支付，替换已存的，返回新的订单版本
     */
    @RequestMapping(method = RequestMethod.POST, name = "线下支付", path = "/pay")
    public Integer pay(OnlinePayRecordTO record) {
        if (record == null || record.orderId == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId");
        }
        return orderService.store().inTransaction(() -> {
            // ensureOrder returns the order row for this id, and a businessType of 0 is passed as
            // BUSINESS_SNACK.
            Map<String, Object> order = orderService.ensureOrder(record.orderId,
                    record.businessType == 0 ? OrderService.BUSINESS_SNACK : record.businessType, null, 0, null);
            if (OrderService.intOf(order.get("status")) == OrderService.STATUS_CHECKOUT) {
                throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
            }
            orderService.checkVersion(order, record.orderVersion);
            // A null orderPays is passed as an empty list, so savePays never receives null.
            orderService.savePays(record.orderId, record.orderPays == null ? new ArrayList<>() : record.orderPays);
            orderService.refreshReceived(record.orderId);
            return orderService.touch(record.orderId);
        });
    }

    /**
     * 删除一笔支付（置为已取消）：按交易号，线下支付按收银端以交易号送来的 id；返回新的订单版本
     */
    @RequestMapping(method = RequestMethod.POST, name = "删除支付", path = "/pay/delete")
    public Integer delete(PayUpdateRequestTO request) {
        if (request == null || request.orderId == null || request.tradeNo == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId, tradeNo");
        }
        return orderService.store().inTransaction(() -> {
            // checkVersion runs on the row from getOrder before the pay is looked up or changed.
            orderService.checkVersion(orderService.getOrder(request.orderId), request.orderVersion);
            // tradeNo is matched against trade_no and, when it has 1 to 18 digits, also against
            // id. For example, '12345' matches trade_no '12345' or id 12345, while 'T1' binds -1
            // for id. An 18-digit value stays below Long.MAX_VALUE, so parseLong can't overflow.
            Map<String, Object> pay = orderService.store().queryOne("SELECT id, status FROM order_pay WHERE order_id = ? "
                    + "AND pay_type_id = ? AND (trade_no = ? OR id = ?)", request.orderId, request.payTypeId, request.tradeNo,
                    request.tradeNo.matches("\\d{1,18}") ? Long.parseLong(request.tradeNo) : -1L);
            if (pay == null) {
                throw new LocalServerException(ExceptionCode.PAY_NOT_EXIST);
            }
            // A pay that is already cancelled is rejected rather than cancelled again.
            if (OrderService.intOf(pay.get("status")) == OrderService.PAY_CANCELLED) {
                throw new LocalServerException(ExceptionCode.PAY_STATUS_ERROR);
            }
            setPayStatus(OrderService.longOf(pay.get("id")), OrderService.PAY_CANCELLED);
            orderService.refreshReceived(request.orderId);
            return orderService.touch(request.orderId);
        });
    }

    /**
     * 发起退款：已支付置为退款中，返回修改的笔数（收银端逐笔报状态时返回新的订单版本）
     */
    @RequestMapping(method = RequestMethod.PUT, name = "预取消在线支付", path = "/pay/preCancel")
    public Integer preCancel(PayUpdateRequestTO request) {
        // Any non-null orderOnlineRefundTOs, even an empty list, selects updatePays. Otherwise
        // only a PAY_PAID row may move to PAY_REFUNDING.
        return request != null && request.orderOnlineRefundTOs != null ? updatePays(request) : updatePay(request, OrderService.PAY_PAID, OrderService.PAY_REFUNDING);
    }

    /**
     * 退款完成：待支付、已支付或退款中置为已取消，返回修改的笔数（收银端逐笔报状态时返回新的订单版本）
     */
    @RequestMapping(method = RequestMethod.PUT, name = "取消在线支付", path = "/pay/cancel")
    public Integer cancel(PayUpdateRequestTO request) {
        // With a null fromStatus, any status except PAY_CANCELLED may move to PAY_CANCELLED in the
        // single-pay path.
        return request != null && request.orderOnlineRefundTOs != null ? updatePays(request) : updatePay(request, null, OrderService.PAY_CANCELLED);
    }

    /**
     * 取消会员支付：按订单与会员交易号
     */
    @RequestMapping(method = RequestMethod.POST, name = "取消会员支付", path = "/order/cancelCrmPay")
    public Integer cancelCrmPay(PayUpdateRequestTO request) {
        if (request == null || request.orderId == null || request.tradeNo == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId, tradeNo");
        }
        // Clearing payId forces updatePay to look up the pay by order and trade number, whatever
        // id the caller sent.
        request.payId = 0;
        return updatePay(request, null, OrderService.PAY_CANCELLED);
    }

    /**
     * Requires orderId. When payTypeId is 0 and orderPays has entries, it copies the first entry's
     * type, name, amount and trade number onto the record itself; for example, {payTypeId 5,
     * tradeNo 'A1'} leaves the record with 5 and 'A1'. A second call, as from onlinePay and then
     * addPay, changes nothing more.
     */
    private void checkRecord(OnlinePayRecordTO record) {
        if (record == null || record.orderId == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId");
        }
        if (record.payTypeId == 0 && record.orderPays != null && !record.orderPays.isEmpty()) {
            OrderPayTO pay = record.orderPays.get(0);
            record.payTypeId = pay.payTypeId;
            record.payTypeName = pay.payTypeName;
            record.payed = pay.payed;
            record.tradeNo = pay.tradeNo;
        }
    }

    /**
     * Inserts one pay built from the record's flat fields with the given status, after the order
     * and version checks. Every caller passes online as true, and the method returns the re-read
     * PayResultTO.
     */
    private PayResultTO addPay(OnlinePayRecordTO record, int status, boolean online) {
        checkRecord(record);
        return orderService.store().inTransaction(() -> {
            Map<String, Object> order = orderService.ensureOrder(record.orderId,
                    record.businessType == 0 ? OrderService.BUSINESS_SNACK : record.businessType, null, 0, null);
            if (OrderService.intOf(order.get("status")) == OrderService.STATUS_CHECKOUT) {
                throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
            }
            orderService.checkVersion(order, record.orderVersion);
            OrderPayTO pay = new OrderPayTO();
            pay.payTypeId = record.payTypeId;
            pay.payTypeName = record.payTypeName;
            pay.payed = record.payed;
            pay.online = online;
            pay.tradeNo = record.tradeNo;
            long payId = orderService.addPay(record.orderId, pay, status);
            orderService.refreshReceived(record.orderId);
            orderService.touch(record.orderId);
            return payResult(record.orderId, payId);
        });
    }

    /**
     * Finds one pay by payId, or by trade number when payId is 0, and sets it to toStatus. A
     * cancelled pay, or one not in fromStatus when fromStatus is given, gets PAY_STATUS_ERROR. The
     * method returns 1, not the order version.
     */
    private int updatePay(PayUpdateRequestTO request, Integer fromStatus, int toStatus) {
        if (request == null || request.orderId == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId");
        }
        return orderService.store().inTransaction(() -> {
            // For example, payId 42 finds row 42 only if that row belongs to orderId.
            Map<String, Object> pay = request.payId != 0
                    ? orderService.store().queryOne("SELECT * FROM order_pay WHERE id = ? AND order_id = ?",
                    request.payId, request.orderId)
                    : orderService.store().queryOne("SELECT * FROM order_pay WHERE order_id = ? AND trade_no = ?",
                    request.orderId, request.tradeNo);
            if (pay == null) {
                throw new LocalServerException(ExceptionCode.PAY_NOT_EXIST);
            }
            int status = OrderService.intOf(pay.get("status"));
            if (status == OrderService.PAY_CANCELLED || (fromStatus != null && status != fromStatus)) {
                throw new LocalServerException(ExceptionCode.PAY_STATUS_ERROR);
            }
            setPayStatus(OrderService.longOf(pay.get("id")), toStatus);
            orderService.refreshReceived(request.orderId);
            orderService.touch(request.orderId);
            return 1;
        });
    }

    /**
     * Applies the client's per-pay statuses after the version check and returns touch's result.
     * Unlike updatePay, it checks no current status.
     */
    private int updatePays(PayUpdateRequestTO request) {
        return orderService.store().inTransaction(() -> {
            orderService.checkVersion(orderService.getOrder(request.orderId), request.orderVersion);
            for (PayUpdateRequestTO.Item item : request.orderOnlineRefundTOs) {
                // The stored status is the client's status minus APP_PAY_STATUS_DIFF, and the
                // order_id condition keeps an item from changing another order's pay.
                orderService.store().update("UPDATE order_pay SET status = ?, modify_time = ? WHERE id = ? AND order_id = ?",
                        item.status - OrderService.APP_PAY_STATUS_DIFF, System.currentTimeMillis(), item.orderPayId, request.orderId);
            }
            orderService.refreshReceived(request.orderId);
            return orderService.touch(request.orderId);
        });
    }

    /**
     * Updates by id alone, with a millisecond modify_time, so every caller here first matches the
     * pay to its order.
     */
    private void setPayStatus(long payId, int status) {
        orderService.store().update("UPDATE order_pay SET status = ?, modify_time = ? WHERE id = ?", status,
                System.currentTimeMillis(), payId);
    }

    /**
     * Runs after the caller's writes, so orderVersion and received reflect refreshReceived and
     * touch.
     */
    private PayResultTO payResult(String orderId, long payId) {
        Map<String, Object> order = orderService.getOrder(orderId);
        Map<String, Object> pay = orderService.store().queryOne("SELECT * FROM order_pay WHERE id = ?", payId);
        PayResultTO result = new PayResultTO();
        result.orderId = orderId;
        result.orderVersion = OrderService.intOf(order.get("order_version"));
        result.payId = payId;
        result.payStatus = OrderService.intOf(pay.get("status"));
        result.received = OrderService.intOf(order.get("received"));
        result.payTypeId = OrderService.intOf(pay.get("pay_type_id"));
        result.payTypeName = (String) pay.get("pay_type_name");
        result.payed = OrderService.intOf(pay.get("payed"));
        result.tradeNo = (String) pay.get("trade_no");
        return result;
    }
}
