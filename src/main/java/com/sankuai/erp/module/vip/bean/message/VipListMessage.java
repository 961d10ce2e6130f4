package com.sankuai.erp.module.vip.bean.message;

/**
 * 会员列表变更事件
 */
public class VipListMessage {
}
