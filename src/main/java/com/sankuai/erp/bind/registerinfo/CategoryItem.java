/*
 * Holds one category choice for a list cell: the PoiCategoryVO it stands for, whether it is
 * selected, and the color resource ids for its text and background. Every field has a setter, so a
 * holder can flip selection and recolor a cell in place.
 */
package com.sankuai.erp.bind.registerinfo;

import android.support.annotation.ColorRes;

import com.sankuai.erp.bind.bean.PoiCategoryVO;

/**
 * 品类项bean
 */
public class CategoryItem {

    /**
     * 品类是否选中
     */
    private boolean selected;

    /**
     * 字体颜色
     */
    @ColorRes
    private int textColor;

    /**
     * 背景色
     */
    @ColorRes
    private int backgroundColor;

    /**
     * 品类
     */
    private PoiCategoryVO category;

    public CategoryItem(boolean selected, int textColor, int backgroundColor, PoiCategoryVO category) {
        this.selected = selected;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.category = category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public PoiCategoryVO getCategory() {
        return category;
    }

    public void setCategory(PoiCategoryVO category) {
        this.category = category;
    }
}
