/*
 * Extends PrintJob with the fields shown in the record list. It types status as JobStatus rather
 * than an int, and drops the is-prefix from the boolean flag names. Because of callSuper = true,
 * equals and hashCode also take PrintJob's own fields into account. The success flag and the
 * inherited members have no counterpart in PrintJobBean.
 */
package com.sankuai.erp.cashier.print.bean;

import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 打印记录列表中的一条记录（时间 timestamp、是否业务单据 bizz 是 PrintJob 的字段，不再重复声明：重名的字段让 Gson 无法写出记录）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PrintRecord extends PrintJob {
    private JobStatus status;
    private String tag;
    private String from;
    private String target;
    private String reason;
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
