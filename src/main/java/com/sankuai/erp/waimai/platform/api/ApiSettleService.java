/*
 * Declares one GET call that lists the takeout shops that can be bound, sending the access token
 * as mtToken and the account type as mtType.
 */
package com.sankuai.erp.waimai.platform.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

public interface ApiSettleService {

    /**
     * 根据accessToken获取可以绑定的美团外卖店铺列表
     *
     * @param accessToken 认证token
     */
    @GET("api/v2/mt/open/pois")
    Call<ApiResponse<List<WaimaiShopTO>>> getWaimaiShopList(@Query("mtToken") String accessToken, @Query("mtType") int mtType);

}
