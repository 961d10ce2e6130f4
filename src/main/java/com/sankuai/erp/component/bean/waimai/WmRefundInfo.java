/*
 * Refund status, reason and three long time fields, plus a separate statusStr string; Lombok
 * generates the accessors.
 */
package com.sankuai.erp.component.bean.waimai;

import lombok.Data;

/**
 * 外卖订单退款信息
 */
@Data
public class WmRefundInfo {
    private int status;
    private String reason;
    private long refundTime;
    private long createdTime;
    private long modifyTime;
    private String statusStr;
}
