/*
 * Lists driver states, each with a numeric code and a Chinese label; fromCode maps a code back by
 * scanning values().
 */
package com.sankuai.erp.core.bean;

/**
 * 打印机驱动状态
 */
public enum DriverStatus {
    INIT(0, "初始化"),
    OK(1, "正常"),
    CONNECTING(2, "连接中"),
    CONNECTED(3, "已连接"),
    DISCONNECT(4, "连接断开"),
    OFFLINE(5, "离线"),
    MISS_PAPER(6, "缺纸"),
    OPEN_BOX(7, "开盖"),
    CUT_ERROR(8, "切刀错误"),
    RECOVERABLE_ERROR(9, "可恢复错误"),
    FATAL_ERROR(10, "不可恢复错误"),
    NOT_EXIST(11, "打印机不存在");

    private final int code;
    private final String status;

    DriverStatus(int code, String status) {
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
    public static DriverStatus fromCode(int code) {
        for (DriverStatus status : values()) {
            // Codes run from 0 to 11 with no gaps, so a code such as 12 or -1 falls through to
            // null and callers must check for it.
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
