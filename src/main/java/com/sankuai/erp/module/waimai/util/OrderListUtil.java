/*
 * Helpers for order lists: a two-way merge of newest-first lists by order time, a page count at
 * ten per page, a filter for which order events call for a list refresh, and an emptiness check.
 */
package com.sankuai.erp.module.waimai.util;

import android.text.TextUtils;

import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderListUtil {
    /**
     * 将两个按时间倒排的订单列表合并成一个按时间倒排的列表
     */
    public static List<OrderDetailTO> mergeByOrderTime(List<OrderDetailTO> a, List<OrderDetailTO> b) {
        List<OrderDetailTO> newData = new ArrayList<>();
        int oldDataIndex = 0;
        int latestDataIndex = 0;
        // Each pass takes the newer head, so the result stays newest first if both inputs are.
        // Entries are never removed or deduplicated.
        while (oldDataIndex < a.size() && latestDataIndex < b.size()) {
            OrderDetailTO oldData = a.get(oldDataIndex);
            OrderDetailTO incomingData = b.get(latestDataIndex);
            // With >=, ties go to a first: a times [9,5] and b [7,5] give 9, 7, 5 from a, then 5
            // from b.
            if (oldData.getOrder().getOrderTime() >= incomingData.getOrder().getOrderTime()) {
                newData.add(oldData);
                oldDataIndex++;
            } else {
                newData.add(incomingData);
                latestDataIndex++;
            }
        }
        // At most one of these tail loops copies anything, since the main loop stops when either
        // list runs out.
        while (oldDataIndex < a.size()) {
            newData.add(a.get(oldDataIndex));
            oldDataIndex++;
        }
        while (latestDataIndex < b.size()) {
            newData.add(b.get(latestDataIndex));
            latestDataIndex++;
        }
        return newData;
    }

    /**
     *通过总订单数计算页数，每页 10 条
     * @param total 总订单数
     */
    public static int pageCount(int total) {
        // Float division then ceiling: 0 gives 0, 10 gives 1, 11 gives 2.
        return (int) Math.ceil(total / 10.0F);
    }

    /**
     *通过订单事件推送类型判断是否需要刷新列表
     */
    public static boolean shouldRefresh(String orderEvent) {
        // Each listed cause returns false; an event matching none of them returns true.
        if (TextUtils.equals(RefreshCauseType.CAUSE_GET_NEW_ORDER, orderEvent)) {
            return false;
        } else if (TextUtils.equals(RefreshCauseType.CAUSE_ACCEPT_SUCCESS_DELAYED, orderEvent)) {
            return false;
        } else if (TextUtils.equals(RefreshCauseType.CAUSE_PUSH_ORDER_CANCEL, orderEvent)) {
            return false;
        } else if (TextUtils.equals(RefreshCauseType.CAUSE_PUSH_PRE_ORDER_TIME, orderEvent)) {
            return false;
        } else if (TextUtils.equals(RefreshCauseType.CAUSE_PUSH_ZS_ORDER_DELIVERY_ERROR, orderEvent)) {
            return false;
        } else if (TextUtils.equals(RefreshCauseType.CAUSE_TIMER_FINISHED, orderEvent)) {
            return false;
        } else if (TextUtils.equals(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR, orderEvent)) {
            return false;
        } else if (TextUtils.equals(RefreshCauseType.CAUSE_PUSH_REFRESH_ORDER_LIST, orderEvent)) {
            return false;
        }
        return true;
    }

    /**
     *检查集合是否为空
     */
    public static boolean isCollectionEmpty(Collection collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
