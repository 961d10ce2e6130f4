/*
 * Lombok data holder that pairs a config id with its conflict text.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.Data;

/**
 * 打印配置冲突消息
 */
@Data
public class PrintConflictMessage {
    private String configId;
    private String message;
}
