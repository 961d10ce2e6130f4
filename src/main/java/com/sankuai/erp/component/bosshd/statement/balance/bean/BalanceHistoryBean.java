/*
 * Holds one settlement history record parsed by Gson from the battleMoneys array, with a label for
 * where the money was settled.
 */
package com.sankuai.erp.component.bosshd.statement.balance.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class BalanceHistoryBean {
    public static final int TYPE_BANK = 0;
    public static final int TYPE_WALLET = 1;

    public long poundageMoney;
    public long settleMoney;
    public int settleType;
    public long tradeMoney;
    public String tradeDate;
    public String paymentDate;
    public int status;
    public String statusName;
    public String failReason;

    /**
     * Returns the bank-card label for TYPE_BANK, the balance label for TYPE_WALLET, and an empty
     * string for any other settleType.
     */
    public String getSettleStr() {
        if (settleType == TYPE_BANK) {
            return "结算到银行卡";
        } else if (settleType == TYPE_WALLET) {
            return "结算到余额";
        }
        return "";
    }
}
