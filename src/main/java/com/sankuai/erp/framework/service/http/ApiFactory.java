/*
 * Eager singleton that hands out typed API clients from the shared ApiManager. Each getter picks a
 * client flavour per API: plain, signed with a long timeout, long timeout, Thrift, or Thrift with
 * a long timeout. The manager is fetched on every call instead of being kept in a field.
 */
package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.sdk.netframework.ApiManager;

/**
 * 本地服务各业务API的创建入口
 */
public class ApiFactory {

    private static final ApiFactory INSTANCE = new ApiFactory();

    private ApiFactory() {
    }

    public static ApiFactory ins() {
        return INSTANCE;
    }

    private ApiManager manager() {
        return ApiManager.getInstance();
    }

    /**
     * Default-timeout, unsigned client; the same interface is also served by getLsSignOrderApi.
     */
    public OrderBasicsApi getOrderApi() {
        return manager().getApi2(OrderBasicsApi.class);
    }

    /**
     * 带本地服务签名、长超时的订单API（更新订单、正餐结账）
     */
    public OrderBasicsApi getLsSignOrderApi() {
        return manager().getLsSignLongTimeoutApi2(OrderBasicsApi.class);
    }

    /**
     * Same CheckoutThriftApi interface as getCheckoutApi, but through the Thrift long-timeout
     * client, so choose by the wire format the endpoint expects.
     */
    public CheckoutThriftApi getCheckoutThriftApi() {
        return manager().getLongTimeoutThriftApi2(CheckoutThriftApi.class);
    }

    /**
     * 长超时、JSON 的结账接口：本地服务的结账读写 JSON
     */
    public CheckoutThriftApi getCheckoutApi() {
        return manager().getLongTimeoutApi2(CheckoutThriftApi.class);
    }

    public OrderThriftApi getOrderThriftApi() {
        return manager().getThriftApi2(OrderThriftApi.class);
    }

    public TableApi getTableApi() {
        return manager().getApi2(TableApi.class);
    }

    public PayApi getPayApi() {
        return manager().getApi2(PayApi.class);
    }

    public StockApi getStockApi() {
        return manager().getApi2(StockApi.class);
    }

    public CampaignApi getCampaignApi() {
        return manager().getApi2(CampaignApi.class);
    }

    public DishOperateApi getDishOperateApi() {
        return manager().getApi2(DishOperateApi.class);
    }

    public PrintApi getPrintApi() {
        return manager().getApi2(PrintApi.class);
    }
}
