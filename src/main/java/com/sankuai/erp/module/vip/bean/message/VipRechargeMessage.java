package com.sankuai.erp.module.vip.bean.message;

/**
 * 充值状态
 */
public class VipRechargeMessage {
}
