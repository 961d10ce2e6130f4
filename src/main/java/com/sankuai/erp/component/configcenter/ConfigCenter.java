/*
 * Holds process-wide configuration state behind static methods that share the class lock. init
 * must run first: it sets the init flag and stamps the preload time. It then records module
 * versions and passes the preferences and environment data to the init-service singleton and the
 * message center. Before init, every service getter returns a degraded implementation; after it,
 * each returns its real singleton. needReload combines the init flag, a one-hour preload window
 * and the presence of raw data to tell callers when init should run again.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.enums.ConfigModuleEnum;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.util.TagHelper;
import com.sankuai.erp.component.configcenter.util.VersionHelper;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.erp.framework.util.SLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 配置中心
 */
public class ConfigCenter {

    /**
     * 预加载数据的有效时长, 超过后需要重新加载
     */
    private static final int MAX_INVALID_TIME = 60 * 60 * 1000;
    /**
     * Volatile so that isInit, which takes no lock, sees the value init writes. The flag is set at
     * the start of init, so isInit can return true before init's later steps finish.
     */
    private static volatile boolean sInit = false;
    /**
     * Wall-clock milliseconds of the last init call; needReload measures the one-hour window (60 *
     * 60 * 1000 = 3,600,000 ms) from here.
     */
    private static long sPreLoadTime;

    /**
     * 初始化配置中心
     *
     * @return 返回初始化接口
     */
    public static synchronized ConfigInitService init(@NotNull EnvDataTO data, @NotNull Preferences preferences) {
        // The synchronized getters cannot observe the flag until init releases the class lock, so
        // they never hand out real services halfway through this sequence.
        sInit = true;
        sPreLoadTime = System.currentTimeMillis();

        // Version state is recorded before the config is loaded; updateModifyTime is called with
        // no modules, so every module's version is refreshed.
        VersionHelper.INSTANCE.init(data);
        updateModifyTime(data);
        // Preferences go to the init service before initConfig runs, and the same object is then
        // given to the message center.
        ConfigInitServiceImpl.INSTANCE.initPreferences(preferences);
        ConfigInitServiceImpl.INSTANCE.initConfig(data);
        ConfigMessageCenter.INSTANCE.init(preferences);
        // The same singleton that getConfigInitService and getConfigDataService return once the
        // flag is set.
        return ConfigInitServiceImpl.INSTANCE;
    }

    public static synchronized long getModifyTime() {
        return ConfigVersion.INSTANCE.modifyTime;
    }

    /**
     * @param moduleEnums 更新哪个模块, 具体枚举查看{@link ConfigModuleEnum}
     */
    static synchronized void updateModifyTime(EnvDataTO data, ConfigModuleEnum... moduleEnums) {
        // Null data returns early and leaves all version state as it was.
        if (data == null) {
            return;
        }

        // A null or empty module list means all modules, which is the case for the call from init.
        if (moduleEnums == null || moduleEnums.length <= 0) {
            moduleEnums = ConfigModuleEnum.getAllEnums();
        }

        SLog.debug(TagHelper.tag(), "updateModifyTime # 更新的模块是 moduleEnums = {0}",
                GsonUtils.toJson(moduleEnums));

        for (ConfigModuleEnum moduleEnum : moduleEnums) {
            ConfigVersion.INSTANCE.updateModuleVersion(moduleEnum, data.getModuleVersion(moduleEnum));
        }

        // The overall modify time and combined version fields are always overwritten from data,
        // even when only some modules were listed above.
        ConfigVersion.INSTANCE.modifyTime = data.getModifyTime();
        ConfigVersion.INSTANCE.allVersionString = data.getAllVersionStr();
        ConfigVersion.INSTANCE.allVersion = data.getAllVersion();

        SLog.debug(TagHelper.tag(), "updateModifyTime # 更新的Version数据是 {0}", data.getAllVersionStr());
        SLog.debug(TagHelper.tag(), "updateModifyTime # 更新完成 = {0}", ConfigVersion.INSTANCE);
    }

    public static synchronized ConfigInitService getConfigInitService() {
        if (!sInit) {
            // Before init, a single DEGRADED object is returned both here and from
            // getConfigDataService, so it serves both interfaces.
            return DegradeConfigInitServiceImpl.DEGRADED;
        } else {
            return ConfigInitServiceImpl.INSTANCE;
        }
    }

    public static synchronized ConfigDataService getConfigDataService() {
        if (!sInit) {
            return DegradeConfigInitServiceImpl.DEGRADED;
        } else {
            return ConfigInitServiceImpl.INSTANCE;
        }
    }

    @Nullable
    public static synchronized Preferences getSharedPreferences() {
        if (!sInit) {
            return null;
        } else {
            // Returns null before init, otherwise whatever preferences the init service was given.
            return ConfigInitServiceImpl.INSTANCE.getSharedPreferences();
        }
    }

    public static synchronized PoiConfigService getPoiConfigService() {
        if (!sInit) {
            return DegradePoiConfigServiceImpl.DEGRADED;
        } else {
            return PoiConfigServiceImpl.INSTANCE;
        }
    }

    public static synchronized BusinessConfigService getBusinessConfigService() {
        if (!sInit) {
            return DegradeBusinessConfigServiceImpl.DEGRADED;
        } else {
            return BusinessConfigServiceImpl.INSTANCE;
        }
    }

    public static synchronized CampaignConfigService getCampaignConfigService() {
        if (!sInit) {
            return DegradeCampaignConfigServiceImpl.DEGRADED;
        } else {
            return CampaignConfigServiceImpl.INSTANCE;
        }
    }

    public static synchronized DebtorConfigService getDebtorConfigService() {
        if (!sInit) {
            return DegradeDebtorConfigServiceImpl.DEGRADED;
        } else {
            return DebtorConfigServiceImpl.INSTANCE;
        }
    }

    public static synchronized PayConfigService getPayConfigService() {
        if (!sInit) {
            return DegradePayConfigServiceImpl.DEGRADED;
        } else {
            return PayConfigServiceImpl.INSTANCE;
        }
    }

    public static synchronized StaffConfigService getStaffConfigService() {
        if (!sInit) {
            return DegradeStaffConfigServiceImpl.DEGRADED;
        } else {
            return StaffConfigServiceImpl.INSTANCE;
        }
    }

    public static synchronized DishConfigService getDishConfigService() {
        if (!sInit) {
            return DegradeDishConfigServiceImpl.DEGRADED;
        } else {
            return DishConfigServiceImpl.INSTANCE;
        }
    }

    public interface C {

        String TAG_DEGRADE = TagHelper.tag("Degrade-TAG");
        /**
         * Message format with a {0} slot for the operation name, in the same placeholder style as
         * the SLog calls.
         */
        String DEGRADE_EXCEPTION_TIP = "服务降级导致 {0} 操作异常";

        String DEGRADE_INIT_SERVICE_START = "ConfigInitService 启用降级模式";
        String DEGRADE_PAY_SERVICE_START = "PayConfigService 启用降级模式";
        String DEGRADE_STAFF_SERVICE_START = "StaffConfigService 启用降级模式";
        String DEGRADE_BUZ_SERVICE_START = "BusinessConfigService 启用降级模式";
        String DEGRADE_DEBTOR_SERVICE_START = "DebtorConfigService 启用降级模式";
        String DEGRADE_POI_SERVICE_START = "PoiConfigService 启用降级模式";
        String DEGRADE_DISH_SERVICE_START = "DishConfigService 启用降级模式";
        String DEGRADE_CAMPAIGN_SERVICE_START = "CampaignConfigService 启用降级模式";
    }

    public static synchronized boolean needReload() {

        // Example: if init ran at time T, a call at T + 3,600,001 ms returns true, while a call at
        // exactly T + 3,600,000 ms falls through to the data check.
        if (!sInit || (System.currentTimeMillis() - sPreLoadTime) > MAX_INVALID_TIME) {
            return true;
        }

        ConfigDataService configDataService = getConfigDataService();
        // Within the window, the method still returns true when no raw EnvDataTO has been loaded.
        return configDataService == null || configDataService.getRawConfigData() == null;
    }

    /**
     * This method takes no lock, unlike the others, and reads only the volatile flag.
     */
    public static boolean isInit() {
        return sInit;
    }
}
