/*
 * Raw trade record with ids, type codes, point and asset amounts before and after, and a refund
 * flag; TradeRecordBeanInner turns it into display strings.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 消费流水
 */
@NoProGuard
public class TradeRecordBean {
    public long recordId;
    public long poiId;
    public long customerId;
    public String memberNo;
    public int type;
    public int subType;
    public int pointBefore;
    public int pointAmt;
    public int assetBefore;
    public int assetAmt;
    public int assetDeposite;
    public int assetGrant;
    public String orderNo;
    public long opTime;
    public String remark;
    public long billId;
    public int canRefund;

    /**
     * Only the value 1 counts as refundable, and 0, 2 or any other code gives false; the field and
     * the method can share a name because Java keeps them apart.
     */
    public boolean canRefund() {
        return canRefund == 1;
    }
}
