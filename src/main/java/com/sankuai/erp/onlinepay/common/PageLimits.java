/*
 * Paging constant: the number of records fetched or shown per page.
 */
package com.sankuai.erp.onlinepay.common;

public interface PageLimits {
    /**
     * 每页记录数
     */
    int ITEM_LIMIT = 10;
}
