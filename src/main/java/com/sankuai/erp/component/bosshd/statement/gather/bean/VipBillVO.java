package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * Data holder for one member stored-value bill. The three principal amounts are separate longs,
 * and nothing here relates them to each other.
 */
@NoProGuard
public class VipBillVO {
    public String memberNo;
    public int operator; // 操作人id
    public String operatorName; // 操作人名称
    public long payTime; //  支付时间
    public int payType; // 支付类型
    public String payTypeName; //  支付名称
    public int type; //  账目类型
    public int subType; // 子类型
    public long assetAmt; //  账单本金
    public long depositAssetAmt; // 储值本金
    public long grantAssetAmt; // 赠送本金
    public String mobile;
    public String id; // 储值日志号
}
