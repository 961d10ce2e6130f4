/*
 * Lombok data event with a single boolean that defaults to false.
 */
package com.sankuai.erp.cashier.onlinebuffet.msgcenter.event;

import lombok.Data;

/**
 * 自助点餐配置变化事件：自助点餐是否开启
 */
@Data
public class BuffetConfigEvent {
    private boolean selfOrderOpen;
}
