/*
 * Callback receiving a search keyword and a start and end time.
 */
package com.sankuai.erp.module.vip2.client;

public interface OnSearchListener {

    void onSearch(String keyword, long start, long end);
}
