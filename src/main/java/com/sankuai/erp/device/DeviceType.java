package com.sankuai.erp.device;

/**
 * 外设类型
 */
public enum DeviceType {
    /**
     * 电子秤
     */
    ESCALE_DEVICE,
    /**
     * 客显
     */
    KEXIAN_DEVICE
}
