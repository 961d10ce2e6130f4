package com.sankuai.erp.core.bean;

/**
 * 使用方给驱动设置的配置
 */
public class DriverConfig {
}
