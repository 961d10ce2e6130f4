/*
 * Groups one scanned payment's trade number, amount and pay type with candidate orders; list stays
 * null until set.
 */
package com.sankuai.erp.cashier.decca.bean;

import java.util.List;

import lombok.Data;

/**
 * 一笔扫码支付及其可能对应的订单
 */
@Data
public class DeccaPayOrderList {
    private String tradeNo;
    private int payAmount;
    private String payTypeName;
    private int payTypeId;
    private boolean hasUnMatchData;
    private List<DeccaPayOrder> list;
}
