/*
 * Fetches the store's POI business config from the local server and keeps it in the config
 * repository. fetchStatus sends the local server the "poiBusinessConfig" key along with the value
 * of checkAndConsumeFirstRun(), which is evaluated on each call. fetchData requests the signed
 * payload for the POS_POI_BUSINESSES type. clear reads that payload through getValue() and writes
 * only its PoiBuzConfig section.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.data.BaseDataTask;
import com.sankuai.erp.cashier.data.setting.PosConfigEnum;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

import javax.inject.Inject;

/**
 * Pulls the POI business config and stores it under POS_POI_BUSINESSES.
 */
public class PoiConfigNode extends BaseDataTask<EnvDataTO> {

    private static final String TAG = "PoiConfigNode";

    @Inject
    RxLocalServerCloudService localServerService;
    @Inject
    RxLsSignLocalServerCloudService lsSignService;
    @Inject
    PosConfigRepository configStore;

    public PoiConfigNode() {
        // The injected fields are filled here, so the services and the store are ready before any
        // fetch or clear call.
        CashierComponentHolder.getComponent().inject(this);
    }

    @Override
    public rx.Observable<ApiResponse<Boolean>> fetchStatus() {
        // The status query uses the "poiBusinessConfig" key. fetchData requests
        // POS_POI_BUSINESSES.
        return localServerService.getConfigs("poiBusinessConfig", checkAndConsumeFirstRun());
    }

    @Override
    public rx.Observable<ApiResponse<EnvDataTO>> fetchData() {
        return lsSignService.getConfigInfoV2(PosConfigEnum.POS_POI_BUSINESSES.getType());
    }

    @Override
    public void clear() {
        EnvDataTO envDataTO = getValue();
        // A null payload or a missing PoiBusinessConfig returns without writing, so the previously
        // stored config is kept rather than deleted.
        if (envDataTO == null) {
            Logger2.trace(TAG, "POI配置数据为空");
            return;
        }
        
        EnvDataTO.PoiBuzConfig poiBusinessConfig = envDataTO.getPoiBusinessConfig();
        if (poiBusinessConfig == null) {
            Logger2.trace(TAG, "POI配置数据为空");
            return;
        }
        // The stored timestamp is the payload's own modifyTime, not the device clock.
        long modifyTime = getValue().getModifyTime();
        // Only the POI section is saved, not the whole EnvDataTO as SettingConfigNode does under
        // POS_SETTINGS_ALL.
        configStore.saveConfig(PosConfigEnum.POS_POI_BUSINESSES, poiBusinessConfig, modifyTime);
    }

    @Override
    public String getName() {
        // The node name is the same string as the log tag.
        return TAG;
    }
}
