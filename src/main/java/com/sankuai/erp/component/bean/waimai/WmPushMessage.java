/*
 * Push notice carrying an order id, a type code and a business type.
 */
package com.sankuai.erp.component.bean.waimai;

import lombok.Data;

/**
 * 外卖推送消息
 */
@Data
public class WmPushMessage {
    private long orderId;
    private int type;
    private int businessType;
}
