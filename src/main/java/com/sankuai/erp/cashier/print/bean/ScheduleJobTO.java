/*
 * Lombok generates accessors and equality; width alone is boxed, so it may be null, unlike the
 * other numeric fields.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.Data;

/**
 * 本地服务下发的定时打印任务
 */
@Data
public class ScheduleJobTO {
    private String jobId;
    private String puid;
    private int type;
    private Integer width;
    private String template;
    private long timestamp;
    private int source;
    private boolean bizz;
}
