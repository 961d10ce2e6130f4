/*
 * Wraps a SearchPrintTO together with a configCount integer and a checked flag, using Lombok
 * accessors.
 */
package com.sankuai.erp.cashier.print.bean;

import com.sankuai.erp.core.bean.SearchPrintTO;

import lombok.Data;

/**
 * 搜索到的打印机及已使用它的打印配置数
 */
@Data
public class PrinterItem {
    private SearchPrintTO searchPrint;
    private int configCount;
    private boolean checked;
}
