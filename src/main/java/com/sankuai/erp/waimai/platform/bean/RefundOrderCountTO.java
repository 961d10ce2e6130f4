/*
 * Four public int counts, named ALL, HOLD, AGREE and REJECT.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 各状态的退款单数
 */
public class RefundOrderCountTO {
    public int ALL;
    public int HOLD;
    public int AGREE;
    public int REJECT;
}
