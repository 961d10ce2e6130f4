/*
 * Interface for reporting the diner count the user picked.
 */
package com.sankuai.erp.component.table.widget.listener;

public interface OnCustomerCountListener {
    /**
     * 被选择就餐人数
     *
     * @param count
     */
    void onCustomerCountSelected(int count);
}
