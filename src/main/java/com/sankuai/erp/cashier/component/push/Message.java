/*
 * Holds a message id and redirect URL; @Data generates its accessors.
 */
package com.sankuai.erp.cashier.component.push;

import lombok.Data;

/**
 * 平台运营消息（目前只处理重定向消息）
 */
@Data
public class Message {
    private long messageId;
    private String redirectUrl;
}
