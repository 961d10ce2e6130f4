// Stand-in for the maker's app upgrade SDK (com.meituan.android.uptodate), written from its callers.
// The update server is a cloud service: the stand-in answers "no update" (a null VersionInfo) to every check.
package com.meituan.android.uptodate;

import android.content.Context;

import com.meituan.android.uptodate.interfac.OnViewStateChangeListener;
import com.meituan.android.uptodate.interfac.UpdateCallback;
import com.meituan.android.uptodate.model.VersionInfo;

public class UpdateManager {

    private static UpdateManager instance;

    private UpdateCallback callback;
    private OnViewStateChangeListener viewStateChangeListener;
    private VersionInfo pendingVersion;
    private int updateStyle;
    private boolean silentMode;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void startUpdate(int versionCode, String channel, String appName, int userId, int cityId, boolean useDiff,
                            UpdateCallback callback) {
        this.callback = callback;
        checkForUpdate();
    }

    public void checkForUpdate() {
        if (callback != null) {
            callback.onVersionInfo(null);
        }
    }

    public void checkForUpdate(Context context) {
        checkForUpdate();
    }

    public void setUpdateStyle(int updateStyle) {
        this.updateStyle = updateStyle;
    }

    public void cancelUpdate() {
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    public void setViewStateChangeListener(OnViewStateChangeListener listener) {
        this.viewStateChangeListener = listener;
    }

    public void showUpdate(VersionInfo versionInfo, String signMd5) {
        pendingVersion = versionInfo;
        if (viewStateChangeListener != null) {
            viewStateChangeListener.onStateChanged(2, versionInfo);
        }
    }

    /**
     * Forgets the pending version, so the next check starts clean.
     */
    public void clearUpdateState() {
        pendingVersion = null;
    }

    /**
     * Downloads the offered version; with no update server there is nothing to download.
     */
    public void startDownload(boolean silent, String uuid, boolean showProgress) {
    }
}
