/*
 * Holds the business settings section in a public field that may be null.
 */
package com.sankuai.sjst.platform.to.envdata;

/**
 * 经营配置
 */
public class BusinessConfigTO {

    public BusinessSettingTO businessSettingTO;
}
