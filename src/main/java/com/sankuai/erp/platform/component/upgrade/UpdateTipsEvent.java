/*
 * Immutable event carrying one flag: whether a new version is available. UpgradeManager posts it
 * after each check result.
 */
package com.sankuai.erp.platform.component.upgrade;

/**
 * 是否有新版本的提示发生变化（读 {@link UpgradeConfig#hasNewVersion}）
 */
public class UpdateTipsEvent {

    private final boolean hasNewVersion;

    public UpdateTipsEvent(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }
}
