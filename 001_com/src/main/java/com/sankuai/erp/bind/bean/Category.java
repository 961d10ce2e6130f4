package com.sankuai.erp.bind.bean;

/**
 * 餐厅类型：类型值与名称
 */
public class Category {
    public int category;
    public String name;
}
