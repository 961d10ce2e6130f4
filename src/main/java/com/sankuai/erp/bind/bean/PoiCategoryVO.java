/*
 * Read-only option: the constructor sets all four fields and only getters expose them, so an
 * instance does not change after it is built.
 */
package com.sankuai.erp.bind.bean;

/**
 * 经营模式选项：模式值、名称、副标题与说明
 */
public class PoiCategoryVO {
    private int businessType;
    private String categoryName;
    private String subCategoryName;
    private String categoryExample;

    /**
     * Arguments are stored exactly as given, and null strings stay null.
     */
    public PoiCategoryVO(int businessType, String categoryName, String subCategoryName, String categoryExample) {
        this.businessType = businessType;
        this.categoryName = categoryName;
        this.subCategoryName = subCategoryName;
        this.categoryExample = categoryExample;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getCategoryExample() {
        return categoryExample;
    }
}
