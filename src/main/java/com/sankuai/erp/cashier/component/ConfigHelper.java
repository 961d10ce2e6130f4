/*
 * Builds build and user description beans from preferences, the user center, the config center and
 * BaseConfig, and installs them in BuildInfoManager and UserInfoManager. initConfig then copies
 * the user bean's poi, tenant and account ids into MonitorIdentity, so the monitor ids match the
 * installed bean. replaceConfig separately replaces the whole EnvManager contents with a given
 * map.
 */
package com.sankuai.erp.cashier.component;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.monitor.base.MonitorIdentity;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.cashier.AppConstants;

import java.text.MessageFormat;
import java.util.Map;

public class ConfigHelper {

    public static final String TAG = "ConfigHelper";

    /**
     * Every existing environment entry is cleared before the map's entries are copied in, so keys
     * absent from the new map are dropped. A null map leaves the environment unchanged.
     */
    public static void replaceConfig(Map<String, String> config) {
        if (config == null) {
            return;
        }
        EnvManager.getInstance().clear();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            EnvManager.getInstance().put(entry.getKey(), entry.getValue());
        }
    }

    public static void initConfig() {
        BuildInfoBean buildInfoBean = buildConfigSetting();
        UserInfoBean userInfoBean = buildConfigInfo();
        BuildInfoManager.getInstance().setBuildInfo(buildInfoBean);
        UserInfoManager.getInstance().setUserInfo(userInfoBean);
        reportMonitorInfo(userInfoBean);
    }

    private static void reportMonitorInfo(UserInfoBean userInfoBean) {
        MonitorIdentity identity = MonitorIdentity.getInstance();
        identity.setPoiId(userInfoBean.getPoiId());
        identity.setTenantId(userInfoBean.getTenantId());
        identity.setAcctId(String.valueOf(userInfoBean.getUserId()));
    }

    private static UserInfoBean buildConfigInfo() {
        // On a master POS the pos id comes from the user center. Otherwise it is the integer
        // stored under master_pos_pos_id, or "0" if that key is unset.
        UserInfoBean.UserInfoBeanBuilder builder =
                UserInfoBean.builder()
                        .setLoginToken(UserCenter.INSTANCE.getToken())
                        .setPosId(
                                PosPreferences.isMasterPos(PosApplication.getInstance())
                                        ? String.valueOf(UserCenter.INSTANCE.getPosId())
                                        : String.valueOf(CashierComponentHolder.getComponent().getPreferences().getInt("master_pos_pos_id", 0)))
                        .setTenantId(String.valueOf(UserCenter.INSTANCE.getCurrentTenantId()))
                        .setPoiId(String.valueOf(UserCenter.INSTANCE.getCurrentPoiId()))
                        .setUserId(UserCenter.INSTANCE.getUserId())
                        .setConfigTimestamp(UserCenter.INSTANCE.getConfigTimestamp());

        // If a lookup throws, the setters from that point on are skipped. For example, a failing
        // CRM version lookup still keeps the clearing time that was already set. The bean is built
        // either way.
        try {
            builder.setRotaDailyCalculateTime(ConfigCenter.getBusinessConfigService().getClearingTime())
                    .setCrmVersion(ConfigCenter.getBusinessConfigService().getCrmVersion().getVersion());
        } catch (Exception ignore) {
            // 获取失败时忽略
        }

        return builder.build();
    }

    private static BuildInfoBean buildConfigSetting() {
        return BuildInfoBean.builder()
                .setDeviceId(CashierComponentHolder.getComponent().getPreferences().getInt("device_id", 0) + "")
                .setUuid(BaseConfig.getUuid())
                .setModel(BaseConfig.deviceModel)
                .setOs("android")
                .setOsType("2")
                .setPlatform("1")
                .setRole(PosPreferences.isMasterPos(PosApplication.getInstance()) ? "MasterPos" : "SlavePos")
                .setSdk(String.valueOf(BaseConfig.sdkVersion))
                .setVersionName(MessageFormat.format("{0}:{1}", BaseConfig.versionName,
                        String.valueOf(BaseConfig.versionCode)))
                .setVersionCode(BaseConfig.versionCode)
                .setBaseUrlType(401)
                .setOffline(AppConstants.DEBUG_FLAG || AppEnvironment.isTestMode())
                .setSource("androidpos")
                .build();
    }
}
