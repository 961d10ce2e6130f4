/*
 * Store display details held as plain strings, with Lombok accessors and value equality.
 */
package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 门店信息配置
 */
@Data
public class PoiInfoConfigTO {
    private String poiName;
    private String address;
    private String phone;
    private String logo;
}
