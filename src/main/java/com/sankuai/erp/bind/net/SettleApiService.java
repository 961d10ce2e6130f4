/*
 * Retrofit-style service for shop onboarding: the settle result check, ERP registration, reverse
 * lookup of an area from coordinates, and batch signing of the newest agreements.
 */
package com.sankuai.erp.bind.net;

import com.sankuai.erp.bind.bean.AgreementInfo;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.RegisterErpResp;
import com.sankuai.erp.bind.bean.SettledPoi;
import com.sankuai.erp.bind.location.bean.Address;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

public interface SettleApiService {

    /**
     * A static header; only registerErp declares it.
     */
    String GUARD_HEADER = "MTGuard:true";

    @GET("/api/v2/settle/result")
    rx.Observable<ApiResponse<SettledPoi>> checkPoiSettled(@Query("businessType") int businessType);

    /**
     * The business type is fixed to 1 in the path here, while the other calls take it as a
     * parameter.
     */
    @Headers(GUARD_HEADER)
    @POST("/api/v2/settle?businessType=1")
    rx.Observable<ApiResponse<RegisterErpResp>> registerErp(@Body PoiInfoReq poiInfoReq);


    @GET("/api/v2/admin/areas/location")
    rx.Observable<ApiResponse<List<Address>>> findLocationByCoordinate(@Query("longitude") double longitude,
                                                           @Query("latitude") double latitude);


    @POST("/api/v2/protocols/batchSignNewest")
    rx.Observable<ApiResponse<Boolean>> postAgreementToServer(@Query("poiId") String poiId, @Query("businessType") int businessType, @Body AgreementInfo item);

}
