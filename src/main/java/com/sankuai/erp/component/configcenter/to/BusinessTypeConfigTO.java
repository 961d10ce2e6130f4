/*
 * Holds a single business-type code for a store, with Lombok-generated accessors and value
 * equality.
 */
package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 门店业务类型配置
 */
@Data
public class BusinessTypeConfigTO {
    private int businessType;
}
