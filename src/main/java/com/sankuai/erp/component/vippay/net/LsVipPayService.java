/*
 * Declares the Retrofit endpoints for vip pay-back, login, logout, payment and token payment. Each
 * endpoint posts a JSON body and returns a Call wrapping an ApiResponse. The two pay endpoints
 * also send a caller-supplied bus uuid as a header, whose name is kept in one constant.
 */
package com.sankuai.erp.component.vippay.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipQuickPay;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayBackResult;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayResult;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

public interface LsVipPayService {
    /**
     * Header name shared by pay and payByToken, so changing it changes the header that both send.
     */
    String busUuidHeader = "bus_uuid";

    @Headers("Content-Type: application/json")
    @POST("/api/v2/pos/vip/pay/back")
    Call<ApiResponse<VipPayBackResult>> cancel(@Body VipPayBackForm form);

    /**
     * Login and logout post the same VipLoginForm type, and both return an Integer inside the
     * ApiResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/vip/login")
    Call<ApiResponse<Integer>> login(@Body VipLoginForm form);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/vip/logout")
    Call<ApiResponse<Integer>> logout(@Body VipLoginForm form);

    /**
     * The busUuid argument is placed in the bus_uuid header rather than in the form body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v3/pos/vip/pay")
    Call<ApiResponse<VipPayResult>> pay(@Body VipPayForm form, @Header(busUuidHeader) String busUuid);

    @Headers("Content-Type: application/json")
    @POST("api/v2/pos/pay/quick")
    Call<ApiResponse<VipQuickPayResult>> payByToken(@Body VipQuickPay form, @Header(busUuidHeader) String busUuid);
}
