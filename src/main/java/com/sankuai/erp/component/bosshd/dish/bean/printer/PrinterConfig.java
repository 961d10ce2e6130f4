/*
 * One printer option, with its id, name and whether it is chosen.
 */
package com.sankuai.erp.component.bosshd.dish.bean.printer;

/**
 * 菜品的出单打印机配置，choose为是否选中
 */
public class PrinterConfig {
    public int configId;
    public String name;
    public boolean choose;
}
