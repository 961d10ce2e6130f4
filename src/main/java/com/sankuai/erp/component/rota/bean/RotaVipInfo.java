/*
 * Holds a member stored-value summary as two lists of totals, one for income and one for refunds;
 * each RotaVipPayInfo pairs an int pay type with a long amount.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Data;

/**
 * 交班会员储值信息
 */
@NoProGuard
@Data
public class RotaVipInfo {
    private List<RotaVipPayInfo> incomeList;
    private List<RotaVipPayInfo> refundList;

    @NoProGuard
    @Data
    public static class RotaVipPayInfo {
        private int payType;
        private long totalAmount;
    }
}
