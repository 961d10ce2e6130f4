/*
 * Declares the parameterless GET for member counts, parsed into VipCountInfoBean.
 */
package com.sankuai.erp.component.vip.http.home.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipCountInfoBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

/**
 * 会员数量
 */
public interface ApiVipCountInfo {

    @GET("/api/v1/crm/members/counts")
    Call<ApiResponse<VipCountInfoBean>> call();
}
