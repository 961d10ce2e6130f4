package com.sankuai.erp.module.vip.bean.message;

/**
 * 会员支付,充值状态
 */
public class VipEventMessage {
}
