/*
 * Forwards urge-dish and retreat-dish requests, and the mandatory-dish config lookup, to a
 * DishOperateApi client. The client is taken from ApiFactory once, when the enum singleton
 * initializes. The two write operations share one precondition: the TO is present, the order ID is
 * non-empty and the dish list is non-empty. Each write uses its own business UUID key, 201 or 203,
 * and regenerates it only after executeCall returns. The config read takes no UUID.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.framework.service.http.DishOperateApi;
import com.sankuai.erp.framework.service.to.OperationDishTO;
import com.sankuai.erp.framework.service.to.mandatorydish.MandatoryDishConfigResObj;
import com.sankuai.erp.framework.util.BusUuidUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;

/**
 * 商品操作针（退菜，催菜）
 *
 */
enum DishOperateServiceImpl implements DishOperateService {
    INSTANCE;

    private DishOperateApi dishOperateApi = ApiFactory.ins().getDishOperateApi();


    @Override
    public Integer urgeDish(final OperationDishTO dishTO) throws ApiException {
        // An empty dish list is rejected here along with a missing order ID, so the API is never
        // called with no dishes to urge.
        if (ObjectUtils.isEmpty(dishTO)
                || StringUtils2.isEmpty(dishTO.getOrderId())
                || CollectionUtils.isEmpty(dishTO.getDishList())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("dishTO is null or orderId is null or dishList is empty"));
        }

        Integer urgeNum = ResponseCenter.executeCall(dishOperateApi.urgeDish(dishTO, BusUuidUtils.getBusUuid(201)));
        BusUuidUtils.regenerate(201);
        return urgeNum;
    }

    @Override
    public Integer retreatDish(final OperationDishTO dishTO) throws ApiException {
        if (ObjectUtils.isEmpty(dishTO)
                || StringUtils2.isEmpty(dishTO.getOrderId())
                || CollectionUtils.isEmpty(dishTO.getDishList())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("dishTO is null or orderId is null or dishList is empty"));
        }

        // Key 203 is used here, not 201, so within this service retreat and urge requests never
        // share a business UUID.
        Integer urgeNum = ResponseCenter.executeCall(dishOperateApi.retreatDish(dishTO, BusUuidUtils.getBusUuid(203)));
        BusUuidUtils.regenerate(203);
        return urgeNum;
    }

    @Override
    public MandatoryDishConfigResObj getDishMandatoryConfig() throws ApiException {
        return ResponseCenter.executeCall(dishOperateApi.getDishMandatoryConfig());
    }
}
