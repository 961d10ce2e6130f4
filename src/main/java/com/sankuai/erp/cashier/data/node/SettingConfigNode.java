/*
 * Keeps the store settings in sync. fetchStatus asks the local server about ten named config
 * sections in one comma-joined request, and fetchData loads the POS_SETTINGS_ALL config as an
 * EnvDataTO. clear splits the value held by BaseDataTask into separate repository entries. Each
 * section is saved when present and deleted when absent, and the whole object is stored last under
 * POS_SETTINGS_ALL. Every write uses the modify time carried by that value.
 */
package com.sankuai.erp.cashier.data.node;

import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.BusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.component.configcenter.to.OnlineBusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.component.configcenter.to.StaffInfoConfigTO;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.BaseDataTask;
import com.sankuai.erp.cashier.data.setting.PosConfigEnum;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;
import com.sankuai.erp.domain.support.BusinessPrefs;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 设置配置节点
 */
public class SettingConfigNode extends BaseDataTask<EnvDataTO> {

    private static final String TAG = "SettingConfigNode";

    @Inject
    PosConfigRepository configStore;
    @Inject
    RxLocalServerCloudService localServerService;
    @Inject
    RxLsSignLocalServerCloudService lsSignService;

    /**
     * Injection runs here, so the CashierComponentHolder component must exist before a node is
     * constructed.
     */
    public SettingConfigNode() {
        CashierComponentHolder.getComponent().inject(this);
    }

    @Override
    public rx.Observable<ApiResponse<Boolean>> fetchStatus() {
        // Joins the names to "businessConfig,campaignConfigV2,…,secondaryScreenConfig". payConfig,
        // debtorConfig, printerConfig and crmConfig are not split out in clear; they are kept only
        // inside the POS_SETTINGS_ALL copy.
        String configs = TextUtils.join(",", new String[]{"businessConfig",
                "campaignConfigV2", "payConfig", "permissionConfig",
                "onlineConfig", "staffConfig", "debtorConfig",
                "printerConfig", "crmConfig", "secondaryScreenConfig"});
        return localServerService.getConfigs(configs, checkAndConsumeFirstRun());
    }

    @Override
    public rx.Observable<ApiResponse<EnvDataTO>> fetchData() {
        return lsSignService.getConfigInfoV2(PosConfigEnum.POS_SETTINGS_ALL.getType());
    }

    @Override
    public void clear() {
        EnvDataTO envDataTO = getValue();
        // A null value returns before any save or delete, so every stored entry keeps its previous
        // content, POS_SETTINGS_ALL included.
        if (envDataTO == null) {
            Logger2.trace(TAG, "设置配置数据为空");
            return;
        }

        // The whole value is serialised to the trace log on each run, before any write.
        Logger2.trace(TAG, "设置配置数据" + JsonUtils.toJson(envDataTO));

        long modifyTime = getValue().getModifyTime();
        // POI_SETTINGS and COMMENTS both come from the same business settings object, so they are
        // always saved or deleted together.
        if (envDataTO.getBusinessConfig() != null && envDataTO.getBusinessConfig().getBusinessSettingTO() != null) {
            BusinessConfigTO businessSettingTO = envDataTO.getBusinessConfig().getBusinessSettingTO();
            configStore.saveConfig(PosConfigEnum.POI_SETTINGS, businessSettingTO, modifyTime);
            configStore.saveConfig(PosConfigEnum.COMMENTS, businessSettingTO.getOperationComments(), modifyTime);
        } else {
            configStore.deleteConfig(PosConfigEnum.POI_SETTINGS);
            configStore.deleteConfig(PosConfigEnum.COMMENTS);
        }
        // An empty campaign list counts as absent, so CAMPAIGNS is deleted rather than stored as
        // an empty list.
        if (envDataTO.getCampaignConfigV2() != null && !CollectionUtils.isEmpty(envDataTO.getCampaignConfigV2().getCampaigns())) {
            List<CampaignConfigTO> campaigns = envDataTO.getCampaignConfigV2().getCampaigns();
            configStore.saveConfig(PosConfigEnum.CAMPAIGNS, campaigns, modifyTime);
        } else {
            configStore.deleteConfig(PosConfigEnum.CAMPAIGNS);
        }
        if (envDataTO.getPermissionConfig() != null && envDataTO.getPermissionConfig().getPosAllPermission() != null) {
            PosPermissionConfigTO posAllPermissionTO = envDataTO.getPermissionConfig().getPosAllPermission();
            configStore.saveConfig(PosConfigEnum.PERMISSION, posAllPermissionTO, modifyTime);
        } else {
            configStore.deleteConfig(PosConfigEnum.PERMISSION);
        }

        // Staff follows the same rule as campaigns: zero staff deletes the STAFF entry.
        if (envDataTO.getStaffConfig() != null && !CollectionUtils.isEmpty(envDataTO.getStaffConfig().getStaffs())) {
            List<StaffInfoConfigTO> staffTOS = envDataTO.getStaffConfig().getStaffs();
            configStore.saveConfig(PosConfigEnum.STAFF, staffTOS, modifyTime);
        } else {
            configStore.deleteConfig(PosConfigEnum.STAFF);
        }
        if (envDataTO.getOnlineConfig() != null && envDataTO.getOnlineConfig().getOnlineBusiness() != null) {
            OnlineBusinessConfigTO onlineBusiness = envDataTO.getOnlineConfig().getOnlineBusiness();
            // The BusinessPrefs flags below are written only in this branch. When online business
            // data is absent, the flags keep whatever values they already held.
            configStore.saveConfig(PosConfigEnum.ONLINE_BUSINESSES, onlineBusiness, modifyTime);
            //在BusinessPrefs中转一层
            BusinessPrefs.putBoolean("ALIPAY", onlineBusiness != null && onlineBusiness.getAlipay() == 1);
            // Each flag is true only when its field equals exactly 1; for example, getMtGroup()
            // returning 0 or 2 stores false.
            BusinessPrefs.putBoolean("MT_GROUP", onlineBusiness != null && onlineBusiness.getMtGroup() == 1);
            BusinessPrefs.putBoolean("MT_MAIDAN", onlineBusiness != null && onlineBusiness.getMtMaiDan() == 1);
            BusinessPrefs.putBoolean("MT_WAIMAI", onlineBusiness != null && onlineBusiness.getMtWaimai() == 1);
            BusinessPrefs.putBoolean("WEIXIN", onlineBusiness != null && onlineBusiness.getWeixin() == 1);
            BusinessPrefs.putBoolean("CRM", onlineBusiness != null && onlineBusiness.getCrm() == 1);
        } else {
            configStore.deleteConfig(PosConfigEnum.ONLINE_BUSINESSES);
        }
        // DUAL_SCREEN uses the same save-or-delete rule as the sections above.
        if (envDataTO.getSecondaryScreenConfig() != null && envDataTO.getSecondaryScreenConfig().getSecondaryScreen() != null) {
            SecondaryScreenConfigTO secondaryScreen = envDataTO.getSecondaryScreenConfig().getSecondaryScreen();
            configStore.saveConfig(PosConfigEnum.DUAL_SCREEN, secondaryScreen, modifyTime);
        } else {
            configStore.deleteConfig(PosConfigEnum.DUAL_SCREEN);
        }

        // 保存所有配置
        configStore.saveConfig(PosConfigEnum.POS_SETTINGS_ALL, envDataTO, modifyTime);
    }

    @Override
    public String getName() {
        return TAG;
    }
}
