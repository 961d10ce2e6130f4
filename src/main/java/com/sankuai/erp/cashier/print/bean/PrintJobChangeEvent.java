/*
 * Lombok data carrier for a job id together with its int status and type.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.Data;

/**
 * 打印任务状态变化事件
 */
@Data
public class PrintJobChangeEvent {
    private String jobId;
    private int status;
    private int type;
}
