/*
 * Hands out one shared order service API and one Thrift HTTP API. Each is fetched from ApiManager
 * on its first request and then cached in this singleton for later calls.
 */
package com.sankuai.erp.component.order.net;

import com.sankuai.erp.component.order.api.RxLocalServerOrderService;
import com.sankuai.erp.sdk.netframework.ApiManager;

public class OrderApiManager {
    private volatile RxLocalServerOrderService orderService;
    private OrderThriftApi thriftApi;

    private static OrderApiManager sInstance = new OrderApiManager();

    public static OrderApiManager getInstance() {
        return sInstance;
    }

    public RxLocalServerOrderService getOrderService() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // stop concurrent first callers from fetching the service twice.
        if (orderService == null) {
            synchronized (OrderApiManager.class) {
                if (orderService == null) {
                    orderService = ApiManager.getInstance().getApi2(RxLocalServerOrderService.class);
                }
            }
        }
        return orderService;
    }

    public OrderThriftApi getThriftApi() {
        if (thriftApi == null) {
            thriftApi = ApiManager.getInstance().getThriftApi2(OrderThriftApi.class);
        }
        return thriftApi;
    }

}
