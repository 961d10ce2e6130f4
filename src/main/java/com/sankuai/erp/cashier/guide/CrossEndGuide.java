/*
 * Decides once whether to start the cross-end printer guide. When it does, it rewrites the shared
 * guide state so the first-printer-connection guide shows next. shouldShow runs a chain of checks
 * against the guide preferences, the printer proxy, the master/slave role, the brand and the
 * current user, and the first failing check returns false. A true result also records a flag that
 * makes every later call return false.
 */
package com.sankuai.erp.cashier.guide;

import android.content.SharedPreferences;
import android.util.Log;

import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.AccountUtil;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.widget.guidestate.GuideInstance;

/**
 * Description: 跨端打印引导，只触发一次
 */
public class CrossEndGuide {

    private static final String TAG = "CrossEndGuide";

    /**
     * Set by shouldShow on success and read by isCrossEndTriggered, which limits the guide to one
     * trigger per preferences file.
     */
    private static final String CONNECT_SHOT_KEY = "KEY_CROSS_END_CONNECT_SHOT";

    public static final String PRINT_GUIDE_FINISHED_KEY = "KEY_CROSS_END_PRINT_GUIDE_FINISHED";

    public boolean shouldShow() {
        // Without preferences nothing can be recorded, so the guide is not shown.
        if (GuideInstance.INSTANCE.getSp() == null) {
            return false;
        }
        //首次连接引导
        if (!isPrintGuideFinished()) {
            Log.d(TAG, "没有在管家端点击过打印机引导，不展示跨端引导");
            return false;
        }
        if (isPrinterConnected()) {
            Log.d(TAG, "已连接打印机，不展示跨端引导");
            return false;
        }
        //副pos无跨端引导
        if (!MasterSlaveHelper.isMasterPos()) {
            Log.d(TAG, "副pos不进行引导");
            return false;
        }
        //隐藏品牌不显示跨端引导
        if (SnackBrandChecker.isSupportedBrand()) {
            Log.d(TAG, "Guide 隐藏品牌不显示引导");
            return false;
        }
        //非管理员不展示
        if (!isAdmin()) {
            Log.d(TAG, "非管理员不展示引导");
            return false;
        }
        //跨端之前展示过打印机引导
        if (isPrinterGuideStarted()) {
            Log.d(TAG, "展示过打印机引导入口，不再展示");
            return false;
        }
        //跨端之前触发过一次
        if (isCrossEndTriggered()) {
            Log.d(TAG, "跨端引导触发过一次，不再触发");
            return false;
        }
        Log.d(TAG, "触发了跨端打印引导");
        // These writes happen only on the path that returns true. The last one is what blocks a
        // second trigger.
        GuideInstance.INSTANCE.getSp().edit().putBoolean("guide_first_connect_print", true).apply();
        //修改状态机：置上除 32 以外的所有状态位，跳转到第一次连接打印机引导展示效果
        GuideInstance.INSTANCE.setStorageState(65503);
        GuideInstance.INSTANCE.getSp().edit().putBoolean(CONNECT_SHOT_KEY, true).apply();
        return true;
    }

    //管家端引导是否开始过了
    private boolean isPrinterGuideStarted() {
        SharedPreferences sp = GuideInstance.INSTANCE.getSp();
        if (sp == null) {
            return false;
        }
        // PrinterConnectGuideState writes this same key name the first time it becomes active, so
        // any stored time means that step was reached; -1 marks the key as absent.
        long startTime = GuideInstance.INSTANCE.getSp().getLong("guide_connect_printer_start_time", -1);
        return startTime != -1;
    }

    private boolean isCrossEndTriggered() {
        if (GuideInstance.INSTANCE.getSp() == null) {
            return false;
        }
        return GuideInstance.INSTANCE.getSp().getBoolean(CONNECT_SHOT_KEY, false);
    }

    private boolean isPrinterConnected() {
        // A non-empty printer config list counts as connected; a null or empty list counts as not
        // connected.
        return PrinterProxy.getInstance().getConfigs() != null && !PrinterProxy.getInstance().getConfigs().isEmpty();
    }

    private boolean isAdmin() {
        return AccountUtil.isSuperAdmin(BindSettings.INSTANCE.getCurrentUser());
    }

    private boolean isPrintGuideFinished() {
        if (GuideInstance.INSTANCE.getSp() == null) {
            return false;
        }
        return GuideInstance.INSTANCE.getSp().getBoolean(PRINT_GUIDE_FINISHED_KEY, false);
    }
}
