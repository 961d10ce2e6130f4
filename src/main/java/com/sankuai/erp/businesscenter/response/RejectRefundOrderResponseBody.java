/*
 * Lombok data holder for the reject-refund reply, carrying the order id together with a message
 * and a code.
 */
package com.sankuai.erp.businesscenter.response;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * <p>
 * 拒绝退单Response对象
 */
@NoProGuard
@Data
public class RejectRefundOrderResponseBody {
    /**
     * 订单id
     */
    private String orderId;


    private String msg;


    private int code;
}
