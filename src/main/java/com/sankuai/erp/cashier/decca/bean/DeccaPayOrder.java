/*
 * One order that a scanned payment may match, pairing the order's identity, status and flags with
 * the scanned amount, trade number and a DeccaPayInfo breakdown.
 */
package com.sankuai.erp.cashier.decca.bean;

import lombok.Data;

/**
 * 扫码支付匹配到的订单
 */
@Data
public class DeccaPayOrder {
    private String orderId;
    private String orderNo;
    private String tableNo;
    private int businessType;
    private int orderStatus;
    private String statusDesc;
    private boolean antiCheckout;
    private boolean hasVipPay;
    private int deccaPayAmount;
    private String tradeNo;
    private int payTypeId;
    private DeccaPayInfo deccaPayInfo;
}
