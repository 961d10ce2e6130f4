/*
 * Self-check item that blocks startup on the master POS until a pending config update is done. It
 * fails once after a slave-to-master switch. It also fails while the shared preference
 * is_need_update_config is true. onRepair for this item then runs a POS update through the
 * download manager. Skipping is not allowed, and important returns true.
 */
package com.sankuai.erp.cashier.component.check;

import android.support.annotation.WorkerThread;

import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.check.base.CheckFailException;
import com.sankuai.erp.cashier.component.check.base.CheckItem;
import com.sankuai.erp.cashier.component.check.base.DefaultCheckItem;
import com.sankuai.erp.cashier.component.check.base.RepairCheck;
import com.sankuai.erp.component.configdownload.ConfigDownloadManager;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.domain.support.BusinessPrefs;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.text.MessageFormat;

/**
 * 配置更新引导模块
 */
@NoProGuard
public class ConfigUpdateModule extends DefaultCheckItem {

    public ConfigUpdateModule() {
        CashierComponentHolder.getComponent().inject(this);
    }

    @RepairCheck(id = 202,
            title = "最新配置信息",
            tip = "需要获取最新配置信息，请保持网络良好",
            allowSkip = false,
            progressText = "正在同步"
    )
    @WorkerThread
    public boolean checkUpdateConfig() {
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            return true;
        }

        // The switch flag is cleared before returning false, so only the first check after the
        // switch fails this way.
        if (MasterSlaveHelper.isSlaveToMaster()){
            MasterSlaveHelper.setSlaveToMasterFlag(false);
            return false;
        }

        boolean needupdate = CashierComponentHolder.getComponent().getSharedPreferences().getBoolean("is_need_update_config", false);
        if (!needupdate) {
            return true;
        } else {
            // An old_version of 0, which is also the default when unset, selects the
            // first-initialisation tip; any other value selects the version-update tip.
            int oldversion = BusinessPrefs.getInt("old_version", 0);
            String tip = MessageFormat.format("{0}，请保证网络良好", oldversion == 0 ? "首次初始化配置信息" : "配置版本需要更新");
            throw new CheckFailException(tip);
        }
    }

    @Override
    public void onRepair(CheckItem checkItem) {
        if (checkItem.getId() == 202) {
            ConfigDownloadManager.getInstance(PosApplication.getInstance()).runPosUpdate();
        }
    }

    @Override
    public boolean important() {
        return true;
    }
}
