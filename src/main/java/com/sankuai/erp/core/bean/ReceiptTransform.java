package com.sankuai.erp.core.bean;

/**
 * 小票位图转换参数
 */
public class ReceiptTransform {
}
