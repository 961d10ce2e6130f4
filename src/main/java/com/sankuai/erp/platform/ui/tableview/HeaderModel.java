/*
 * An immutable pair of a column title and a float weight, both fixed at construction.
 */
package com.sankuai.erp.platform.ui.tableview;

/**
 * 表头的一列：标题与宽度权重
 */
public class HeaderModel {

    private final String title;

    private final float weight;

    public HeaderModel(String title, float weight) {
        this.title = title;
        this.weight = weight;
    }

    public String getTitle() {
        return title;
    }

    public float getWeight() {
        return weight;
    }
}
