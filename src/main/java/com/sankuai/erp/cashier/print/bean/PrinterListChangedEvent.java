package com.sankuai.erp.cashier.print.bean;

/**
 * 打印机列表变化事件
 */
public class PrinterListChangedEvent {
}
