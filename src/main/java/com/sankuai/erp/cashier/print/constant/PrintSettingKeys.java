/*
 * Keys for two print settings: automatic printer search and paper feed line spacing.
 */
package com.sankuai.erp.cashier.print.constant;

public class PrintSettingKeys {

    /**
     * 自动搜索打印机
     */
    public static final String AUTO_SEARCH_KEY = "PRINTER_AUTO_SEARCH";

    /**
     * 打印机走纸行距键
     */
    public static final String FEED_LINE_KEY = "printFeedLine";
}
