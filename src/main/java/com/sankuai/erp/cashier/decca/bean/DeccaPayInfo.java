/*
 * Lombok data holder of four integer amounts, all zero until set.
 */
package com.sankuai.erp.cashier.decca.bean;

import lombok.Data;

/**
 * 订单支付信息（单位：分）：应付、已付、还差及找零
 */
@Data
public class DeccaPayInfo {
    private int payableAmount;
    private int paidAmount;
    private int marginAmount;
    private int changeOddment;
}
