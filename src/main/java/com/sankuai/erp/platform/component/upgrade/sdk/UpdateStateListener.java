/*
 * Default view-state listener that maps the SDK's numeric update type onto overridable hooks. Only
 * onCheckAgain does anything, calling AppUpdateManager.checkForUpdateInContext; the other hooks
 * are empty for subclasses to fill.
 */
package com.sankuai.erp.platform.component.upgrade.sdk;

import com.meituan.android.uptodate.model.VersionInfo;

public class UpdateStateListener implements com.meituan.android.uptodate.interfac.OnViewStateChangeListener {

    @Override
    public void onStateChanged(int updateType, VersionInfo versionInfo) {
        // Only codes 2 to 5 reach a hook. For example, 3 calls onDownloadFinished and 4 calls
        // onDownloadStarted; any other code is ignored.
        switch (updateType) {
            case 2:
                onUpdateDialogShown(versionInfo);
                break;
            case 3:
                onDownloadFinished(versionInfo);
                break;
            case 4:
                onDownloadStarted(versionInfo);
                break;
            case 5:
                onCheckAgain(versionInfo);
                break;
            default:
                break;
        }
    }

    protected void onCheckAgain(VersionInfo versionInfo) {
        AppUpdateManager.checkForUpdateInContext();
    }

    protected void onDownloadStarted(VersionInfo versionInfo) {
    }

    protected void onDownloadFinished(VersionInfo versionInfo) {
    }

    protected void onUpdateDialogShown(VersionInfo versionInfo) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onDownloadProgress(long bytesWritten, long totalSize) {

    }
}
