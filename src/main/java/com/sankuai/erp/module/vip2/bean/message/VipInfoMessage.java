/*
 * Carries one VipInfoBean in a public mutable field, with no checks.
 */
package com.sankuai.erp.module.vip2.bean.message;

import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;

/**
 * 携带VipInfo的消息事件
 */
public class VipInfoMessage {
    public VipInfoBean vipInfo;
}
