package com.sankuai.erp.module.vip.bean.message;

/**
 * 操作会员信息事件
 */
public class VipDetailMessage {
}
