/*
 * Mutable Lombok bean of two string ids, a cashier string, a long end time and eight int totals;
 * @Data supplies accessors, equals, hashCode and toString, with nothing derived.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 历史交班记录
 */
@NoProGuard
@Data
public class RotaHistoryItemTO {
    private String operateId;
    private String operatorId;
    private String cashier;
    private long endTime;
    private int orderSum;
    private int amountSum;
    private int receivableSum;
    private int payedSum;
    private int payedVip;
    private int presentVip;
    private int refundVip;
    private int refundPresentVip;
}
