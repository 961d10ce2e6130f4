/*
 * Wraps the single side dish to create or update.
 */
package com.sankuai.erp.component.bosshd.dish.bean.sidedish;

/**
 * 新增或修改配菜请求
 */
public class SideDishReq {
    public SideDishV2TO sideDish;
}
