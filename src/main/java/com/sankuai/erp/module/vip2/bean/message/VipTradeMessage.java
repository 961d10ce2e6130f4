/*
 * Holds a title string and a long timestamp as public fields.
 */
package com.sankuai.erp.module.vip2.bean.message;

public class VipTradeMessage {
    // 标题
    public String title;
    public long timestamp;
}
