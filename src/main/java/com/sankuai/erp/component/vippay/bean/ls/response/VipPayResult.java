/*
 * Payment outcome for one order version, using the same item type as reversal but under the field
 * name payItemResults.
 */
package com.sankuai.erp.component.vippay.bean.ls.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Data;

/**
 * 本地服务会员支付的结果，每个支付项一条
 */
@Data
@NoProGuard
public class VipPayResult {
    private String orderId;
    private int orderVersion;
    private List<VipPayBackItemResult> payItemResults;
}
