/*
 * Lists control task kinds; ControlTaskFactory turns each into printer bytes.
 */
package com.sankuai.erp.core.bean;

/**
 * 打印机控制任务类型
 */
public enum DriverControlType {
    EXIT_BITMAP_MODE
}
