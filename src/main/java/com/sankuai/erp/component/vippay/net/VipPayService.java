package com.sankuai.erp.component.vippay.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.erp.request.VerifySkipBody;
import com.sankuai.erp.component.vippay.bean.erp.request.VipCouonListRequest;
import com.sankuai.erp.component.vippay.bean.erp.request.VipVerifyPwdBody;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.erp.response.VerifyConfig;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 会员信息查询接口
 */
public interface VipPayService {

    /**
     * 按会员号检索会员
     *
     * @param vipNo    会员号
     * @param paramMap 其他参数
     */
    @GET("/api/v2/crm/members/{memberNo}")
    Call<ApiResponse<List<VipInfo>>> vipVerify(@Path("memberNo") String vipNo,
                                               @QueryMap Map<String, String> paramMap);

    /**
     * 获取收银需要的Vip信息
     *
     * @param customerId 客户号
     */
    @GET("/api/v2/crm/members/gather")
    Call<ApiResponse<ResultVipPayDetail>> vipGatherInfo(@Query("customerId") long customerId);

    /**
     * 查询Vip相关权限
     */
    @GET("/api/v1/crm/permissions")
    Call<ApiResponse<List<String>>> vipPermission();


    /**
     * 获取会员校验参数
     */
    @GET("/api/v1/crm/getTenantVerifyConfig")
    Call<ApiResponse<VerifyConfig>> getVerifyConfig(@Query("chainType") int chainType);

    /**
     * 校验会员卡密码
     */
    @POST("/api/v1/crm/verifyPayPwd")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Object>> verifyPayPwd(@Body VipVerifyPwdBody pwdBody);
    /**
     * 重置密码
     */
    @PUT("/api/v1/crm/resetPwd")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Object>> resetPwd(@Query("customerId") long customerId);
    /**
     * 短信验证码校验
     */
    @GET("/api/v1/crm/verifycode")
    Call<ApiResponse<Object>> verifyCode(@Query("memberNo") String memberNo,@Query("customerId") long customerId,@Query("type") int type,@Query("smsCode") String smsCode);
    /**
     * 短信验证码发送
     */
    @GET("/api/v1/crm/sendcode")
    Call<ApiResponse<Object>> sendCode(@Query("memberNo") String memberNo,@Query("customerId") long customerId,@Query("type") int type,@Query("deposit") long deposit);
    /**
     * 保存跳过验证日志
     */
    @POST("/api/v1/crm/saveVerifySkipLog")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Object>> saveVerifySkipLog(@Body VerifySkipBody pwdBody);
    /**
     * 批量查询券详情
     */
    @POST("/api/v1/crm/coupon/batchQuery")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<List<ResultVipPayDetail.ResultCoupon>>> batchQueryCoupon(@Body VipCouonListRequest couponList);

    /**
     * 检查该订单的返现能否退回
     *
     * @param orderId 订单id
     */
    @GET("/api/v1/crm/checkCanRefundReward")
    Call<ApiResponse<Object>> checkRefund(@Query("orderId") String orderId);
}
