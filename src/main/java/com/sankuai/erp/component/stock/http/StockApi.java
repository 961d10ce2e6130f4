package com.sankuai.erp.component.stock.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.stock.bean.DishSellingOff;
import com.sankuai.erp.component.stock.bean.SellingOffTO;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 沽清网络服务提供api
 */
public interface StockApi {

    /**
     * 获取服务端的沽清列表
     *
     * @return 接口回应 DishSellingOff
     */
    @GET("/api/v1/pos/dish/sellingOff")
    Flowable<ApiResponse<List<DishSellingOff>>> getDishSellingOff();

    /**
     * 更新服务端的沽清列表
     *
     * @param sellingOffTO 本地的沽清列表
     * @return 接口回应 Boolean
     */
    @POST("/api/v2/pos/dish/updateSellingOff")
    Flowable<ApiResponse<Boolean>> updateDishSellingOff(@Body SellingOffTO sellingOffTO);
}
