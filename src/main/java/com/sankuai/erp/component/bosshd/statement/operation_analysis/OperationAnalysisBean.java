/*
 * Holds one row of the operation analysis table in public fields, which the fragment's columns
 * look up by their exact names; counts are int and amounts are long.
 */
package com.sankuai.erp.component.bosshd.statement.operation_analysis;

import com.sankuai.erp.component.bosshd.statement.sensitive.OrderNoSetter;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class OperationAnalysisBean implements OrderNoSetter {
    public int customerCnt;
    public int instoreOrderCnt;
    public int wmOrderCnt;
    public int reopenTableRate;
    public long instorePayAmt;
    public long wmSettlementAmt;
    public long payAmt;
    public long avgOrderPrice;
    public long avgPeopleAmt;
    public String datekey;

    /**
     * Only datekey changes: the given value becomes the row's date key.
     */
    @Override
    public void setAsHolder(String orderNo) {
        datekey = orderNo;
    }
}
