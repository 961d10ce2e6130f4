/*
 * One row of the sensitive-trade list returned by the loader. The fragment's table columns read
 * these public fields by their exact names. setAsHolder stores the given order number in orderNo.
 */
package com.sankuai.erp.component.bosshd.statement.sensitive;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class SensitiveBean implements OrderNoSetter {
    public String orderId;
    public String orderNo;
    public String checkOutTime;
    public long payAmt;
    public String operator;
    public String reason;
    public String tableNo;
    public String businessType;

    @Override
    public void setAsHolder(String orderNo) {
        this.orderNo = orderNo;
    }
}
