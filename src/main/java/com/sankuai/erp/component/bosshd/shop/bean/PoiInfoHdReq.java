package com.sankuai.erp.component.bosshd.shop.bean;

/**
 * Request body wrapping one ShopInfo, which is created up front so it starts out non-null.
 */
public class PoiInfoHdReq {
    public ShopInfo poiInfoHdVO = new ShopInfo();
}
