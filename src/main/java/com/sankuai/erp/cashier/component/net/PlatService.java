/*
 * Platform-level endpoints covering the all-configs string, device id lookup and keep-alive, a
 * signature token, diagnosis sub-modules and result upload, and waiter-app QR codes looked up by
 * version code. The Observable methods use RxJava 1 and send only once subscribed, while the three
 * Call methods are run by the caller with execute or enqueue. postDiagnosticResults sends
 * DiagnosticResultBody as the request body, and pingAlive is a PUT carrying a JSON content type
 * header.
 */
package com.sankuai.erp.cashier.component.net;

import com.sankuai.erp.cashier.diagnostic.DiagnosticChildModule;
import com.sankuai.erp.cashier.diagnostic.DiagnosticResultBody;
import com.sankuai.erp.setting.operatinginfo.WaiterQrcodeResponse;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 说明 ： 平台服务接口
 */
public interface PlatService {

    /**
     * 服务控制总接口
     */
    @GET("/api/v1/allConfigs")
    rx.Observable<ApiResponse<String>> getMccConfigs();

    /**
     * Emits the device id as an Integer inside ApiResponse; pingAlive also returns a device id,
     * but through a PUT to /api/v1/devices.
     */
    @GET("/api/v1/devices/id")
    rx.Observable<ApiResponse<Integer>> getDeviceId();

    // 签名接口
    @GET("/api/v1/signature/token")
    Call<ApiResponse<String>> getToken();

    // 获取诊断子模块
    @GET("/api/diagnosis/childModule")
    Call<ApiResponse<DiagnosticChildModule>> getDiagnosticChildModule();

    // 上报诊断结果
    @POST("/api/diagnosis/result")
    Call<ApiResponse<String>> postDiagnosticResults(@Body DiagnosticResultBody body);

    /**
     * @return 返回设备ID
     */
    @PUT("/api/v1/devices")
    @Headers({"Content-Type: application/json"})
    rx.Observable<ApiResponse<Integer>> pingAlive();


    /** 获取小二版本的二维码 */
    @GET("/api/v1/posversions/{versionCode}/qrcodes")
    rx.Observable<ApiResponse<WaiterQrcodeResponse>> getWaiterQrCodeUrl(@Path("versionCode") Integer versionCode);

    /** 获取小二下载二维码 */
    @GET("/api/v1/posVersion/{versionCode}")
    rx.Observable<ApiResponse<WaiterQrcodeResponse>> getWaiterDownloadQrCodeUrl(@Path("versionCode") Integer versionCode,
                                                                       @Query("platform") Integer platform);
}
