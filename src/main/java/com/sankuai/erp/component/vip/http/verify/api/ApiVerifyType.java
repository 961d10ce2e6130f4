package com.sankuai.erp.component.vip.http.verify.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 验证码类型
 */
public interface ApiVerifyType {

    /**
     * 获取验证码类型
     * @param chainType 连锁类型
     */
    @GET("/api/v1/crm/getTenantVerifyConfig")
    Call<ApiResponse<VerifyConfigBean>> getVerifyConfig(@Query("chainType") int chainType);
}
