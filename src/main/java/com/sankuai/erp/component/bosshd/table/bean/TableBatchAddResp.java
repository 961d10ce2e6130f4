package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 批量新增桌台结果
 */
public class TableBatchAddResp {
}
