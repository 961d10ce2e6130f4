package com.sankuai.sjst.api.invoice;

import com.google.gson.JsonObject;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;

import javax.inject.Inject;

/**
 * 开发票：记在订单上（抬头、税号、金额）
 */
@RequestMapping(path = "/api/v1/pos/order")
public class InvoiceController {

    @Inject
    OrderService orderService;

    @RequestMapping(method = RequestMethod.PUT, name = "开发票", path = "/invoice")
    public Boolean invoice(JsonObject invoiceTO) {
        if (invoiceTO == null || !invoiceTO.has("orderId") || !invoiceTO.has("amount")) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId, amount");
        }
        String orderId = invoiceTO.get("orderId").getAsString();
        orderService.getOrder(orderId);
        orderService.store().update("UPDATE orders SET invoice_title = ?, invoice_tax_no = ?, invoice_amount = ?, "
                        + "modify_time = ? WHERE order_id = ?",
                invoiceTO.has("title") ? invoiceTO.get("title").getAsString() : null,
                invoiceTO.has("taxNo") ? invoiceTO.get("taxNo").getAsString() : null,
                invoiceTO.get("amount").getAsInt(), System.currentTimeMillis(), orderId);
        return true;
    }
}
