/*
 * Wraps a single printer config as basedata.
 */
package com.sankuai.erp.component.bosshd.dish.bean.printer;

/**
 * 可选的出单打印机
 */
public class PrinterConfigQueryTO {
    public PrinterConfig basedata;
}
