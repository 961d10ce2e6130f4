/*
 * Callback through which a tag view reports that it was selected.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.view.View;

public interface OnTagSelectListener {
    void onTagSelected(View view);
}
