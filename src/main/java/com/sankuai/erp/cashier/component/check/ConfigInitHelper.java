/*
 * Brings up environment-dependent services at startup. init connects the socket, applies the raw
 * config from ConfigCenter, initialises the scale and the printer proxy, then runs
 * ConfigHelper.initConfig. If ConfigCenter holds no raw config, applyRawConfig logs and throws
 * CheckFailException, so the scale, printer and ConfigHelper steps after it are not reached.
 */
package com.sankuai.erp.cashier.component.check;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.ConfigHelper;
import com.sankuai.erp.cashier.component.check.base.CheckFailException;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.configupdate.ConfigUpdateHelper;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.setting.utils.EScaleHelper;

import javax.inject.Inject;

/**
 * 环境相关的配置初始化
 */
public class ConfigInitHelper {
    private static final String TAG = "ConfigInitHelper";

    @Inject
    public ConfigInitHelper() {
        CashierComponentHolder.getComponent().inject(this);
    }

    public void init() {
        NetModule.connectSocketIO();
        initAppServices();
        ConfigHelper.initConfig();
    }

    private void initAppServices() {
        initConfig();
        EScaleHelper.getInstance().init(PosApplication.getInstance());
        PrinterProxy.getInstance().init(PosApplication.getInstance());
        // The printer proxy is marked ready only on the master POS.
        PrinterProxy.getInstance().setReady(PosPreferences.isMasterPos(PosApplication.getInstance()));
    }

    private void initConfig() {
        applyRawConfig();

    }

    /**
     * Throws CheckFailException when ConfigCenter returns null; otherwise it logs the config's
     * modify time and hands the whole object to ConfigUpdateHelper.applyEnvConfig.
     */
    private void applyRawConfig() {
        EnvDataTO envDataTO = ConfigCenter.getConfigDataService().getRawConfigData();
        if (envDataTO == null) {
            SdkLog.error(TAG, "initConfigRelated # 失败，ConfigCenter未初始化，拿不到原始配置数据");
            throw new CheckFailException("获取配置失败");
        }
        SdkLog.info(TAG, "===> ConfigCenter 已经初始化 ： " + envDataTO.getModifyTime());
        ConfigUpdateHelper.applyEnvConfig(envDataTO);
    }
}
