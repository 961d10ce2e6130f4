/*
 * Retrofit-style service for the cloud binding APIs, with RxJava 1 observables of wrapped
 * responses. It covers brand checks, the current staff member, binding and unbinding the device,
 * and listing shops.
 */
package com.sankuai.erp.bind.net;

import com.sankuai.erp.setting.personalcenter.StaffTO;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

public interface RxBindCloudService {
    String CONTENT_TYPE_HEADER = "Content-Type: application/json";

    /**
     * Sends the brand as a query parameter and returns a Boolean result wrapped in ApiResponse.
     */
    @Headers(CONTENT_TYPE_HEADER)
    @GET("/api/v1/tenants/brand/check")
    rx.Observable<ApiResponse<Boolean>> brandCheck(@Query("brand") String brand);


    @Headers(CONTENT_TYPE_HEADER)
    @GET("/api/v1/staffs/current")
    rx.Observable<ApiResponse<StaffTO>> getStaffTO();

    /**
     * Unlike the other calls, bind has no fixed content type: callers pass it as a header, along
     * with the serial number and an integer for installed apps. The shop id and force flag go in
     * the query.
     */
    @POST("/api/v1/devices")
    rx.Observable<ApiResponse<String>> bind(@Header("Content-Type") String contentType,
                                @Header("Sn") String sn,
                                @Header("HasInstallMTApps") Integer hasInstallMTApps,
                                @Query("poiId") int poiId,
                                @Query("force") boolean force);


    /**
     * Unbinding sends no device or shop parameter.
     */
    @Headers(CONTENT_TYPE_HEADER)
    @DELETE("/api/v1/devices")
    rx.Observable<ApiResponse<Boolean>> unbind();

    @Headers(CONTENT_TYPE_HEADER)
    @GET("/api/v2/pois")
    rx.Observable<ApiResponse<List<PoiInfo>>> getPois();
}
