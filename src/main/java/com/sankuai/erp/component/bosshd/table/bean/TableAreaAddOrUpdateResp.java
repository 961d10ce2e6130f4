package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 新增或修改区域结果
 */
public class TableAreaAddOrUpdateResp {
}
