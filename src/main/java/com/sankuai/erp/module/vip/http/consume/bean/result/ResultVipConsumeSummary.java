/*
 * Totals returned by the bill summary endpoint, held as three public long amounts.
 */
package com.sankuai.erp.module.vip.http.consume.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ResultVipConsumeSummary {
    public long consumeTotalAssetAmt;
    public long orderAmt;
    public long depositAmt;
}
