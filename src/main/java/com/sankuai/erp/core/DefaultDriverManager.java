/*
 * Supplies the create-or-reuse logic for drivers to platform DriverStore implementations.
 * createAndConnectDriver goes through connectDriver with recreate false. connectDriver looks up
 * the current driver for the uid in DriverManager and either reconnects it, or builds a new one
 * through DriverFactory, registers it, prepares it and connects it. Subclasses provide the printer
 * listings and may override getLogger.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.ExtraParam;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 默认驱动管理：同一 puid、品牌与型号的驱动已存在时只重连，否则新建驱动并连接
 */
public abstract class DefaultDriverManager implements DriverManager.DriverStore {

    private static final Logger2 LOG = LoggerFactory2.getLogger("DefaultDriverManager");

    @Override
    public void createAndConnectDriver(String uid, String brand, String model, PrintType printType, ExtraParam extraParam)
            throws PrinterException {
        connectDriver(uid, brand, model, printType, false, extraParam);
    }

    /**
     * @param recreate 为 true 时总是新建驱动
     */
    protected void connectDriver(String uid, String brand, String model, PrintType printType, boolean recreate,
                                 ExtraParam extraParam) throws PrinterException {
        Driver driver = DriverManager.getDriver(uid);
        // A null brand, model or print type on either side counts as a match. For example, a call
        // that sets only the model reuses any driver of that model, whatever its brand or type.
        if (!recreate && driver != null && isSame(driver, brand, model, printType)) {
            getLogger().info("connectDriver() reuse driver puid: {}", uid);
            driver.connect();
            return;
        }
        Driver newDriver = DriverFactory.createDriver2(uid, brand, model, printType, extraParam);
        if (newDriver == null) {
            getLogger().error("connectDriver() no driver for puid: {}", uid);
            throw new PrinterException(PrinterException.ErrorCode.DRIVER_CREATE_ERROR);
        }
        // The new driver is registered before prepare and connect. By the time those run,
        // putDriver has already destroyed any other driver for this uid and attached the shared
        // status and info listeners.
        DriverManager.putDriver(newDriver);
        newDriver.prepare();
        newDriver.connect();
    }

    private boolean isSame(Driver driver, String brand, String model, PrintType printType) {
        return (brand == null || driver.getBrand() == null || CommonUtils.isEqual(brand, driver.getBrand().getBrand()))
                && (model == null || driver.getModel() == null || CommonUtils.isEqual(model, driver.getModel().getModel()))
                && (printType == null || printType == driver.getPrintType());
    }

    public Logger2 getLogger() {
        return LOG;
    }
}
