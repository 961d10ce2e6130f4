package com.sankuai.erp.bind.bean;

/**
 * 注册流程中逐页填写的餐厅信息、类型和经营模式
 */
public class RestaurantCompositeBean {
    private PoiInfoReq poiInfoReq;
    private Category category;
    private int businessType;

    public PoiInfoReq getPoiInfoReq() {
        return poiInfoReq;
    }

    public void setPoiInfoReq(PoiInfoReq poiInfoReq) {
        this.poiInfoReq = poiInfoReq;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
