/*
 * Builds the query-parameter map that the bill list and summary endpoints take from a
 * ParameterBillInfoFilter.
 */
package com.sankuai.erp.component.vip.http.util;

import android.text.TextUtils;

import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;

import java.util.HashMap;
import java.util.Map;

public class BillQueryParams {
    public static final String PAGE_NO = "pageNo";
    public static final String PAGE_SIZE = "pageSize";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String LOCAL_TIME = "localTime";
    public static final String MEMBER_NO = "memberNo";
    public static final String CUSTOMER_ID = "customerId";

    /**
     * filter must be non-null. pageNo and pageSize are always sent, even when zero. Every other
     * key is added only when set, where zero or an empty memberNo means unset.
     */
    public static Map<String, String> buildQueryMap(ParameterBillInfoFilter filter) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(filter.memberNo)) {
            map.put(MEMBER_NO, filter.memberNo);
        }

        if (filter.customerId != 0L) {
            map.put(CUSTOMER_ID, String.valueOf(filter.customerId));
        }

        map.put(PAGE_NO, String.valueOf(filter.pageNo));
        map.put(PAGE_SIZE, String.valueOf(filter.pageSize));
        // For example, an empty memberNo with customerId 5, pageNo 1, pageSize 20 and all times 0
        // gives {customerId=5, pageNo=1, pageSize=20}.
        if (filter.startTime != 0L) {
            map.put(START_TIME, String.valueOf(filter.startTime));
        }
        if (filter.endTime != 0L) {
            map.put(END_TIME, String.valueOf(filter.endTime));
        }

        if (filter.localTime != 0L) {
            map.put(LOCAL_TIME, String.valueOf(filter.localTime));
        }
        return map;
    }
}
