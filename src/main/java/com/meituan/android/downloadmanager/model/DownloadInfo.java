package com.meituan.android.downloadmanager.model;

/**
 * 一个下载任务。state：1 未开始，2 下载中，3 已取消，4 已完成，5 失败。
 */
public class DownloadInfo {

    public String url;
    public int state;
    // 目标目录，为空时用应用默认目录
    public String destDir;
    // 上报时的业务类型
    public String reportType;
}
