package com.sankuai.erp.core.driver;

/**
 * 驱动任务
 */
public enum DriverTaskEnum {
    /**
     * 退出图片模式
     */
    EXIT_BITMAP
}
