/*
 * Keeps the menu configuration in sync with the local server. fetchStatus asks the local server
 * about "menuConfigV2", and fetchData requests the POS_MENUSV2 config as an EnvDataTO. clear then
 * reads the value held by BaseDataTask and writes its menu config into the repository. All three
 * saves carry the same modify time, taken from that value. Fields are injected in the constructor,
 * so they are set before any fetch method can run.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.BaseDataTask;
import com.sankuai.erp.cashier.data.setting.PosConfigEnum;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 菜配置节点
 */
public class MenuConfigNode extends BaseDataTask<EnvDataTO> {

    private static final String TAG = "MenuConfigNode";

    @Inject
    RxLocalServerCloudService localServerService;
    @Inject
    RxLsSignLocalServerCloudService lsSignService;
    @Inject
    PosConfigRepository configStore;

    /**
     * Injection happens here, so the component from CashierComponentHolder must be available
     * whenever a node is built.
     */
    public MenuConfigNode() {
        CashierComponentHolder.getComponent().inject(this);
    }

    @Override
    public rx.Observable<ApiResponse<Boolean>> fetchStatus() {
        return localServerService.getConfigs("menuConfigV2", checkAndConsumeFirstRun());
    }

    @Override
    public rx.Observable<ApiResponse<EnvDataTO>> fetchData() {
        return lsSignService.getConfigInfoV2(PosConfigEnum.POS_MENUSV2.getType());
    }

    @Override
    public void clear() {
        EnvDataTO envDataTO = getValue();
        // A null value, menu config or menu list ends the method before any save, so the stored
        // menus keep their previous content.
        if (envDataTO == null ||
                envDataTO.getMenuConfigV2() == null ||
                envDataTO.getMenuConfigV2().getPosMenuList() == null) {
            Logger2.trace(TAG, "菜品配置数据为空");
            return;
        }

        long modifyTime = getValue().getModifyTime();
        List menuGroupTOList = envDataTO.getMenuConfigV2().getPosMenuList();
        // Only a non-null but empty list gets here; it is saved as an empty list, so MENES is
        // overwritten with zero groups rather than left unchanged.
        if (CollectionUtils.isEmpty(menuGroupTOList)) {
            menuGroupTOList = Collections.emptyList();
            Logger2.trace(TAG, "菜品配置数据为空");
        } else {
            Logger2.trace(TAG, "菜品配置数据" + JsonUtils.toJson(menuGroupTOList));
        }
        configStore.saveConfig(PosConfigEnum.MENES, menuGroupTOList, modifyTime);
        // POS_MENUS and POS_MENUSV2 both receive the same menu config object, even when its list
        // is empty.
        configStore.saveConfig(PosConfigEnum.POS_MENUS, envDataTO.getMenuConfigV2(), modifyTime);
        configStore.saveConfig(PosConfigEnum.POS_MENUSV2, envDataTO.getMenuConfigV2(), modifyTime);
    }

    @Override
    public String getName() {
        return TAG;
    }
}
