/*
 * The dish to save, together with the sync options for the edit.
 */
package com.sankuai.erp.component.bosshd.dish.bean.modify;

import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;

/**
 * 保存菜品请求
 */
public class DishSpuReqV2TO {
    public DishSpuV2 dishSpu;
    public DishEditStatusBean modifyOption;
}
