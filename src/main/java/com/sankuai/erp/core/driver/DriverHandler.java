package com.sankuai.erp.core.driver;

/**
 * 驱动的处理器（由具体驱动提供）
 */
public interface DriverHandler {
}
