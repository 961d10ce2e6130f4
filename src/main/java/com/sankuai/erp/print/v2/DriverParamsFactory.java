/*
 * Builds DriverParams and DriverConfig2 for a brand, print type and driver type. All four
 * parameter groups of the config come from one registry entry, and when there is no entry every
 * group uses annotation defaults.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.driver.DriverConfig2;

import java.lang.reflect.Field;

/**
 * 按品牌、打印类型与驱动类型创建通用驱动（V2）的参数，取值来自驱动注册表
 */
final class DriverParamsFactory {

    private DriverParamsFactory() {
    }

    /**
     * 型号取品牌的通用型号
     */
    static DriverParams createDriverParams(DriverType type, PrintType printType, DriverBrand brand) {
        // The model comes from DriverModel.fromBrandForOther with the brand's code, not from the
        // local machine.
        DriverParams params = new DriverParams(brand, DriverModel.fromBrandForOther(brand.getBrand()));
        params.setPrintType(printType);
        params.setDriverType(type);
        return params;
    }

    static DriverConfig2 createDriverConfig(DriverType type, PrintType printType, DriverBrand brand) {
        // The entry is looked up once and shared by all four builders instead of scanning the
        // registries four times.
        Field entry = DriverParameterParser.find(brand, type, printType);
        return new DriverConfig2(DriverParameterParser.connectionParameter(entry),
                DriverParameterParser.receiverFlowControl(entry),
                DriverParameterParser.senderFlowControl(entry),
                DriverParameterParser.fontWidthParameter(entry));
    }
}
