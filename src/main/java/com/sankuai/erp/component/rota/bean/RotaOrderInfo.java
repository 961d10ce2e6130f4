/*
 * Mutable Lombok bean of eight independent int totals; @Data supplies accessors, equals, hashCode
 * and toString, and no field is computed from another.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班订单信息
 */
@NoProGuard
@Data
public class RotaOrderInfo {
    private int checkoutOrderSum;
    private int unCheckoutOrderSum;
    private int amountSum;
    private int privilegeSum;
    private int oddmentSum;
    private int autoOddmentSum;
    private int receivableSum;
    private int payedSum;
}
