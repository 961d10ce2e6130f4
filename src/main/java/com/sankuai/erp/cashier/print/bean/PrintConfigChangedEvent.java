package com.sankuai.erp.cashier.print.bean;

/**
 * 打印配置弹窗保存后的刷新事件
 */
public class PrintConfigChangedEvent {
}
