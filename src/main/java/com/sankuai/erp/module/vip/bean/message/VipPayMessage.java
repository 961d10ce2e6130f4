package com.sankuai.erp.module.vip.bean.message;

/**
 * 会员支付状态
 */
public class VipPayMessage {
}
