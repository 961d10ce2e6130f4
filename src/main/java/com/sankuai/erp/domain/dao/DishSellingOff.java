/*
 * Records the sell-out state of one dish entry, either a SKU or a combo. Along with how many
 * portions remain, it keeps a status and a modification time.
 */
package com.sankuai.erp.domain.dao;

/**
 * 菜品沽清记录：沽清对象（sku 或套餐）与剩余数量
 */
public class DishSellingOff {

    /**
     * A wrapper Long, so unlike the primitive status and modifyTime fields it can be null.
     */
    private Long id;

    /**
     * 沽清对象 id（skuId / 套餐 id）
     */
    private Integer entryId;

    /**
     * 是否套餐
     */
    private boolean combo;

    /**
     * 剩余可售数量，0 为已沽清
     */
    private Double sellingOffNum;

    /**
     * A primitive int, so an unset status reads as 0 rather than null.
     */
    private int status;

    /**
     * A primitive long, so it reads as 0 when never set.
     */
    private long modifyTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEntryId() {
        return entryId;
    }

    public void setEntryId(Integer entryId) {
        this.entryId = entryId;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    /**
     * Can return null, because the count is a Double wrapper. Callers that compare it with 0 to
     * detect a sold-out dish must check for null first, or unboxing throws.
     */
    public Double getSellingOffNum() {
        return sellingOffNum;
    }

    public void setSellingOffNum(Double sellingOffNum) {
        this.sellingOffNum = sellingOffNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }


    @Override
    public String toString() {
        return "DishSellingOff{" + "id=" + id + ", " + "entryId=" + entryId + ", " + "combo=" + combo + ", " + "sellingOffNum=" + sellingOffNum + ", " + "status=" + status + ", " + "modifyTime=" + modifyTime + "}";
    }
}
