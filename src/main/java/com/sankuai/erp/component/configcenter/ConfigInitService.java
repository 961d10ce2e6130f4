/*
 * Declares how configuration is loaded and later refreshed; every method returns a
 * ConfigInitService so that calls can be chained. ConfigCenter.init calls initPreferences before
 * initConfig and passes the full environment data. After that, callers can update everything, only
 * the business part, or a single section through the updateConfig overloads.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.sjst.erp.cashier.thrift.model.base.MenuConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.base.TableConfig;

import org.jetbrains.annotations.NotNull;

/**
 * @desc 配置初始化服务
 */
public interface ConfigInitService {

    /**
     * 初始化Preferences
     */
    public ConfigInitService initPreferences(@NotNull Preferences preferences);


    /**
     * 初始化相关的内容
     */
    public ConfigInitService initConfig(@NotNull EnvDataTO envData);

    /**
     * 更新所有普通配置文件内容
     */
    public ConfigInitService updateOtherConfig(@NotNull EnvDataTO envData);


    /**
     * 更新Buz业务配置
     */
    public ConfigInitService updateBusinessConfig(@NotNull EnvDataTO envData);


    /**
     * There is one overload per config section. The compiler picks the overload from the
     * argument's static type, so each EnvDataTO section type, and the thrift TableConfig and
     * MenuConfig, has its own entry point. A bare null argument would be ambiguous among these
     * overloads.
     */
    ConfigInitService updateConfig(@NotNull EnvDataTO.BuzConfig buzConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.OnlineConfig onlineConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.PermissionConfig permissionConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.PoiBuzConfig poiBuzConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.StaffListConfig staffListConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.PaymentListConfig paymentListConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.PoiConfig poiConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.DualScreenConfig dualScreenConfigTO);

    ConfigInitService updateConfig(@NotNull TableConfig tableConfigTO);

    ConfigInitService updateConfig(@NotNull MenuConfig menuConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.DebtorListConfig debtorListConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.CrmConfig crmConfigTO);

    ConfigInitService updateConfig(@NotNull EnvDataTO.CampaignListConfig campaignListConfigTO);
}
