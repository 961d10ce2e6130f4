/*
 * View type that adds nothing beyond PrintConfigProvider.
 */
package com.sankuai.erp.cashier.print.manager;

public interface PrintConfigSelectView extends PrintConfigProvider {
}
