/*
 * Selection visuals every clickable tag view offers: click, unselect, programmatic select.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.view.View;

public interface TagItem {
    void onTagUnselected(View view);
    void onTagClick(View view);
    void setSelected();
}
