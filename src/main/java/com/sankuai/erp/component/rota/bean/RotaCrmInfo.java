/*
 * Lombok @Data holder of member counts and int amount totals, plus a list of PayItem entries that
 * each pair an int pay type with its total; the ints start at 0 and the list at null until set.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Data;

/**
 * 交班会员信息
 */
@NoProGuard
@Data
public class RotaCrmInfo {
    private int newMemberCount;
    private int memberDelCount;
    private int newMemberAssetAmt;
    private int newMemberGrantAmt;
    private int oldMemberAssetAmt;
    private int oldMemberGrantAmt;
    private int memberAssetAmt;
    private int memberGrantAmt;
    private int memberAmountTotal;
    /**
     * 储值总额
     */
    private int totalDepositAmount;
    private int memberAssetRefundAmt;
    private int memberRefundAmt;
    private int memberDelRefundAmt;
    private List<PayItem> crmPayItemList;

    @NoProGuard
    @Data
    public static class PayItem {
        private int payType;
        private int totalAmount;
    }
}
