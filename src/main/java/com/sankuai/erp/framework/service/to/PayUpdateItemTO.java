/*
 * Refund item held in PayUpdateRequestTO.orderOnlineRefundTOs.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付记录的更新（退款）项
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PayUpdateItemTO implements Serializable {

    /**
     * The all-args constructor takes the fields in declaration order. Swapping two fields of the
     * same type, such as tradeNo and refundReason, still compiles but mixes their values.
     */
    private int index;

    private String tradeNo;

    private long orderPayId;

    private String refundReason;

    private int refundWay;

    private int status;
}
