/*
 * Listener for a download's total size, progress, text messages and its success or failure.
 */
package com.meituan.android.downloadmanager.callback;

/**
 * 下载进度与结果，在主线程回调。
 */
public interface DownloadCallback {

    void onTotalBytes(long totalBytes);

    void onProgress(long bytesWritten, long totalBytes);

    void onMessage(String message);

    void onSuccess();

    void onFailure();
}
