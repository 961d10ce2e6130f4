/*
 * Static holder for one shared TableConfig2 value that any code can read or overwrite.
 */
package com.sankuai.erp.platform.ui.tableview;

/**
 * 最近一次创建表头时使用的表格配置
 */
public class TableConfigHolder {

    public static TableConfig2 config;

    private TableConfigHolder() {
    }
}
