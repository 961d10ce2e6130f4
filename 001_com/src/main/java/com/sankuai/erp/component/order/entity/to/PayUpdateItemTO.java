package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 线上支付退款项
 */
@NoProGuard
@Data
public class PayUpdateItemTO {
    private int index;
    private long orderPayId;
    private String tradeNo;
    private int status;
    private int refundWay;
    private String refundReason;
}
