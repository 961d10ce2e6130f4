/*
 * Records each upgrade check result. It stores the flag in UpgradeConfig.hasNewVersion for
 * UpdateChecker, builds the hint text, and posts an UpgradeCheckEvent and then an UpdateTipsEvent.
 */
package com.sankuai.erp.platform.component.upgrade;

import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

/**
 * 升级检查结果：保存是否有新版本与界面上的提示文字，并通知订阅者
 * （{@link UpgradeCheckEvent}、{@link UpdateTipsEvent}）
 */
public final class UpgradeManager {

    /**
     * 界面显示的升级提示，无新版本时为空串
     */
    public static volatile String upgradeHint = "";

    private UpgradeManager() {
    }

    /**
     * 记录一次检查结果并发出事件
     *
     * @param hasNewVersion 是否有新版本
     * @param versionName   新版本号，无新版本时可为 null
     */
    public static void onCheckResult(boolean hasNewVersion, String versionName) {
        // Written first, so subscribers that handle the events below already see the new flag.
        UpgradeConfig.hasNewVersion = hasNewVersion;
        if (hasNewVersion) {
            String prefix = UpgradeConfig.versionPrefix == null ? "" : UpgradeConfig.versionPrefix;
            // Example: versionPrefix "V" and versionName "2.1" give "发现新版本 V2.1"; a null
            // versionName gives just "发现新版本" with no trailing space.
            upgradeHint = "发现新版本" + (versionName == null ? "" : " " + prefix + versionName);
        } else {
            upgradeHint = "";
        }
        EventBusHelper.postIfSubscribed(new UpgradeCheckEvent(hasNewVersion, upgradeHint));
        EventBusHelper.postIfSubscribed(new UpdateTipsEvent(hasNewVersion));
    }
}
