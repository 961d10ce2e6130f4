/*
 * One member transaction: amounts, asset figures, customerId and payDate are longs, and operator
 * is an int. Lombok adds a builder plus a no-arg constructor and a twelve-argument constructor in
 * declaration order.
 */
package com.sankuai.erp.component.bean.vip;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 会员交易记录(储值/退款/退卡等), 用于展示与打印
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VipRecordEvent {
    private String billId;
    /**
     * 1储值 2交易流水 3退款 4退卡
     */
    private int billType;
    private long payDate;
    private String memberNo;
    private String mobile;
    private long money;
    private long payMoney;
    private int payType;
    private long depositAssetAmt;
    private long grantAssetAmt;
    private long customerId;
    private int operator;
}
