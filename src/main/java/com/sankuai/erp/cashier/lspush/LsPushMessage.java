/*
 * Lombok data pair of an integer message type and a key, handed to LsPushManager.push.
 */
package com.sankuai.erp.cashier.lspush;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 转发给本地服务的推送消息：消息类型及推送携带的密钥
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LsPushMessage {
    private int type;
    private String secretKey;
}
