/*
 * Carries one boolean: the result of a message confirmation request.
 */
package com.sankuai.erp.module.buffet.bean;

import lombok.Data;

/**
 * 消息确认结果
 */
@Data
public class BuffetMessageConfirmResp {
    private boolean result;
}
