/*
 * Single-method contract for a page title, which PrintMethodChooseFragment fills from string
 * resources.
 */
package com.sankuai.erp.cashier.print.dialog;

/**
 * 引导页的标题
 */
public interface GuideTitleProvider {
    String getTitle();
}
