/*
 * Cancellation status and reason with three long time fields; Lombok @Data generates the
 * accessors.
 */
package com.sankuai.erp.component.bean.waimai;

import lombok.Data;

/**
 * 外卖订单取消信息
 */
@Data
public class WmCancelInfo {
    private int status;
    private String reason;
    private long cancelTime;
    private long createdTime;
    private long modifyTime;
}
