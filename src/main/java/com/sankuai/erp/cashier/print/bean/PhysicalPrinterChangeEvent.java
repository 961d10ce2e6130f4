package com.sankuai.erp.cashier.print.bean;

/**
 * 物理打印机（连接状态）变化事件
 */
public class PhysicalPrinterChangeEvent {
}
