/*
 * Picks and builds a concrete network driver for a printer from its parameters, for two driver
 * generations. createNetworkDriver2 builds first-generation drivers and passes the driver type and
 * instruction set on to each one; createNetworkV2Driver builds second-generation drivers from
 * puid, params and config only. Each call returns a new driver, and the class keeps no state
 * beyond its static logger. The class is abstract and defines neither createBrandDriver nor
 * createParamDriver of DriverCreator, so subclasses supply those and can delegate to these two
 * helpers.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverHardWareType;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.network.BtpM300NetworkDriver;
import com.sankuai.erp.core.driver.network.DefaultNetworkDriver;
import com.sankuai.erp.core.driver.network.EpsonNetworkDriver;
import com.sankuai.erp.core.driver.network.GPrinterNetworkDriver;
import com.sankuai.erp.core.driver.network.OwnBrand80NetworkDriver;
import com.sankuai.erp.core.driver.network.OwnBrandNetworkDriver;
import com.sankuai.erp.core.driver.network.ProfessionOtherNetworkDriver;
import com.sankuai.erp.core.driver.network.RPNetworkDriver;
import com.sankuai.erp.core.driver.network.SnbcNetworkDriver;
import com.sankuai.erp.core.driver.network.SprtNetworkDriver;
import com.sankuai.erp.core.driver.network.XPrinterNetworkDriver;
import com.sankuai.erp.core.driver.networkV2.DefaultNetworkDriverV2;
import com.sankuai.erp.core.driver.networkV2.EscBumpNetworkDriverV2;
import com.sankuai.erp.core.driver.networkV2.OwnBrandNetworkDriverV2;
import com.sankuai.erp.core.driver.networkV2.SprtNetworkDriverV2;
import com.sankuai.erp.core.driver.networkV2.TsplNetworkDriverV2;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 默认创建驱动
 */
public abstract class DefaultDriverFactory implements DriverFactory.DriverCreator {

    private static final Logger2 LOG = LoggerFactory2.getLogger("DefaultDriverFactory");

    /**
     * Picks a first-generation network driver in this order: TSPL hardware first, then two special
     * models, then the brand mapped from the model.
     */
    protected Driver createNetworkDriver2(String puid, DriverParams params, DriverType driverType,
                                          DriverInstructionSet driverInstructionSet, DriverConfig2 driverConfig) {
        // realBrand keeps the params brand only when the model is null; for example, a null model
        // with brand SPRT skips the TSPL check, the mapping and the special-model check, and
        // reaches the SPRT case.
        DriverBrand realBrand = params.getBrand();
        DriverModel driverModel = params.getModel();
        // A TSPL model always gets DefaultNetworkDriver, whatever its brand.
        if (driverModel != null && driverModel.getWareType() == DriverHardWareType.TSPL) {
            return new DefaultNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
        }
        if (driverModel != null) {
            // When a model is known, its mapped brand replaces the brand from params.
            realBrand = DriverModel.mapToRealBrand(driverModel.getModel()).getBrand();
        }

        // BTP_M300 and EPSON_TM_U288 bypass the brand switch. needsSpecialDriver is false for a
        // null model.
        if (needsSpecialDriver(driverModel)) {
            // Only the two models accepted by needsSpecialDriver get here, so any model that is
            // not BTP_M300 is EPSON_TM_U288 and falls through to the Epson driver below.
            if (CommonUtils.isEqual(driverModel, DriverModel.BTP_M300)) {
                return new BtpM300NetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            }

            return new EpsonNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
        }

        // The logged realBrand is the brand after model mapping, so it can differ from the brand
        // shown inside params.
        LOG.info("createNetworkDriver()-> params ={},realBrand={}", params, realBrand);
        // realBrand must be non-null, because switching on a null enum throws
        // NullPointerException. Brands without a case use DefaultNetworkDriver.
        switch (realBrand) {
            case GPrinter:
                return new GPrinterNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            case SPRT:
                return new SprtNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            case XPrinter:
                return new XPrinterNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            case SNBC:
                return new SnbcNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            case MTPRT:
                return new OwnBrandNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            // ZQ shares the default driver.
            case ZQ:
                return new DefaultNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            case RP:
                return new RPNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            case MT80:
                return new OwnBrand80NetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            case PROFESSION_OTHER:
                return new ProfessionOtherNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            // A model whose mapped brand is EPSON gets the same Epson driver as the EPSON_TM_U288
            // special case, but by way of this switch.
            case EPSON:
                return new EpsonNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
            // MTDP has its own case in the second-generation switch but has none here, so in this
            // generation it lands on DefaultNetworkDriver.
            default:
                return new DefaultNetworkDriver(puid, params, driverConfig, driverType, driverInstructionSet);
        }
    }

    /**
     * A model added here without its own branch above would fall through to EpsonNetworkDriver,
     * because the code after the BTP_M300 check has no further test.
     */
    private boolean needsSpecialDriver(DriverModel model) {
        return CommonUtils.isEqual(model, DriverModel.BTP_M300)
                || CommonUtils.isEqual(model, DriverModel.EPSON_TM_U288);
    }

    /**
     * Print type decides before brand, so TSPL_THERMAL and ESC_BUMP pick their driver whatever the
     * brand.
     */
    protected Driver createNetworkV2Driver(String puid, DriverParams params, DriverConfig2 driverConfig) {
        LOG.info("createNetworkDriver()-> puid:{},params ={}", puid, params);
        // Both print-type checks use ==, so a null print type matches neither of them and falls
        // through to the brand switch.
        if (params.getPrintType() == PrintType.TSPL_THERMAL) {
            return new TsplNetworkDriverV2(puid, params, driverConfig);
        }
        if (params.getPrintType() == PrintType.ESC_BUMP) {
            return new EscBumpNetworkDriverV2(puid, params, driverConfig);
        }
        // A null brand here throws NullPointerException.
        switch (params.getBrand()) {
            case SPRT:
                return new SprtNetworkDriverV2(puid, params, driverConfig);
            // The three own brands share one driver.
            case MTPRT:
            case MT80:
            case MTDP:
                return new OwnBrandNetworkDriverV2(puid, params, driverConfig);
            // Every other brand lands here, including brands that have their own driver in the
            // first generation, such as GPrinter, SNBC or EPSON.
            default:
                return new DefaultNetworkDriverV2(puid, params, driverConfig);
        }
    }

}
