/*
 * Pairs each scale status or operation failure with a numeric code and a Chinese message that
 * callers can show or log.
 */
package com.sankuai.erp.device.serial.weight;

public enum ErrorCode {
    /**
     * The hundreds digit groups the codes: 1xx connection, 2xx weight state, 3xx set-zero
     * failures, 4xx tare failures and 9xx unsupported operation.
     */
    NORMAL(100, "正常"),
    CONNECTION_INTERRUPT(101, "设备异常：电子秤连接中断"),

    OVERWEIGHT(201, "电子秤状态异常：重量超出量程"),
    NEGATIVE_WEIGHT(202, "电子秤开机未归零：毛重小于规定负数限制"),
    WEIGHT_UNSTABLE(203, "电子秤重量不稳定"),

    SET_ZERO_IN_TARE(301, "置零失败：去皮模式下置零"),
    OVER_ZERO_WEIGHT(302, "置零失败：超出置零重量范围"),
    OVER_ZERO_WEIGHT_UNKNOWN(303, "置零失败：超出置零未知的重量范围"),

    REMOVE_TARE_IN_NEGATIVE(401, "去皮失败：毛重为负"),
    OVER_TARE_WEIGHT(402, "去皮失败：超出去皮最大重量"),

    UNSUPPORTED_OPERATION(901, "电子秤不支持该操作"),
    ;

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
