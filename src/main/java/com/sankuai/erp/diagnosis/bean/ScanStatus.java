/*
 * Lists the scan states, each paired with a display label that getStatus returns.
 */
package com.sankuai.erp.diagnosis.bean;

import android.support.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this enum.
 */
@Keep
public enum ScanStatus {
    SCAN_INIT("未扫描"), SCAN_ING("扫描中"), SCAN_CANCEL("取消扫描"), SCAN_STOP("停止扫描"), SCAN_FINISH("扫描完成");

    private String status;

    ScanStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
