/*
 * Carries the member-system version number as its only field, with Lombok accessors.
 */
package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 会员配置
 */
@Data
public class CrmSettingConfigTO {
    private int crmVersion;
}
