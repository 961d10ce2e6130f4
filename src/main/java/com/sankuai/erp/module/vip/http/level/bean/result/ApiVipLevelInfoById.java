/*
 * Declares a Retrofit lookup of one VipLevelBean by physical card: cardNo fills the {cardNO} path
 * segment and poiId is sent as a query parameter.
 */
package com.sankuai.erp.module.vip.http.level.bean.result;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

public interface ApiVipLevelInfoById {
    @GET("/api/v1/crm/physicalcards/{cardNO}/memberlevel")
    Call<ApiResponse<VipLevelBean>> call(@Path("cardNO") String cardNo, @Query("poiId") String poiId);

}
