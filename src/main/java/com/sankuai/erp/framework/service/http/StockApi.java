/*
 * Declares the sell-out calls: a parameterless read of the sold-out dishes and a JSON update.
 * Neither call sends a bus_uuid header.
 */
package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.business.sellingoff.DishSellingOffTO;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.stock.bean.SellingOffTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

/**
 * 沽清API
 */
public interface StockApi {

    /**
     * Answers a list of DishSellingOffTO, which is not the SellingOffTO type that the update
     * takes.
     */
    @GET("/api/v1/pos/dish/sellingOff")
    Call<ApiResponse<List<DishSellingOffTO>>> getDishSellingOff();

    /**
     * Posts to a v2 path and answers only a Boolean, not the updated list.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/pos/dish/updateSellingOff")
    Call<ApiResponse<Boolean>> updateDishSellingOff(@Body SellingOffTO sellingOffTO);
}
