/*
 * Enumerates the message types with a type string equal to the constant's own name, a Chinese
 * description and a boolean flag. getByType turns a received type string back into its constant.
 */
package com.sankuai.erp.domain.socketio;

/**
 * 消息类型枚举类
 */
public enum MessageEnum {

    DISH_SELLING_OFF("DISH_SELLING_OFF", "菜品沽清", true),
    MASTER_CONFIG_CHANGE("MASTER_CONFIG_CHANGE", "主pos配置变化", false),
    MASTER_CONFIG_NOTIFY("MASTER_CONFIG_NOTIFY", "主pos配置广播", false),
    DINNER_DISH_TABLE("DINNER_DISH_TABLE", "桌台", false),//桌台变化
    ORDER_OPERATION("ORDER_OPERATION", "订单", false),//订单修改
    ORDER_DISH("ORDER_DISH", "点菜", false),//点菜
    CHECK_OUT("CHECK_OUT", "结账", false),//结账
    BUSINESS_OPERATION_SELF("BUSINESS_OPERATION_SELF", "自助业务操作", true),//自助业务操作
    BUSINESS_OPERATION("BUSINESS_OPERATION", "业务操作", false),//业务操作
    MERGE_ORDER("MERGE_ORDER", "合单", false),//合单
    UPLOAD_FILE("UPLOAD_FILE", "日志回捞", false),//日志回捞
    PRINTER_STATUS_CHANGE("PRINTER_STATUS_CHANGE", "打印机状态改变", true),//打印机状态改变
    REFRESH_PRINTJOB("REFRESH_PRINTJOB", "刷新打印任务", true),//刷新打印任务
    SLAVEPOS_REGISTER("SLAVEPOS_REGISTER", "副POS注册", true),//副pos注册
    SLAVEPOS_UNREGISTER("SLAVEPOS_UNREGISTER", "副POS反注册", true),//副pos反注册
    PRINTER_LIST_UPDATE("PRINTER_LIST_UPDATE", "打印机列表有增减", true),//打印机列表有增减
    OPEN_DPOS_BOX("OPEN_DPOS_BOX", "打开DPOS钱箱", true),//打开DPOS钱箱
    REFRESH_PRINTJOB_STATUS("REFRESH_PRINTJOB_STATUS", "刷新打印任务状态", true),//刷新打印任务状态
    PRINTER_CONFIG_CONFLICT("PRINTER_CONFIG_CONFLICT", "打印配置冲突", true),// 打印配置冲突
    PRINT_JOBS("PRINT_JOBS", "打印任务", true),// 打印 Job 任务集
    SANDBOX_CHANGED("SANDBOX_CHANGED", "沙箱策略发生变更", true),// 沙箱策略发生变更
    AUTO_CHECKOUT_FAILED("AUTO_CHECKOUT_FAILED", "自动结账失败", true);// 自动结账失败

    // == 字段区 ==
    private final String type;
    private final String description;
    /**
     * Stored per constant and returned unchanged by isIncludeMyself; it is true for sell-out,
     * self-service operations, printer, slave POS, cash box, sandbox and auto-checkout messages,
     * and false for the rest.
     */
    private final boolean isIncludeMyself;

    MessageEnum(String type, String description, boolean isIncludeMyself) {
        this.type = type;
        this.description = description;
        this.isIncludeMyself = isIncludeMyself;
    }

    /**
     * Linear, case-sensitive lookup by type string. An unknown string gives null, and so does a
     * null argument, because every constant's type is non-null and equals(null) is false.
     */
    public static MessageEnum getByType(String type) {
        for (MessageEnum value : values()) {
            if (value.getType().equals(type)) {
                return value;
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public boolean isIncludeMyself() {
        return isIncludeMyself;
    }
}
