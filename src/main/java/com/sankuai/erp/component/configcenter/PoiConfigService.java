package com.sankuai.erp.component.configcenter;

/**
 * Store details. The shown implementation returns null for each value until a config is loaded.
 */
public interface PoiConfigService {

    /**
     * @return 门店名
     */
    String getPoiName();

    /**
     * @return 门店地址
     */
    String getAddress();

    /**
     * @return 联系方式
     */
    String getPhone();

    /**
     * @return logo地址
     */
    String getLogo();
}
