/*
 * Holds one specification (SKU) of a dish. It keeps the SKU's code, name, regular and member
 * prices in cents, unit, mnemonic code and status.
 */
package com.sankuai.erp.domain.dao;

/**
 * 菜品规格（sku）
 */
public class DishSku {

    /**
     * The local row id, a separate field from skuId; the two values need not match.
     */
    private Long id;

    private Integer skuId;

    /**
     * Has the same name and type as DishSpu.spuId, the value that ties a SKU to its dish record.
     */
    private Integer spuId;

    /**
     * 规格编码
     */
    private String skuNo;

    /**
     * 规格名称
     */
    private String specs;

    /**
     * 售价（分）
     */
    private Integer price;

    /**
     * 会员价（分）
     */
    private Integer memberPrice;

    private String unit;

    /**
     * 助记码
     */
    private String code;

    /**
     * A wrapper type, so null means the status was never set, which is different from 0.
     */
    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public Integer getSpuId() {
        return spuId;
    }

    public void setSpuId(Integer spuId) {
        this.spuId = spuId;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    /**
     * Integer cents, so 12.50 is stored as 1250. Returns null when no price was set, and unboxing
     * that null into an int throws.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * Can also be null, like price. A caller choosing between the member price and the regular
     * price must handle either being null.
     */
    public Integer getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Integer memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DishSku{" + "id=" + id + ", " + "skuId=" + skuId + ", " + "spuId=" + spuId + ", " + "skuNo=" + skuNo + ", " + "specs=" + specs + ", " + "price=" + price + ", " + "memberPrice=" + memberPrice + ", " + "unit=" + unit + ", " + "code=" + code + ", " + "status=" + status + "}";
    }
}
