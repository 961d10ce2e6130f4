/*
 * Declares two HTTP endpoints with Retrofit-style annotations, each returning an RxJava 1
 * Observable of an ApiResponse: one posts diagnostic results as the request body, the other
 * fetches waiter QR code data for a version.
 */
package com.sankuai.erp.setting.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.setting.operatinginfo.WaiterQrcodeResponse;
import com.sankuai.erp.setting.utils.DiagnosticResultBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface MorePageApi {
    @POST("/api/diagnosis/result")
    Observable<ApiResponse<String>> postDiagnosticResults(@Body DiagnosticResultBody body);

    /**
     * The Integer argument fills the {versionCode} path segment, whatever its Java parameter is
     * called.
     */
    @GET("/api/v1/posversions/{versionCode}/qrcodes")
    Observable<ApiResponse<WaiterQrcodeResponse>> getWaiterQrCodeUrl(@Path("versionCode") Integer versionName);

}
