/*
 * Pairs a dish with one of its skus and builds the name shown for that row.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

public class DishSkuItem {
    public DishSpuV2 spuV2;
    public DishSkuV2 skuV2;

    public DishSkuItem(DishSpuV2 spuV2, DishSkuV2 skuV2) {
        this.spuV2 = spuV2;
        this.skuV2 = skuV2;
    }

    /**
     * Only a dish with two or more skus appends the spec, e.g. name Tea with spec Large gives
     * Tea(Large); an empty or single-sku list gives the bare name.
     */
    public String getFormatName() {
        if (spuV2.dishSkus == null || spuV2.dishSkus.size() <= 0) {
            return spuV2.name;
        } else if (spuV2.dishSkus.size() == 1) {
            return spuV2.name;
        } else {
            return spuV2.name + "(" + skuV2.spec + ")";
        }
    }
}
