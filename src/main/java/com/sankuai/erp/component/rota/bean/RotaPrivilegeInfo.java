/*
 * Holds five int sums side by side, with Lombok-generated accessors. No code here relates them to
 * each other.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班优惠信息
 */
@NoProGuard
@Data
public class RotaPrivilegeInfo {
    private int privilegeSum;
    private int freePriceSum;
    private int orderPriceSum;
    private int crmPriceSum;
    private int dishPriceSum;
}
