/*
 * Declares the select, reset and data-refresh hooks a page can receive.
 */
package com.sankuai.erp.module.waimai.fragment;

public interface PageCallback {

    void onSelect();

    void onReset();

    void refreshData();
}
