package com.sankuai.erp.cashier.print.bean;

import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 打印记录列表中的一条记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PrintRecord extends PrintJob {
    public long timestamp;
    private JobStatus status;
    private String tag;
    private String from;
    private String target;
    private String reason;
    private boolean bizz;
    private boolean printCode;
    private boolean command;
    private boolean rePrint;
    private boolean schedule;
    private boolean delete;
    private long printTime;
    private boolean success;
    private String tableNo;
    private String content;
    private int action;
    private String orderId;
    private String deviceId;
}
