package com.sankuai.erp.cashier.print.bean;

/**
 * 打印机变化事件
 */
public class PrinterChangeEvent {
}
