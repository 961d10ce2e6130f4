package com.sankuai.erp.component.order.entity.to;

import java.util.List;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 更新订单线上支付退款状态请求
 */
@NoProGuard
@Data
public class PayUpdateRequestTO {
    private String orderId;
    private int orderVersion;
    private List<PayUpdateItemTO> orderOnlineRefundTOs;
}
