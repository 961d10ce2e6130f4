/*
 * Scanned-payment event tied to a specific order id, with pay type, amount and trade number;
 * Lombok supplies accessors and an empty constructor.
 */
package com.sankuai.erp.cashier.decca.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 快餐订单收到扫码支付的消息
 */
@Data
@NoArgsConstructor
public class SnackQrPayEvent {
    private String orderId;
    private String payTypeName;
    private int payTypeId;
    private int payAmount;
    private String tradeNo;

    /**
     * payTypeId is not an argument here, so it stays 0 until setPayTypeId is called.
     */
    public SnackQrPayEvent(String orderId, String payTypeName, int payAmount, String tradeNo) {
        this.orderId = orderId;
        this.payTypeName = payTypeName;
        this.payAmount = payAmount;
        this.tradeNo = tradeNo;
    }
}
