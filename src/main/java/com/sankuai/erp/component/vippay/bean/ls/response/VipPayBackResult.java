/*
 * Reversal outcome for one order version, with no overall flag, so success is read from each
 * item's succeed field.
 */
package com.sankuai.erp.component.vippay.bean.ls.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Data;

/**
 * 撤销会员支付的结果，每个支付项一条
 */
@Data
@NoProGuard
public class VipPayBackResult {
    private String orderId;
    private int orderVersion;
    private List<VipPayBackItemResult> payItems;
}
