package com.sankuai.erp.core.driver;

/**
 * 驱动的连接辅助
 */
public class ConnectionHelper {
}
