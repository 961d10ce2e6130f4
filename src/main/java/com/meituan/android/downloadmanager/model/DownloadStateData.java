/*
 * Tracks retries, completion and full size of one resumable download.
 */
package com.meituan.android.downloadmanager.model;

/**
 * 断点续传状态，以 JSON 存在状态文件里。
 */
public class DownloadStateData {

    public int retryCount;
    public boolean isComplete;
    // 已写入的字节数
    public long breakPointBytes;
    public long totalBytes;
}
