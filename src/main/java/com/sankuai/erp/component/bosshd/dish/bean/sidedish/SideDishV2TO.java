/*
 * A side dish. Its boxed id and price may be null.
 */
package com.sankuai.erp.component.bosshd.dish.bean.sidedish;

/**
 * 配菜，价格单位分
 */
public class SideDishV2TO {
    public Integer id;
    public String name;
    public Integer price;
    /**
     * 是否选中，只在界面上使用
     */
    public boolean isSelected;
}
