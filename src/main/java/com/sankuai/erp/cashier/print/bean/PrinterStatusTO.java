/*
 * Lombok pair of an int status and a content string, which can be built empty or with both values.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 打印机状态消息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrinterStatusTO {
    private int status;
    private String content;
}
