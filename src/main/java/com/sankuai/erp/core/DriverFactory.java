/*
 * Normalizes the inputs for creating a driver, then hands them to a static DriverCreator. Only a
 * missing creator or an empty puid throws. A missing print type becomes ESC_THERMAL, a missing
 * brand becomes OTHER, and a missing model is looked up from puid and brand. The extra parameters
 * then choose between brand-based and params-based creation.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.ExtraParam;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.utils.DriverModelLookup;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.erp.core.utils.ExtraParamUtils;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 驱动创建器
 */

public class DriverFactory {

    private static final Logger2 LOG = LoggerFactory2.getLogger("DriverFactory");
    /**
     * Must be set through setFactory before createDriver2, which otherwise throws
     * IllegalStateException.
     */
    private static DriverCreator factory;

    public static void setFactory(DriverCreator factory) {
        DriverFactory.factory = factory;
    }

    static Driver createDriver2(String puid, String brand, String model, PrintType printType, ExtraParam extraParam) throws PrinterException {
        if (factory == null) {
            LOG.error("No Factory");
            throw new IllegalStateException("No Factory ！ You must onInit a Factory");
        }

        // Empty puid is the only input error that throws PrinterException; other missing inputs
        // get defaults.
        if (StringUtils2.isEmpty(puid)) {
            LOG.error("createDriver() puid is null");
            throw new PrinterException(PrinterException.ErrorCode.PUID_ERROR);
        }

        if (printType == null) {
            LOG.error("createDriver() printType is null");
            printType = PrintType.ESC_THERMAL;
        }

        if (null == extraParam) {
            extraParam = new ExtraParam.Builder().build();
        }

        if (StringUtils2.isEmpty(brand)) {
            LOG.error("createDriver() brand is null");
            brand = DriverBrand.OTHER.getBrand();
        }

        // If the lookup finds a match, both model and brand come from it, replacing the brand
        // passed in. On a miss, the model comes from fromBrandForOther(brand) and the brand stays.
        if (StringUtils2.isEmpty(model)) {
            LOG.error("createDriver() model is null");
            DriverModel matchedModel = DriverModelLookup.lookup(puid, brand);
            if (matchedModel == null) {
                model = DriverModel.fromBrandForOther(brand).getModel();
            } else {
                model = matchedModel.getModel();
                brand = matchedModel.getBrand().getBrand();
            }
        }


        // The driver type depends on the puid alone.
        DriverType driverType = DriverTypeResolver.resolve(puid);
        DriverBrand driverBrand = DriverBrand.fromBrand(brand);
        DriverModel driverModel = DriverModel.fromModel(driverBrand, model);
        // The params carry only brand and model; in param mode the print type is not passed to the
        // creator.
        DriverParams params = new DriverParams(driverBrand, driverModel);
        LOG.info("createDriver() puid -> {} brand -> {} type -> {} printType-> {} model -> {}",
                puid, driverBrand.getBrand(), driverType.getType(), printType.getType(), driverModel.getModel());
        // ExtraParamUtils.isBrandMode decides whether the creator receives brand and print type,
        // or the built params.
        return ExtraParamUtils.isBrandMode(extraParam) ?
                factory.createBrandDriver(puid, driverBrand, printType, driverType, extraParam) :
                factory.createParamDriver(puid, params, driverType, extraParam);
    }

    public interface DriverCreator {

        /**
         * 通过品牌、打印类型等创建驱动
         *
         * @return 驱动
         */
        Driver createBrandDriver(String puid, DriverBrand brand,
                                 PrintType printType,
                                 DriverType driverType, ExtraParam param);

        /**
         * 通过驱动参数创建驱动
         *
         * @return 驱动
         */
        Driver createParamDriver(String puid, DriverParams params,

                                 DriverType driverType, ExtraParam param);


    }
}
