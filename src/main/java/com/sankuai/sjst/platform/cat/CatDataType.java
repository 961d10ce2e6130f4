/*
 * Kinds of monitoring data an upload task carries: API speed or log data.
 */
package com.sankuai.sjst.platform.cat;

/**
 * 上报数据类型
 */
public enum CatDataType {
    API_SPEED_DATA,
    LOG_DATA
}
