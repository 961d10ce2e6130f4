/*
 * Pairs an order id with one nested invoice item.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 开发票请求
 */
@NoProGuard
@Data
public class InvoiceTO {
    private String orderId;
    private InvoiceItem orderInvoice;

    /**
     * Holds the invoice fields as sent; unlike InvoiceParam, the amount here is an int in fen.
     */
    @NoProGuard
    @Data
    public static class InvoiceItem {
        private int type;
        private String title;
        /**
         * 发票金额(分)
         */
        private int amount;
        private String taxNo;
        private String email;
    }
}
