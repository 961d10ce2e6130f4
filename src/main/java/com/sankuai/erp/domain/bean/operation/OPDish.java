/*
 * Describes one dish touched by a logged operation: its uuid, sku id, name, quantity, unit price
 * in cents and a free-text note. It is a mutable bean with no validation, so any field may be
 * null.
 */
package com.sankuai.erp.domain.bean.operation;

/**
 * 操作涉及的菜品
 */
public class OPDish {

    private String uuid;

    private Long skuId;

    private String name;

    /**
     * BigDecimal keeps fractional quantities exact, e.g. 0.35 stays 0.35 with no binary
     * floating-point error, unlike a double.
     */
    private java.math.BigDecimal count;

    /**
     * 单价（分）
     */
    private Long price;

    private String comment;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.math.BigDecimal getCount() {
        return count;
    }

    public void setCount(java.math.BigDecimal count) {
        this.count = count;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        // count is printed through BigDecimal.toString, so its scale is kept, e.g. 1.50 prints as
        // 1.50 and not as 1.5.
        return "OPDish{" + "uuid=" + uuid + ", " + "skuId=" + skuId + ", " + "name=" + name + ", " + "count=" + count + ", " + "price=" + price + ", " + "comment=" + comment + "}";
    }
}
