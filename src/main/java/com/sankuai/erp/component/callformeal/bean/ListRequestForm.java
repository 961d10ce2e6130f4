/*
 * Holds the filters for a paged list query and converts them into a request parameter map. toMap
 * skips the order number when it is null or empty, but always adds the business type, page number
 * and page size as boxed integers.
 */
package com.sankuai.erp.component.callformeal.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 叫号/取餐列表的查询条件
 *
 */
public class ListRequestForm {
    private static final String ORDER_NO = "orderNo";
    private static final String BUSINESS_TYPE = "businessType";
    private static final String PAGE_NO = "pageNo";
    private static final String PAGE_SIZE = "pageSize";

    /**
     * 流水号或订单号, 为空时不按单号过滤
     */
    private String orderNo;
    private int businessType;
    private int pageNo;
    private int pageSize;

    public ListRequestForm(String orderNo, int businessType, int pageNo, int pageSize) {
        this.orderNo = orderNo;
        this.businessType = businessType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public Map<String, Object> toMap() {
        // A new map on each call, so callers may modify the result freely.
        HashMap<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so both leave the key out instead of sending
        // an empty filter.
        if (!TextUtils.isEmpty(orderNo)) {
            params.put(ORDER_NO, orderNo);
        }
        params.put(BUSINESS_TYPE, businessType);
        params.put(PAGE_NO, pageNo);
        params.put(PAGE_SIZE, pageSize);
        return params;
    }
}
