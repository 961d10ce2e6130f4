/*
 * Holds one sold-out record for a dish or combo in a store: ids, an entry id, a type, the sold-out
 * quantity and two timestamps. It is built through the full constructor or the empty one plus
 * setters. isCombo reads the type, and equality and hashing both cover all eight fields.
 */
package com.sankuai.erp.business.sellingoff;

import java.io.Serializable;

/**
 * 菜品沽清TO
 *
 */
public class DishSellingOffTO implements Serializable {

    /**
     * 类型：SKU
     **/
    public static final int TYPE_SKU = 1;
    /**
     * 类型：COMBO
     **/
    public static final int TYPE_COMBO = 2;

    /**
     * Not read anywhere in this class.
     */
    public static final double SELLING_OFF_DEFAULT = -100;

    private Long id;
    private Integer tenantId;
    private Integer poiId;
    /**
     * 菜品ID or 套餐ID
     **/
    private Integer entryId;
    /**
     * 类型
     **/
    private Integer type;
    /**
     * 沽清数量
     **/
    private Double sellingOffNum;

    private Long createdTime;

    private Long modifyTime;

    /**
     * Assigns all eight fields as given, with no checks; any argument may be null.
     */
    public DishSellingOffTO(Long id, Integer tenantId, Integer poiId, Integer entryId, Integer type, Double sellingOffNum, Long createdTime, Long modifyTime) {
        this.id = id;
        this.tenantId = tenantId;
        this.poiId = poiId;
        this.entryId = entryId;
        this.type = type;
        this.sellingOffNum = sellingOffNum;
        this.createdTime = createdTime;
        this.modifyTime = modifyTime;
    }

    /**
     * Leaves every field null, so isCombo returns false until a type is set.
     */
    public DishSellingOffTO() {

    }

    /**
     * Checks type for null before unboxing. Only TYPE_COMBO (2) gives true; TYPE_SKU, null or any
     * other value gives false.
     */
    public boolean isCombo() {
        return (type != null && type == TYPE_COMBO);
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public Double getSellingOffNum() {
        return sellingOffNum;
    }

    public void setSellingOffNum(Double sellingOffNum) {
        this.sellingOffNum = sellingOffNum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getEntryId() {
        return entryId;
    }

    public void setEntryId(Integer entryId) {
        this.entryId = entryId;
    }

    public Integer getPoiId() {
        return poiId;
    }

    public void setPoiId(Integer poiId) {
        this.poiId = poiId;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DishSellingOffTO{" +
                "id=" + id +
                ", tenantId=" + tenantId +
                ", poiId=" + poiId +
                ", entryId=" + entryId +
                ", type=" + type +
                ", sellingOffNum=" + sellingOffNum +
                ", createdTime=" + createdTime +
                ", modifyTime=" + modifyTime +
                '}';
    }

    /**
     * Exact class match is required, so a subclass never equals this class. Equality is decided by
     * comparing toString output, which renders all eight fields. Two records are equal when every
     * field prints the same, including two nulls printing as "null".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DishSellingOffTO that = (DishSellingOffTO) o;

        return this.toString().equals(that.toString());

    }

    /**
     * Folds the same eight fields as equals, multiplying by 31 at each step, with null counting as
     * 0. With all fields null the result is 0; with only modifyTime = 5L it is 5; with only
     * createdTime = 5L it is 5 * 31 = 155.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (tenantId != null ? tenantId.hashCode() : 0);
        result = 31 * result + (poiId != null ? poiId.hashCode() : 0);
        result = 31 * result + (entryId != null ? entryId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (sellingOffNum != null ? sellingOffNum.hashCode() : 0);
        result = 31 * result + (createdTime != null ? createdTime.hashCode() : 0);
        result = 31 * result + (modifyTime != null ? modifyTime.hashCode() : 0);
        return result;
    }
}
