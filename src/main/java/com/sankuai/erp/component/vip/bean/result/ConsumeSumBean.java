/*
 * Four long totals kept as plain data, with toString rendering all four as name=value pairs.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ConsumeSumBean {
    public long orderAmt;
    public long depositAmt;
    public long consumeTotalAssetAmt;
    public long consumeGrantAssetAmt;

    /**
     * Output looks like ConsumeSumBean{orderAmt=100, depositAmt=0, consumeTotalAssetAmt=50,
     * consumeGrantAssetAmt=10}.
     */
    @Override
    public String toString() {
        return "ConsumeSumBean{" +
                "orderAmt=" + orderAmt +
                ", depositAmt=" + depositAmt +
                ", consumeTotalAssetAmt=" + consumeTotalAssetAmt +
                ", consumeGrantAssetAmt=" + consumeGrantAssetAmt +
                '}';
    }
}
