/*
 * Splits printers into two command families; DriverModel tags each model with one.
 */
package com.sankuai.erp.core.bean;

/**
 * 打印机硬件类型，序号会被保存，不能调整顺序
 */
public enum DriverHardWareType {
    ESC,
    TSPL
}
