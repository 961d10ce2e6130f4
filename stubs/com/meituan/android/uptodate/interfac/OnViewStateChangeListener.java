// Stand-in for the maker's app upgrade SDK (com.meituan.android.uptodate), written from its callers.
package com.meituan.android.uptodate.interfac;

import com.meituan.android.uptodate.model.VersionInfo;

/**
 * State of the update screens: type 2 dialog shown, 3 download finished, 4 download started, 5 check again.
 */
public interface OnViewStateChangeListener {

    void onStateChanged(int type, VersionInfo versionInfo);

    boolean isEnabled();

    void onDownloadProgress(long bytesWritten, long totalSize);
}
