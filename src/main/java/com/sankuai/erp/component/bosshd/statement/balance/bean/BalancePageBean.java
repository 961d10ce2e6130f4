/*
 * Carries the merged data for the balance screen: the day's total, the alert strings, the history
 * records and the settle type.
 */
package com.sankuai.erp.component.bosshd.statement.balance.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

@NoProGuard
public class BalancePageBean {
    public Integer amount;
    public List<String> gatheringList;
    public List<BalanceHistoryBean> balanceHistoryList;
    public int settleType;

    public BalancePageBean(int amount, List<String> gatheringList, List<BalanceHistoryBean> balanceHistoryList, int settleType) {
        this.amount = amount;
        this.gatheringList = gatheringList;
        this.balanceHistoryList = balanceHistoryList;
        this.settleType = settleType;
    }

    public boolean isWallet() {
        // 1 is the same value as BalanceHistoryBean.TYPE_WALLET, so true means settlement goes to
        // the balance.
        return settleType == 1;
    }
}
