/*
 * Supplies the fixed brand code that SnUtil sends as both source and brand.
 */
package com.sankuai.erp.bind.brand;

public class BrandCodes {

    /**
     * getBrandCode　获取品牌code
     */
    public static String getBrandCode() {
        return "MT";
    }
}
