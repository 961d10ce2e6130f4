/*
 * Immutable event posted by UpgradeManager.onCheckResult. It carries the check's result and the
 * hint text computed at that moment; the hint is empty when there is no new version.
 */
package com.sankuai.erp.platform.component.upgrade;

/**
 * 一次升级检查完成；提示文字见 {@link UpgradeManager#upgradeHint}
 */
public class UpgradeCheckEvent {

    private final boolean hasNewVersion;
    private final String hint;

    public UpgradeCheckEvent(boolean hasNewVersion, String hint) {
        this.hasNewVersion = hasNewVersion;
        this.hint = hint;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public String getHint() {
        return hint;
    }
}
