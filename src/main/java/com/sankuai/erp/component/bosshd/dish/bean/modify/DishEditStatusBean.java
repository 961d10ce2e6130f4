/*
 * A flag for each part of a dish to sync when an edit is saved.
 */
package com.sankuai.erp.component.bosshd.dish.bean.modify;

/**
 * 编辑已有菜品时，需要同步到外卖的内容
 */
public class DishEditStatusBean {
    public boolean syncPicture;
    public boolean syncDishName;
    public boolean syncDishAttr;
    public boolean syncDishDesc;
    public boolean syncMinCount;
}
