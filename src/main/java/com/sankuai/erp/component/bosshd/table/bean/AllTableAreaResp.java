/*
 * Response holding the integer business codes and the full list of table areas.
 */
package com.sankuai.erp.component.bosshd.table.bean;

import java.util.List;

/**
 * 全部桌台区域，business为门店开通的业务类型
 */
public class AllTableAreaResp {
    public List<Integer> business;
    public List<TableAreaVO> tableAreas;
}
