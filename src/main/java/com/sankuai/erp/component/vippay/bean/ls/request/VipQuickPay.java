/*
 * Request to pay an order by member code, naming the order, its version and the scanned card
 * number.
 */
package com.sankuai.erp.component.vippay.bean.ls.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

/**
 * 会员码快捷支付的请求
 */
@NoProGuard
@Data
@Builder
public class VipQuickPay {
    private String orderId;
    private int orderVersion;
    /**
     * 会员码
     */
    private String cardNumber;
}
