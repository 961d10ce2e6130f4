/*
 * Identifies the table involved in a logged operation: its id, name, area name and number of
 * guests. The names sit beside the id, so a log can be read without a table lookup. All fields are
 * boxed and may be null.
 */
package com.sankuai.erp.domain.bean.operation;

/**
 * 操作涉及的桌台
 */
public class OPTable {

    private Long tableId;

    private String tableName;

    private String areaName;

    private Integer customerCount;

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    @Override
    public String toString() {
        return "OPTable{" + "tableId=" + tableId + ", " + "tableName=" + tableName + ", " + "areaName=" + areaName + ", " + "customerCount=" + customerCount + "}";
    }
}
