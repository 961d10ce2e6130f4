/*
 * Finds the model for a brand name through DriverBrand and DriverModel.
 */
package com.sankuai.erp.core.utils;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverModel;

import java.util.List;

/**
 * 没有给出型号时按 puid 与品牌找型号：品牌只有一个型号时取该型号，否则返回 null（由调用方取品牌的通用型号）
 */
public class DriverModelLookup {

    public static DriverModel lookup(String puid, String brand) {
        List<DriverModel> models = DriverModel.fromBrand(DriverBrand.fromBrand(brand));
        // The result is null unless the brand maps to exactly one model. A brand with three models
        // gives null.
        return models.size() == 1 ? models.get(0) : null;
    }

    public static DriverModel findModel(String puid, String brand) {
        return lookup(puid, brand);
    }
}
