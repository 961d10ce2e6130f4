/*
 * Records an invoice on an existing order. The JSON body must carry orderId and an orderInvoice
 * object with amount. Title, tax number, type and email are optional and stored as null when
 * missing, and modify_time is set to the current time in the same update.
 */
package com.sankuai.sjst.api.invoice;

import com.google.gson.JsonObject;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;

import javax.inject.Inject;

/**
 * 开发票：记在订单上（类型、抬头、税号、金额、邮箱）
 */
@RequestMapping(path = "/api/v1/pos/order")
public class InvoiceController {

    @Inject
    OrderService orderService;

    /**
     * InvoiceTO：orderId 与发票 orderInvoice（type、title、amount、taxNo、email）
     */
    @RequestMapping(method = RequestMethod.PUT, name = "开发票", path = "/invoice")
    public Boolean invoice(JsonObject invoiceTO) {
        // invoice is null when the body is null or when orderInvoice is missing or not a JSON
        // object.
        JsonObject invoice = invoiceTO != null && invoiceTO.has("orderInvoice") && invoiceTO.get("orderInvoice").isJsonObject()
                ? invoiceTO.getAsJsonObject("orderInvoice") : null;
        // invoice is null whenever invoiceTO is, so past this check invoiceTO is known to be
        // non-null.
        if (invoice == null || !invoiceTO.has("orderId") || !invoice.has("amount")) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId, orderInvoice.amount");
        }
        // getAsString accepts a numeric orderId as well as a string one.
        String orderId = invoiceTO.get("orderId").getAsString();
        orderService.getOrder(orderId);
        // amount must be numeric for getAsInt, and type is stored as a boxed Integer or null; for
        // example, type 1 writes 1 and a JSON null writes null.
        orderService.store().update("UPDATE orders SET invoice_title = ?, invoice_tax_no = ?, invoice_amount = ?, "
                        + "invoice_type = ?, invoice_email = ?, modify_time = ? WHERE order_id = ?",
                string(invoice, "title"), string(invoice, "taxNo"), invoice.get("amount").getAsInt(),
                invoice.has("type") && !invoice.get("type").isJsonNull() ? invoice.get("type").getAsInt() : null,
                string(invoice, "email"),
                System.currentTimeMillis(), orderId);
        // true is returned once the update call finishes without throwing.
        return true;
    }

    private static String string(JsonObject object, String key) {
        // A missing key and a JSON null both give null, so absent optional fields are written as
        // null instead of failing.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
