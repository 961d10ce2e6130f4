/*
 * Serializable pair of category metadata and a business setting, with a version string defaulting
 * to "2".
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;

@NoProGuard
public class BusinessSettingModel implements Serializable {

    public String version = "2";

    public BusinessCategoryMetaData businessCategoryMetaData;
    public BusinessSetting businessSettingHdVO;
}
