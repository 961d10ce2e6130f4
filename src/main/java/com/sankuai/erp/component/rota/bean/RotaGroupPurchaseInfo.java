/*
 * Lombok bean holding two int counters; @Data supplies accessors, equals, hashCode and toString.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班团购券信息
 */
@NoProGuard
@Data
public class RotaGroupPurchaseInfo {
    private int groupPurchaseCount;
    private int groupPurchaseCountPayed;
}
