/*
 * Declares two Retrofit-style PUT endpoints for a customer's payment password. One changes it from
 * an AlterPwdBody sent as the request body. The other resets it, given only the customer id as a
 * query parameter.
 */
package com.sankuai.erp.component.vip.http.verify.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.AlterPwdBody;
import com.sankuai.erp.component.vip.bean.result.AlterPwdResult;
import com.sankuai.erp.component.vip.bean.result.ResetPwdResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;

public interface ApiVerifyPassword {

    /**
     * 修改密码
     *
     * @param body 参数
     * @return 结果
     */
    @PUT("/api/v1/crm/payPwd")
    Call<ApiResponse<AlterPwdResult>> alterPwd(@Body AlterPwdBody body);

    /**
     * 重置密码
     *
     * @param customerId 顾客id
     * @return 结果
     */
    @PUT("/api/v1/crm/resetPwd")
    Call<ApiResponse<ResetPwdResult>> resetPwd(@Query("customerId") long customerId);

}
