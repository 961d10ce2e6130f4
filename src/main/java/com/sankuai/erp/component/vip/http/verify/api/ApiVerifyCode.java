package com.sankuai.erp.component.vip.http.verify.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * Both endpoints take the same memberNo, customerId and type query parameters. verifyCode also
 * sends the SMS code as a GET query parameter.
 */
public interface ApiVerifyCode {

    /**
     * 获取验证码
     *
     * @param memberNo   会员卡号
     * @param customerId vipId
     * @return 验证码
     */
    @GET("/api/v1/crm/sendcode")
    Call<ApiResponse<Object>> sendCode(@Query("memberNo") String memberNo, @Query("customerId") long customerId, @Query("type") int type);

    /**
     * 验证验证码
     *
     * @param memberNo   会员卡号
     * @param customerId vipId
     * @param smsCode    短信验证码
     * @return 是否验证验证码成功
     */
    @GET("/api/v1/crm/verifycode")
    Call<ApiResponse<Object>> verifyCode(@Query("memberNo") String memberNo, @Query("customerId") long customerId,
                                         @Query("type") int type, @Query("smsCode") String smsCode);

}
