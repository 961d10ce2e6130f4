/*
 * Holds one dish line of a local order. It records the order and group the line belongs to, its
 * serial number, the dish and SKU it came from with their names, specs, attributes and comments,
 * the count or weighed amount, the price and revised price in cents, and the combo flag, type,
 * status, serving state, creator and creation time. Every field is a wrapper or String type, so
 * each can be null; isWeight is the only method that derives anything, and it reads weightCount
 * alone.
 */
package com.sankuai.erp.domain.dao;

/**
 * 本地订单菜品行
 */
public class OrderDish {

    private Long id;

    /**
     * A String order id. OrderBase has two String ids, localId and orderId, and this field alone
     * does not say which of them it holds.
     */
    private String orderId;

    /**
     * 同组（套餐/加料）标识
     */
    private Integer groupId;

    /**
     * 菜品行序号
     */
    private Integer serialNo;

    private Integer spuId;

    private String spuName;

    private Integer spuCount;

    private Integer skuId;

    private String skuNo;

    private String name;

    private String specs;

    private String attrs;

    private String comment;

    private String comboComment;

    /**
     * isWeight reads only weightCount, never count. A line with both set therefore counts as
     * weighed.
     */
    private Integer count;

    /**
     * 称重数量
     */
    private Double weightCount;

    /**
     * 单价（分）
     */
    private Integer price;

    /**
     * 改价后的价格（分）
     */
    private Integer revisedPrice;

    private Integer reviseType;

    /**
     * 是否套餐（1 是）
     */
    private Integer isCombo;

    private Integer type;

    private Integer status;

    /**
     * 上菜状态
     */
    private Integer serving;

    private Integer creator;

    private Long createdTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Per the field note, lines that share a groupId belong together. Nothing here does the
     * grouping, so callers collect such lines themselves.
     */
    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns null when unset. Sorting lines by this value needs a comparator that handles null.
     */
    public Integer getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
    }

    public Integer getSpuId() {
        return spuId;
    }

    public void setSpuId(Integer spuId) {
        this.spuId = spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public Integer getSpuCount() {
        return spuCount;
    }

    public void setSpuCount(Integer spuCount) {
        this.spuCount = spuCount;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComboComment() {
        return comboComment;
    }

    public void setComboComment(String comboComment) {
        this.comboComment = comboComment;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Double getWeightCount() {
        return weightCount;
    }

    public void setWeightCount(Double weightCount) {
        this.weightCount = weightCount;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * Kept beside price instead of replacing it, so both the original and the revised cents stay
     * available. Returns null when unset.
     */
    public Integer getRevisedPrice() {
        return revisedPrice;
    }

    public void setRevisedPrice(Integer revisedPrice) {
        this.revisedPrice = revisedPrice;
    }

    public Integer getReviseType() {
        return reviseType;
    }

    public void setReviseType(Integer reviseType) {
        this.reviseType = reviseType;
    }

    /**
     * An Integer, not a boolean; per its note, 1 marks a combo. Testing with
     * Integer.valueOf(1).equals(getIsCombo()) treats both null and any other value as not a combo.
     */
    public Integer getIsCombo() {
        return isCombo;
    }

    public void setIsCombo(Integer isCombo) {
        this.isCombo = isCombo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getServing() {
        return serving;
    }

    public void setServing(Integer serving) {
        this.serving = serving;
    }

    public Integer getCreator() {
        return creator;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }


    /**
     * 是否称重菜（有称重数量）
     */
    public boolean isWeight() {
        // Checks for null before unboxing, so a null weightCount returns false instead of
        // throwing. For example, 0.5 gives true, while 0.0, negative values and null all give
        // false, even when count is set.
        return weightCount != null && weightCount > 0;
    }

    @Override
    public String toString() {
        return "OrderDish{" + "id=" + id + ", " + "orderId=" + orderId + ", " + "groupId=" + groupId + ", " + "serialNo=" + serialNo + ", " + "spuId=" + spuId + ", " + "spuName=" + spuName + ", " + "spuCount=" + spuCount + ", " + "skuId=" + skuId + ", " + "skuNo=" + skuNo + ", " + "name=" + name + ", " + "specs=" + specs + ", " + "attrs=" + attrs + ", " + "comment=" + comment + ", " + "comboComment=" + comboComment + ", " + "count=" + count + ", " + "weightCount=" + weightCount + ", " + "price=" + price + ", " + "revisedPrice=" + revisedPrice + ", " + "reviseType=" + reviseType + ", " + "isCombo=" + isCombo + ", " + "type=" + type + ", " + "status=" + status + ", " + "serving=" + serving + ", " + "creator=" + creator + ", " + "createdTime=" + createdTime + "}";
    }
}
