package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 操作结果
 */
public class BooleanResp {
}
