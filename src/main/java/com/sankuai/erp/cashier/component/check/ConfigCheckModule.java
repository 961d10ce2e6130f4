/*
 * Startup self-check items that verify the locally cached environment config holds menus, tables
 * and payment methods. Each check first applies the cached download and reads the raw config from
 * ConfigCenter. It collects the name of every missing part and then throws one CheckFailException
 * that lists them all. checkDishConfig runs only on the master POS and checkMasterPosConfig only
 * on other POS devices. onRepair handles a failure of either item by asking the download manager
 * for a POS update.
 */
package com.sankuai.erp.cashier.component.check;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.check.base.CheckFailException;
import com.sankuai.erp.cashier.component.check.base.CheckItem;
import com.sankuai.erp.cashier.component.check.base.DefaultCheckItem;
import com.sankuai.erp.cashier.component.check.base.RepairCheck;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.ConfigDownloadManager;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 环境配置相关的自检项
 */
@NoProGuard
public class ConfigCheckModule extends DefaultCheckItem {
    private static final String TAG = "ConfigCheckModule";
    /**
     * Per-instance flag that makes the first checkMasterPosConfig call on a non-master POS fail
     * without inspecting config; that call clears it, so later calls do the real check.
     */
    private boolean isFirst = true;

    @Inject
    public ConfigCheckModule() {
        CashierComponentHolder.getComponent().inject(this);
    }


    /**
     * Master POS only; any other POS passes at once. Repair for id 200 is handled in onRepair.
     */
    @RepairCheck(id = 200,
            title = "云端配置信息",
            tip = "配置信息检测失败，为了您正常使用系统, 请在管理后台配置相关信息",
            progressText = "正在同步")
    @WorkerThread
    public boolean checkDishConfig() {
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            return true;
        }
        List<String> lossConfig = new ArrayList<>();
        // Runs before the read below, so the raw config is read after the cached config has been
        // applied.
        ConfigDownloadManager.getInstance(PosApplication.getInstance()).applyCachedConfig();
        EnvDataTO envConfig = ConfigCenter.getConfigDataService().getRawConfigData();
        if (envConfig == null) {
            // A null config is reported as a single entry and the per-part checks are skipped,
            // since each of them would dereference it.
            lossConfig.add("所有配置");
        } else {
            // 本地没有菜品配置
            if (envConfig.getMenuConfigV2() == null || CollectionUtils.isEmpty(envConfig.getMenuConfigV2().getPosMenuList())) {
                lossConfig.add("菜品");
            }
            // 非快餐模式下才需要校验桌台配置
            if (checkTableConfig(envConfig)) {
                lossConfig.add("桌台");
            }

            if (envConfig.getPayConfig() == null || CollectionUtils.isEmpty(envConfig.getPayConfig().getPayConfigs())) {
                lossConfig.add("支付方式等");
            }
        }

        // Example: with menu and payment missing, the names are joined with 、, so the message
        // contains 菜品、支付方式等.
        if (!CollectionUtils.isEmpty(lossConfig)) {
            throw new CheckFailException(MessageFormat.format("配置缺失：您的{0}未配置，请在管理后台配置相关信息", TextUtils.join("、", lossConfig.toArray())));
        }
        return true;
    }

    /**
     * True only when snack mode is off and the table config, or its area table list, is null or
     * empty.
     */
    private boolean checkTableConfig(EnvDataTO envConfig) {
        return !ConfigCenter.getBusinessConfigService().isSupportSnack() &&
                (envConfig.getTableConfig() == null || CollectionUtils.isEmpty(envConfig.getTableConfig().getAreaTables()));
    }

    @RepairCheck(id = 201,
            title = "离线配置信息",
            tip = "配置信息获取失败，为了您正常使用系统, 请确认主收银正常工作",
            allowSkip = false,
            progressText = "正在同步")
    @WorkerThread
    public boolean checkMasterPosConfig() {
        if (PosPreferences.isMasterPos(PosApplication.getInstance())) {
            return true;
        }
        // 首次检测直接返回失败
        if (isFirst) {
            isFirst = false;
            return false;
        }

        // Same flow as checkDishConfig but without the table check; the message points to fetching
        // from the master POS instead.
        List<String> lossConfig = new ArrayList<>();
        ConfigDownloadManager.getInstance(PosApplication.getInstance()).applyCachedConfig();
        EnvDataTO envConfig = ConfigCenter.getConfigDataService().getRawConfigData();
        if (envConfig == null) {
            lossConfig.add("所有配置");
        } else {
            // 本地没有菜品配置
            if (envConfig.getMenuConfigV2() == null || CollectionUtils.isEmpty(envConfig.getMenuConfigV2().getPosMenuList())) {
                lossConfig.add("菜品");
            }

            if (envConfig.getPayConfig() == null || CollectionUtils.isEmpty(envConfig.getPayConfig().getPayConfigs())) {
                lossConfig.add("支付方式等");
            }
        }

        if (!CollectionUtils.isEmpty(lossConfig)) {
            throw new CheckFailException(MessageFormat.format("配置缺失：{0}配置获取失败，请确认主收银可以正常工作", TextUtils.join("、", lossConfig.toArray())));
        }
        return true;

    }

    @Override
    public void onRepair(CheckItem checkItem) {
        // Both config items share one repair, a POS update through the download manager.
        if (checkItem.getId() == 200 || checkItem.getId() == 201) {
            ConfigDownloadManager.getInstance(PosApplication.getInstance()).runPosUpdate();
        }
    }
}
