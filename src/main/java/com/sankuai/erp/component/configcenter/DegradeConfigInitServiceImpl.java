/*
 * Implements ConfigDataService and ConfigInitService with no stored state, so every call gives a
 * fixed fallback result. Getters for a single config object log an error under the degrade tag and
 * return null. Getters for lists return an immutable empty list without logging. Every init and
 * update call ignores its argument and returns the same DEGRADED constant. The enum's instance
 * initializer logs once, when DEGRADED is built at class initialization, that degrade mode is on.
 * Because updates return DEGRADED, a chain of init and update calls keeps running on this object,
 * and nothing passed in can be read back through the getters.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.to.BusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.BusinessTypeConfigTO;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.component.configcenter.to.CrmSettingConfigTO;
import com.sankuai.erp.component.configcenter.to.DebtorInfoConfigTO;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.OnlineBusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.PaymentConfigTO;
import com.sankuai.erp.component.configcenter.to.PoiInfoConfigTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.component.configcenter.to.StaffInfoConfigTO;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.sjst.erp.cashier.thrift.model.base.MenuConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.base.TableConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosMenuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.table.SimpleAreaTablesTO;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 配置中心
 * init配置项获取接口 降级实现
 *
 */
enum DegradeConfigInitServiceImpl implements ConfigDataService, ConfigInitService {

    /**
     * 单例
     */
    DEGRADED;

    {
        //服务降级日志打印
        SLog.error(ConfigCenter.C.TAG_DEGRADE, "ConfigInitService 启用降级模式");
    }

    /**
     * Logs and returns null, so callers must cope with having no environment snapshot.
     * MessageFormat fills {0} with the method name, giving for example "服务降级导致 getRawConfigData()
     * 操作异常".
     */
    @Nullable
    @Override
    public EnvDataTO getRawConfigData() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(
                "服务降级导致 {0} 操作异常",
                "getRawConfigData()"));
        return null;
    }

    @Nullable
    @Override
    public SecondaryScreenConfigTO getSecondaryScreenConfig() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(
                "服务降级导致 {0} 操作异常",
                "getSecondaryScreenConfig()"));
        return null;
    }

    @Nullable
    @Override
    public PosPermissionConfigTO getPosPermissionConfig() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(
                "服务降级导致 {0} 操作异常",
                "getPosPermissionConfig()"));
        return null;
    }

    /**
     * Follows the same log-then-null pattern as the other single-object getters. A caller that
     * dereferences the result without a null check fails here.
     */
    @Nullable
    @Override
    public CrmSettingConfigTO getCrmSettingConfig() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(
                "服务降级导致 {0} 操作异常",
                "getCrmSettingConfig()"));
        return null;

    }


    @Nullable
    @Override
    public PoiInfoConfigTO getPoiInfoConfig() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(
                "服务降级导致 {0} 操作异常",
                "getPoiInfoConfig()"));
        return null;
    }

    @Nullable
    @Override
    public OnlineBusinessConfigTO getOnlineBusinessConfig() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(
                "服务降级导致 {0} 操作异常",
                "getOnlineBusinessConfig()"));
        return null;
    }

    /**
     * List getters return Collections.emptyList() without logging. The shared list is immutable:
     * iterating it visits zero elements, but any add or remove throws
     * UnsupportedOperationException.
     */
    @Override
    public List<DebtorInfoConfigTO> getDebtorInfoConfig() {
        return Collections.emptyList();
    }

    @Override
    public List<BusinessTypeConfigTO> getPoiBuzConfig() {
        return Collections.emptyList();
    }

    @Override
    public List<PosMenuV5TO> getDishMenuConfig() {
        return Collections.emptyList();
    }

    @Override
    public List<CampaignConfigTO> getCampaignConfig() {
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public List<PaymentConfigTO> getPayConfig() {
        return Collections.emptyList();
    }

    /**
     * Returns null after logging, so no business config is ever available in this mode.
     */
    @Nullable
    @Override
    public BusinessConfigTO getBusinessConfig() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(
                "服务降级导致 {0} 操作异常",
                "getBusinessConfig()"));
        return null;
    }

    @Override
    public List<StaffInfoConfigTO> getStaffConfig() {
        return Collections.emptyList();
    }

    @Override
    public List<SimpleAreaTablesTO> getTableConfig() {
        return Collections.emptyList();
    }

    /**
     * No Preferences object is kept, because initPreferences discards its argument. This therefore
     * stays null even after initialization.
     */
    @Nullable
    @Override
    public Preferences getSharedPreferences() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(
                "服务降级导致 {0} 操作异常",
                "getSharedPreferences()"));
        return null;
    }

    /**
     * Returns the same singleton so that chained init calls continue in degraded mode. The
     * argument is neither stored nor read.
     */
    @Override
    public ConfigInitService initPreferences(@NotNull Preferences sharedPreference) {
        return DEGRADED;
    }

    /**
     * initConfig, updateOtherConfig and updateBusinessConfig all take a whole EnvDataTO and drop
     * it. Later getters still return null or empty lists.
     */
    @Override
    public ConfigInitService initConfig(@NotNull EnvDataTO envData) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateOtherConfig(@NotNull EnvDataTO envData) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateBusinessConfig(@NotNull EnvDataTO envData) {
        return DEGRADED;
    }

    /**
     * The updateConfig overloads are chosen at compile time by the argument's static type, such as
     * PoiBuzConfig, CrmConfig or TableConfig. Each ignores its input and returns DEGRADED, so no
     * overload changes what the getters return.
     */
    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.PoiBuzConfig poiBuzConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.CrmConfig crmConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.BuzConfig buzConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.PoiConfig poiConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.CampaignListConfig campaignListConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.OnlineConfig onlineConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.PaymentListConfig paymentListConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.StaffListConfig staffListConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.DebtorListConfig debtorListConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.PermissionConfig permissionConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.DualScreenConfig dualScreenConfig) {
        return DEGRADED;
    }

    /**
     * TableConfig and MenuConfig come from the cashier thrift model rather than EnvDataTO, but
     * they are handled the same way.
     */
    @Override
    public ConfigInitService updateConfig(@NotNull TableConfig tableConfig) {
        return DEGRADED;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull MenuConfig menuConfig) {
        return DEGRADED;
    }
}
