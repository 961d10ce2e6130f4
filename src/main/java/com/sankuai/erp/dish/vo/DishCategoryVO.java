/*
 * Describes a dish category by id, name and type, with ids -1 and 0 reserved for the "+" entry and
 * the all-items entry. equals and hashCode both use all three fields, so categories with equal
 * values match in collections.
 */
package com.sankuai.erp.dish.vo;

import android.support.annotation.Keep;

import com.sankuai.erp.framework.enums.DishCategoryTypeEnum;

@Keep
public class DishCategoryVO {
    /**
     * 默认的 “+” 分类
     */
    public static final int DEFAULT_CATEGORY_ADD = -1;

    /**
     * 默认的 “全部商品” 分类
     */
    public static final int DEFAULT_CATEGORY_ALL = 0;

    private static final String TAG = "DishCategoryVO";

    private int categoryId;
    private String name;
    private DishCategoryTypeEnum type;

    @Override
    public String toString() {
        return "DishCategoryVO(" +
                "categoryId=" + getCategoryId() +
                ", name=" + getName() +
                ", type=" + getType() +
                ")";
    }

    /**
     * Without a type, the category is NORMAL.
     */
    public DishCategoryVO(String name, int categoryId) {
        this(name, categoryId, DishCategoryTypeEnum.NORMAL);
    }

    public DishCategoryVO(String name, int categoryId, DishCategoryTypeEnum typeEnum){
        this.categoryId = categoryId;
        this.name = name;
        this.type = typeEnum;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DishCategoryTypeEnum getType() {
        return type;
    }

    public void setType(DishCategoryTypeEnum type) {
        this.type = type;
    }

    /**
     * True only for the two reserved ids, -1 and 0.
     */
    public boolean isFakeCategory(){
        return categoryId == DEFAULT_CATEGORY_ADD || categoryId == DEFAULT_CATEGORY_ALL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DishCategoryVO that = (DishCategoryVO) o;

        if (categoryId != that.categoryId) return false;
        // Name is compared null-safely, and type by reference, which suffices for enum constants.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return type == that.type;

    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals; changing any of them through a setter
        // changes the hash while the object sits in a hash-based collection.
        int result = categoryId;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
