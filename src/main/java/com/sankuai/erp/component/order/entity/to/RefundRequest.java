/*
 * Carries the online payments to refund as a list of pay beans, together with the maximum number
 * of retries allowed.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.paycenter.scancode.param.RefundPayBean;

import java.util.List;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 线上支付退款请求
 */
@NoProGuard
@Data
public class RefundRequest {
    private List<RefundPayBean> refundPayBeans;
    private int maxRetryTime;
}
