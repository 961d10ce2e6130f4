/*
 * A process-wide cache for two order lists, pending and history, reached through a lazily created
 * singleton. The setters ignore empty input and otherwise adopt or copy the list. The getters hand
 * out the live cached lists, and clearAll empties them in place.
 */
package com.sankuai.erp.module.waimai.util;

import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

import java.util.List;

public class OrderCache {
    private static OrderCache instance = null;

    /**
     * Double-checked creation under the class lock; later calls skip the lock.
     */
    public static OrderCache getInstance() {
        if (instance == null) {
            synchronized (OrderCache.class) {
                if (instance == null) {
                    instance = new OrderCache();
                }
            }
        }
        return instance;
    }

    private OrderCache() {
    }

    /**
     * 缓存
     */
    private List<OrderDetailTO> pendingOrders;

    /**
     * 缓存
     */
    private List<OrderDetailTO> historyOrders;


    public List<OrderDetailTO> getHistoryOrders() {
        return historyOrders;
    }

    public List<OrderDetailTO> getPendingOrders() {
        return pendingOrders;
    }

    /**
     * The first non-empty list is kept by reference and later ones are copied into it. The
     * caller's first list therefore becomes the cache itself, is cleared by later calls, and must
     * support clear and addAll. Null or empty input leaves the cache unchanged.
     */
    public void setHistoryOrders(List<OrderDetailTO> orders) {
        if (CollectionUtils.isEmpty(orders)) {
            return;
        }
        if (historyOrders == null) {
            historyOrders = orders;
        } else if (historyOrders != orders) {
            historyOrders.clear();
            historyOrders.addAll(orders);
        }
    }

    /**
     * The lists are emptied but kept, so the next setter copies into them instead of adopting the
     * new list.
     */
    public void clearAll() {
        if(pendingOrders != null){
            pendingOrders.clear();
        }

        if(historyOrders != null){
            historyOrders.clear();
        }
    }

    /**
     * Same adopt-then-copy rules as setHistoryOrders.
     */
    public void setPendingOrders(List<OrderDetailTO> orders) {
        if (CollectionUtils.isEmpty(orders)) {
            return;
        }
        if (pendingOrders == null) {
            pendingOrders = orders;
        } else if (pendingOrders != orders) {
            pendingOrders.clear();
            pendingOrders.addAll(orders);
        }
    }

    /**
     * 根据下单时间合并订单
     *
     * @param oldOrder 旧数据
     * @param newOrder 新数据
     * @return 新集合
     */
    public List<OrderDetailTO> mergeOrders(List<OrderDetailTO> oldOrder, List<OrderDetailTO> newOrder) {
        // A null or empty old list returns newOrder as-is; if newOrder is empty, the old list
        // object is returned as-is. Only a two-sided merge builds a new list.
        if (oldOrder == null) {
            return newOrder;
        } else if (CollectionUtils.isEmpty(newOrder)) {
            return oldOrder;
        } else if (oldOrder.isEmpty()) {
            //订单列表为空
            return newOrder;
        }
        // Both inputs should be sorted newest first; the result is a new list and neither input is
        // changed.
        return OrderListUtil.mergeByOrderTime(oldOrder, newOrder);
    }
}
