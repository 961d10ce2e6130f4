/*
 * Per-item outcome of a member payment or its reversal, used by both VipPayBackResult and the ls
 * VipPayResult.
 */
package com.sankuai.erp.component.vippay.bean.ls.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Data;

/**
 * 单个会员支付项的处理结果(支付或撤销)
 */
@Data
@NoProGuard
public class VipPayBackItemResult {
    private int payType;
    private boolean succeed;
    private int errorCode;
    private String errorMsg;
}
