package com.sankuai.erp.core.bean;

/**
 * 驱动版本：V1 为按型号注册的驱动，V2 为按品牌与打印类型的通用驱动
 */
public enum DriverVersion {
    V1,
    V2
}
