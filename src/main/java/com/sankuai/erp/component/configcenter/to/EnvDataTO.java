/*
 * Gathers every configuration module the cashier receives into one object; each module is wrapped
 * with its own version number, and menu and table come as thrift structs. Each per-module getter
 * returns that wrapper's version, or 0 when the wrapper is null. getModuleVersion dispatches a
 * ConfigModuleEnum to those getters, and getAllVersion walks every enum constant to build a map
 * from module name to version. getAllVersionStr turns that map into JSON. All fields are plain
 * mutable state with no synchronization.
 */
package com.sankuai.erp.component.configcenter.to;

import com.sankuai.erp.component.configcenter.enums.ConfigModuleEnum;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.sjst.erp.cashier.thrift.model.base.MenuConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.base.TableConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 收银配置全集, json 配置由LS下发, 菜品与桌台为二进制(thrift)配置
 */
@Data
public class EnvDataTO {

    /**
     * modifyTime is not part of any version map built here.
     */
    private long modifyTime;

    private PoiBuzConfig poiBusinessConfig;
    private BuzConfig businessConfig;
    private OnlineConfig onlineConfig;
    private CrmConfig crmConfig;
    private DualScreenConfig secondaryScreenConfig;
    private PoiConfig hdPoiConfig;
    private CampaignListConfig campaignConfigV2;
    private PaymentListConfig payConfig;
    private StaffListConfig staffConfig;
    private DebtorListConfig debtorConfig;
    private PermissionConfig permissionConfig;
    private MenuConfig menuConfigV2;
    private TableConfig tableConfig;

    /**
     * Each version getter follows the same rule: a missing module counts as version 0, so callers
     * can compare versions without null checks.
     */
    public long getPoiBuzVersion() {
        return poiBusinessConfig == null ? 0 : poiBusinessConfig.getVersion();
    }

    public long getBuzVersion() {
        return businessConfig == null ? 0 : businessConfig.getVersion();
    }

    public long getOnlineVersion() {
        return onlineConfig == null ? 0 : onlineConfig.getVersion();
    }

    public long getCrmVersion() {
        return crmConfig == null ? 0 : crmConfig.getVersion();
    }

    public long getDualScreenVersion() {
        return secondaryScreenConfig == null ? 0 : secondaryScreenConfig.getVersion();
    }

    public long getHDPoiVersion() {
        return hdPoiConfig == null ? 0 : hdPoiConfig.getVersion();
    }

    public long getCampaignListVersion() {
        return campaignConfigV2 == null ? 0 : campaignConfigV2.getVersion();
    }

    public long getPaymentListVersion() {
        return payConfig == null ? 0 : payConfig.getVersion();
    }

    public long getStaffVersion() {
        return staffConfig == null ? 0 : staffConfig.getVersion();
    }

    public long getDebtorVersion() {
        return debtorConfig == null ? 0 : debtorConfig.getVersion();
    }

    public long getPermissionVersion() {
        return permissionConfig == null ? 0 : permissionConfig.getVersion();
    }

    /**
     * Menu and table are thrift structs, so their version is read as a public field rather than
     * through a getter.
     */
    public long getMenuVersion() {
        return menuConfigV2 == null ? 0 : menuConfigV2.version;
    }

    public long getTableVersion() {
        return tableConfig == null ? 0 : tableConfig.version;
    }

    /**
     * 模块对应的版本号, 没有该模块配置时为0
     */
    public long getModuleVersion(ConfigModuleEnum module) {
        if (module == null) {
            return 0;
        }
        // Every constant except PRINTER has a case here, so PRINTER falls through to default and
        // reports 0. A constant added later without a case would also report 0.
        switch (module) {
            case MENU:
                return getMenuVersion();
            case TABLE:
                return getTableVersion();
            case CAMPAIGN:
                return getCampaignListVersion();
            case CRM:
                return getCrmVersion();
            case PAY:
                return getPaymentListVersion();
            case ONLINE_BUSINESS:
                return getOnlineVersion();
            case DEBTOR:
                return getDebtorVersion();
            case SECONDARY_SCREEN:
                return getDualScreenVersion();
            case BUSINESS:
                return getBuzVersion();
            case PERMISSION:
                return getPermissionVersion();
            case STAFF:
                return getStaffVersion();
            case POI_BUSINESS:
                return getPoiBuzVersion();
            case POI_INFO:
                return getHDPoiVersion();
            default:
                return 0;
        }
    }

    /**
     * 各模块版本号, key为模块名
     */
    public Map<String, Long> getAllVersion() {
        // A new HashMap is built on each call, so the caller owns the result; its key order is not
        // fixed.
        Map<String, Long> versions = new HashMap<>();
        for (ConfigModuleEnum module : ConfigModuleEnum.getAllEnums()) {
            // Keys are the module names, so MENU is stored under "menu" and ONLINE_BUSINESS under
            // "onlineBusiness". Every constant gets an entry, PRINTER included at 0, so the map
            // always has 14 entries.
            versions.put(module.getModule(), getModuleVersion(module));
        }
        return versions;
    }

    public String getAllVersionStr() {
        // Serializes that map to a JSON string; VersionHelper stores this string at init, and with
        // no configs present every value is 0.
        return GsonUtils.toJson(getAllVersion());
    }

    /**
     * Each wrapper pairs a module's version with its payload; the version getters above read only
     * the version and never look at the payload.
     */
    @Data
    public static class PoiBuzConfig {
        private long version;
        private List<BusinessTypeConfigTO> poiBusinesses;
    }

    @Data
    public static class BuzConfig {
        private long version;
        private BusinessConfigTO businessSettingTO;
    }

    @Data
    public static class OnlineConfig {
        private long version;
        private OnlineBusinessConfigTO onlineBusiness;
    }

    @Data
    public static class CrmConfig {
        private long version;
        private CrmSettingConfigTO crmConfig;
    }

    @Data
    public static class DualScreenConfig {
        private long version;
        private SecondaryScreenConfigTO secondaryScreen;
    }

    @Data
    public static class PoiConfig {
        private long version;
        private PoiInfoConfigTO hdpoi;
    }

    /**
     * The list wrappers leave their lists null until set, so a present wrapper can still carry no
     * entries.
     */
    @Data
    public static class CampaignListConfig {
        private long version;
        private List<CampaignConfigTO> campaigns;
    }

    @Data
    public static class PaymentListConfig {
        private long version;
        private List<PaymentConfigTO> payConfigs;
    }

    @Data
    public static class StaffListConfig {
        private long version;
        private List<StaffInfoConfigTO> staffs;
    }

    @Data
    public static class DebtorListConfig {
        private long version;
        private List<DebtorInfoConfigTO> debtors;
    }

    @Data
    public static class PermissionConfig {
        private long version;
        private PosPermissionConfigTO posAllPermission;
    }
}
