/*
 * Describes one item in a sold-out operation: the id of the affected entry, its name, whether it
 * is a combo, and the remaining quantity as an exact BigDecimal. OPOperationLog holds a list of
 * these, one per entry changed.
 */
package com.sankuai.erp.domain.bean.operation;

/**
 * 沽清操作的一项
 */
public class OPSellingOff {

    /**
     * 沽清对象 id
     */
    private Long entryId;

    private String name;

    /**
     * This is a boxed Boolean, so it can be null as well as true or false; using it directly in a
     * condition throws NullPointerException when it is null.
     */
    private Boolean combo;

    /**
     * 剩余数量
     */
    private java.math.BigDecimal sellingOffNum;

    public Long getEntryId() {
        return entryId;
    }

    public void setEntryId(Long entryId) {
        this.entryId = entryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getCombo() {
        return combo;
    }

    public void setCombo(Boolean combo) {
        this.combo = combo;
    }

    public java.math.BigDecimal getSellingOffNum() {
        return sellingOffNum;
    }

    public void setSellingOffNum(java.math.BigDecimal sellingOffNum) {
        this.sellingOffNum = sellingOffNum;
    }

    @Override
    public String toString() {
        return "OPSellingOff{" + "entryId=" + entryId + ", " + "name=" + name + ", " + "combo=" + combo + ", " + "sellingOffNum=" + sellingOffNum + "}";
    }
}
