package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 新增或修改桌台结果
 */
public class TableAddOrUpdateResp {
}
