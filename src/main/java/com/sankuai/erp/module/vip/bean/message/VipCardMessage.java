package com.sankuai.erp.module.vip.bean.message;

/**
 * 会员选择/取消事件
 */
public class VipCardMessage {
}
