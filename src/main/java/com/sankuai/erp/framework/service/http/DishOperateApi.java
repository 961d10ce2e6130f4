/*
 * Declares the JSON calls that urge or retreat dishes on an order, plus a parameterless read of
 * the mandatory-dish config. Both writes take an OperationDishTO and a bus_uuid header and answer
 * an Integer in ApiResponse.
 */
package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.service.to.OperationDishTO;
import com.sankuai.erp.framework.service.to.mandatorydish.MandatoryDishConfigResObj;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 菜品操作API：催菜、退菜，必点菜配置
 */
public interface DishOperateApi {

    /**
     * urgeDish and retreatDish share their body type and header, so one built OperationDishTO can
     * serve either call; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/dish/urge")
    Call<ApiResponse<Integer>> urgeDish(@Body OperationDishTO operationDishTO, @Header("bus_uuid") String busUuid);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/dish/retreat")
    Call<ApiResponse<Integer>> retreatDish(@Body OperationDishTO operationDishTO, @Header("bus_uuid") String busUuid);

    /**
     * A GET with no parameters, no body and no bus_uuid header, so no Content-Type is declared.
     */
    @GET("/api/v1/pos/config/dish/mandatory")
    Call<ApiResponse<MandatoryDishConfigResObj>> getDishMandatoryConfig();
}
