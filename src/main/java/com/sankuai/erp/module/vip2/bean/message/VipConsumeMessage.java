/*
 * Declares an empty message class with no fields or behavior.
 */
package com.sankuai.erp.module.vip2.bean.message;

public class VipConsumeMessage {
}
