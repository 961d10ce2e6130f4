package com.sankuai.erp.module.onlineorder.client.bean;

/**
 * 撤销团购券、确认或退款买单的返回数据; 调用方只关心请求是否成功
 */
public class MessageResponseBean {
}
