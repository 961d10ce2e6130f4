/*
 * Holds a list of PrintJobBean entries and an int totalCount, with Lombok accessors.
 */
package com.sankuai.erp.cashier.print.bean;

import java.util.List;

import lombok.Data;

/**
 * 打印记录分页结果
 */
@Data
public class PrintRecordResponseTo {
    private List<PrintJobBean> printJobList;
    private int totalCount;
}
