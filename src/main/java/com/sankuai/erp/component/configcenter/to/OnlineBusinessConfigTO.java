/*
 * Flags for each online channel, stored as ints rather than booleans; the meaning of each value is
 * not defined here.
 */
package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 线上业务配置
 */
@Data
public class OnlineBusinessConfigTO {
    private int alipay;
    private int weixin;
    private int mtGroup;
    private int mtMaiDan;
    private int mtWaimai;
    private int crm;
    private int elemeWaimai;
    private int elemeGlobalOpen;
}
