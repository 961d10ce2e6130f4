/*
 * Declares the online-pay HTTP endpoints as Retrofit-style methods. BasePresenter2 obtains an
 * implementation from HttpHelper.getService, and each presenter calls one or two of these methods.
 * Every method returns an Observable of OnlinepayApiResponse wrapping its payload; ApiHelper
 * subscribes to it and ResponseObserver unwraps it. The consume and confirm calls are preceded by
 * getTradeNo, and its result is written into the request body first.
 */
package com.sankuai.erp.module.onlineorder.client.http;

import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.module.onlineorder.client.bean.CouponConsumeList;
import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;
import com.sankuai.erp.module.onlineorder.client.bean.request.ConsumeCouponReq;
import com.sankuai.erp.module.onlineorder.client.bean.request.MaitonConfirmReq;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;

import rx.Observable;

public interface OnlineGroupPayService {
    String CONTENT_TYPE_JSON = "Content-Type: application/json";

    /**
     * Looks up a coupon by code, sent as the couponCode query parameter.
     */
    @GET("/api/v1/discount/coupon/prepare")
    Observable<OnlinepayApiResponse<CouponBean>> getCouponInfo(@Query("couponCode") String couponCode);


    /**
     * Sends the request as a JSON body. CouponConsumePresenter sets the trade number on that body
     * just before this call.
     */
    @Headers({CONTENT_TYPE_JSON})
    @POST("/api/v1/discount/coupon/consume")
    Observable<OnlinepayApiResponse<CouponConsumeList>> consumeCoupon(@Body ConsumeCouponReq consumeCouponReq);


    /**
     * Both values travel as query parameters, not as a body.
     */
    @Headers({CONTENT_TYPE_JSON})
    @POST("/api/v1/discount/coupon/revoke")
    Observable<OnlinepayApiResponse<MessageResponseBean>> revokeCoupon(@Query("couponCode") String couponCode, @Query("tradeNo") String tradeNo);


    /**
     * Paged history for one date; the presenters pass a page size of 15.
     */
    @GET("/api/v1/discount/coupon/history")
    Observable<OnlinepayApiResponse<ArrayList<CouponBean>>> getCouponCousumeHistory(@Query("date") String date, @Query("page") int page, @Query("pageSize") int pageSize);


    @GET("/api/v1/discount/maiton/{maitonId}")
    Observable<OnlinepayApiResponse<MaitonBean>> getMaitonInfo(@Path("maitonId") String maitonId);


    /**
     * Sent as a JSON body after MaitonConfirmPresenter has filled in a freshly fetched trade
     * number.
     */
    @Headers({CONTENT_TYPE_JSON})
    @POST("/api/v1/discount/maiton/confirm")
    Observable<OnlinepayApiResponse<MessageResponseBean>> confirmMaiton(@Body MaitonConfirmReq bean);


    /**
     * Both values are query parameters taken from the caller's refund request.
     */
    @Headers({CONTENT_TYPE_JSON})
    @POST("/api/v1/discount/maiton/refund")
    Observable<OnlinepayApiResponse<MessageResponseBean>> refundMaiton(@Query("dpOrderCode") String dpOrderCode, @Query("tradeNo") String tradeNo);


    @GET("/api/v1/discount/maiton/history")
    Observable<OnlinepayApiResponse<ArrayList<MaitonBean>>> getMaitonHistory(@Query("date") String date, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The trade number arrives as the response data; callers treat missing or empty data as a
     * failure.
     */
    @GET("/api/v1/pay/tradeno")
    Observable<OnlinepayApiResponse<String>> getTradeNo();
}
