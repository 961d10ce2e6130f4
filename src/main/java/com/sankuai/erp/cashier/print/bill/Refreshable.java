/*
 * Contract for objects that can be asked to refresh themselves.
 */
package com.sankuai.erp.cashier.print.bill;

public interface Refreshable {
    void refresh();
}
