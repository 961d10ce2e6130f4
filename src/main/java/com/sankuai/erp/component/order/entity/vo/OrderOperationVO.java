/*
 * Data for a charge-back or anti-checkout, built through the Lombok builder. It carries the
 * order's version code, the reason and the vip trade numbers.
 */
package com.sankuai.erp.component.order.entity.vo;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 退单/反结账操作, 用于处理会员支付的撤销
 */
@NoProGuard
@Data
@Builder
public class OrderOperationVO {
    private String orderId;
    /**
     * 订单的版本号
     */
    private int orderVersionCode;
    /**
     * 1 退单, 2 反结账
     */
    private int operation;
    private String operationReason;
    private String operationFailedMsg;
    private List<String> vipTradeNoList;
}
