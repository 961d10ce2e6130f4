package com.sankuai.erp.component.bosshd.shop.bean;

/**
 * Response wrapping one ShopInfo, which is created up front so it starts out non-null.
 */
public class PoiInfoHdResp {

    // 门店信息
    public ShopInfo poiInfoHdVO = new ShopInfo();
}
