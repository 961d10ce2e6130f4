/*
 * Value object for a scanned payment with no order attached: pay type name, integer amount and
 * trade number.
 */
package com.sankuai.erp.cashier.decca.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 收到扫码支付的消息（未指定订单）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DeccaPayEvent {
    private String payTypeName;
    private int payAmount;
    private String tradeNo;
}
