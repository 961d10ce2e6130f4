/*
 * Describes one printer choice for a receipt: id, name, category code and name, and an assigned
 * flag.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 外卖小票可选的打印机, configId 为 "-1" 表示所有打印机
 */
public class PrinterConfigTO {
    private String configId;
    private String configName;
    /**
     * cate and assigned are boxed types, so they are null until set, and unboxing them into int or
     * boolean without a null check throws NullPointerException.
     */
    private Integer cate;
    private String cateName;
    private Boolean assigned;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public Integer getCate() {
        return cate;
    }

    public void setCate(Integer cate) {
        this.cate = cate;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public Boolean getAssigned() {
        return assigned;
    }

    public void setAssigned(Boolean assigned) {
        this.assigned = assigned;
    }
}
