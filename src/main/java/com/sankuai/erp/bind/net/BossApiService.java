/*
 * Declares the backend calls used while binding: brand lookup, business-type registration, the
 * area list, reading and updating shop info, and querying or activating tea mode. Each method
 * returns an rx Observable of ApiResponse, which RxTransformers can unwrap into the payload,
 * turning a failed response into a ServerException.
 */
package com.sankuai.erp.bind.net;

import com.sankuai.erp.bind.bean.ActivateTeaReq;
import com.sankuai.erp.bind.bean.ActivateTeaResp;
import com.sankuai.erp.bind.bean.AreaResp;
import com.sankuai.erp.bind.bean.BusinessType;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdReq;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdResp;
import com.sankuai.erp.bind.bean.QueryTeaModeActivatedReq;
import com.sankuai.erp.bind.bean.QueryTeaModeActivatedResp;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;

public interface BossApiService {
    @GET("api/v3/getBrand")
    rx.Observable<ApiResponse<String>> getAccountBrand(@Query("tenantNo") String tenantNo, @Query("phoneNo") String phoneNumber);

    @POST("api/v1/poi/business")
    rx.Observable<ApiResponse<Boolean>> registerPoiBusinessType(@Body BusinessType business);

    @GET("api/v1/ad/areas/all")
    rx.Observable<ApiResponse<AreaResp>> getAllArea();

    /**
     * Same path as updateShopInfo: GET reads and PUT writes, with poiId sent as a query parameter
     * in both.
     */
    @GET("api/poi/v1/info")
    rx.Observable<ApiResponse<PoiInfoHdResp>> getShopInfo(@Query("poiId") String poiId);

    @PUT("api/poi/v1/info")
    rx.Observable<ApiResponse<PoiInfoHdResp>> updateShopInfo(@Query("poiId") String poiId, @Body PoiInfoHdReq req);

    /**
     * poiId goes in the query string, while the request object is sent as the body.
     */
    @POST("api/v1/activateCode/isActivated")
    rx.Observable<ApiResponse<QueryTeaModeActivatedResp>> queryTeaModeActivated(@Query("poiId") String poiId, @Body QueryTeaModeActivatedReq req);

    /**
     * Same split as queryTeaModeActivated: poiId in the query string, activation details in the
     * body.
     */
    @POST("api/v1/activateCode/activate")
    rx.Observable<ApiResponse<ActivateTeaResp>> activateTeaModeByCode(@Query("poiId") String poiId, @Body ActivateTeaReq req);

}
