/*
 * One sku of a dish, with its number, spec, prices, packing-box and WaiMai settings, and a
 * field-by-field copy method.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

public class DishSkuV2 {
    public Integer id;
    public String no;
    public int specId;
    public String spec;
    public Integer price;
    public Integer memberPrice;
    public Integer packingboxNum = 1; //餐盒数
    public Integer packingboxPrice = 0; //餐盒费
    public boolean saledOnWaiMai; //是否外卖售卖
    public int waiMaiStatus; //外卖售卖类型
    public Integer waiMaiPrice; //外卖价

    /**
     * Copies each field into a new instance. The Integer and String fields share references with
     * the source, which is harmless because those types are immutable.
     */
    @Override
    public DishSkuV2 clone() {
        DishSkuV2 sku = new DishSkuV2();
        sku.id = this.id;
        sku.no = this.no;
        sku.specId = this.specId;
        sku.spec = this.spec;
        sku.price = this.price;
        sku.memberPrice = this.memberPrice;
        sku.packingboxNum = this.packingboxNum;
        sku.packingboxPrice = this.packingboxPrice;
        sku.saledOnWaiMai = this.saledOnWaiMai;
        sku.waiMaiStatus = this.waiMaiStatus;
        sku.waiMaiPrice = this.waiMaiPrice;
        return sku;
    }
}
