/*
 * Lists print-job outcomes with numeric codes 0 to 8 and Chinese labels; fromCode reverses the
 * mapping and returns null for an unknown code.
 */
package com.sankuai.erp.core.bean;

/**
 * 打印任务状态
 */
public enum JobStatus {
    WAITING(0, "等待打印"),
    DONE(1, "打印完成"),
    FAULT(2, "打印失败"),
    TIMEOUT(3, "打印超时"),
    /**
     * These codes differ from DriverStatus for the same condition (MISS_PAPER is 4 here and 6
     * there), so convert between the two by constant, not by code.
     */
    MISS_PAPER(4, "缺纸"),
    OPEN_BOX(5, "开盖"),
    CUT_ERROR(6, "切刀错误"),
    PRINTER_NOT_EXIST(7, "打印机不存在"),
    JOB_NOT_EXISTS(8, "任务不存在");

    private final int code;
    private final String status;

    JobStatus(int code, String status) {
        this.code = code;
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    /**
     * 未知的状态码返回 null
     */
    public static JobStatus fromCode(int code) {
        for (JobStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
