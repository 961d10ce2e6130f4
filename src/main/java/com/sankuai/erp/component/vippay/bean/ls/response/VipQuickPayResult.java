/*
 * Outcome of a member-code quick payment, given as one succeed flag with errorCode and errorMsg
 * rather than per-item results.
 */
package com.sankuai.erp.component.vippay.bean.ls.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Data;

/**
 * 会员码快捷支付的结果
 */
@Data
@NoProGuard
public class VipQuickPayResult {
    private String orderId;
    private int orderVersion;
    private boolean succeed;
    private int errorCode;
    private String errorMsg;
}
