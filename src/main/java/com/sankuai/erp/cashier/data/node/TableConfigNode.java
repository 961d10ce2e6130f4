/*
 * Keeps the table layout in sync. fetchStatus asks the local server about "tableConfig", and
 * fetchData loads the POS_TABLE config as an EnvDataTO. clear stores the area tables from the
 * value held by BaseDataTask under TABLES. Unlike MenuConfigNode and SettingConfigNode, it injects
 * the concrete PosConfigRepositoryImpl type, so the component must be able to supply that class.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.sjst.erp.cashier.thrift.model.base.TableConfig;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.BaseDataTask;
import com.sankuai.erp.cashier.data.setting.PosConfigEnum;
import com.sankuai.erp.cashier.data.setting.PosConfigRepositoryImpl;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.util.CollectionUtils;

import javax.inject.Inject;

public class TableConfigNode extends BaseDataTask<EnvDataTO> {

    private static final String TAG = "TableConfigNode";

    @Inject
    RxLocalServerCloudService localServerService;
    @Inject
    RxLsSignLocalServerCloudService lsSignService;
    @Inject
    PosConfigRepositoryImpl tableConfigStore;

    public TableConfigNode() {
        CashierComponentHolder.getComponent().inject(this);
    }

    @Override
    public void clear() {
        EnvDataTO envDataTO = getValue();
        // A null value leaves TABLES untouched, whereas a value without area tables deletes it
        // below.
        if (envDataTO == null) {
            Logger2.trace(TAG, "桌台配置数据为空");
            return;
        }

        TableConfig tableConfig = envDataTO.getTableConfig();
        // A null config and an empty area list are treated the same way: the stored TABLES entry
        // is removed.
        if (tableConfig == null || CollectionUtils.isEmpty(tableConfig.getAreaTables())) {
            Logger2.trace(TAG, "桌台配置数据为空");
            tableConfigStore.deleteConfig(PosConfigEnum.TABLES);
            return;
        }

        Logger2.trace(TAG, "桌台配置数据" + JsonUtils.toJson(tableConfig.getAreaTables()));
        // Only the area table list is stored; no other part of TableConfig is kept here.
        tableConfigStore.saveConfig(PosConfigEnum.TABLES, tableConfig.getAreaTables(), envDataTO.getModifyTime());

    }

    @Override
    public rx.Observable<ApiResponse<Boolean>> fetchStatus() {
        return localServerService.getConfigs("tableConfig", checkAndConsumeFirstRun());
    }

    @Override
    public rx.Observable<ApiResponse<EnvDataTO>> fetchData() {
        return lsSignService.getConfigInfoV2(PosConfigEnum.POS_TABLE.getType());
    }

    @Override
    public String getName() {
        return TAG;
    }
}
