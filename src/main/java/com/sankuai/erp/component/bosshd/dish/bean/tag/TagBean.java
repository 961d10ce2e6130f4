/*
 * A tag with its display type and text, both set in the constructor.
 */
package com.sankuai.erp.component.bosshd.dish.bean.tag;

/**
 * 菜品列表的标签，type为1时为实心标签，其余为描边标签
 */
public class TagBean {
    public int type;
    public String name;

    public TagBean(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
