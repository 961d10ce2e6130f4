/*
 * A concrete bill screen that only turns on lazy loading.
 */
package com.sankuai.erp.cashier.print.bill;

public class PrintBillFragment extends AbsPrintBillFragment {
    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
