/*
 * Concrete print-record screen that only turns on lazy loading in the base fragment.
 */
package com.sankuai.erp.cashier.print.record;

public class PrintRecordFragment extends AbsPrintRecordFragment {
    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
