/*
 * Lets a tag view accept the listener told of its selection.
 */
package com.sankuai.erp.cashier.print.bill.view;

public interface TagSelectable {
    void setOnTagSelectListener(OnTagSelectListener listener);
}
