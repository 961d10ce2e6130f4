/*
 * Declares the GET for the level tied to a physical card number in the path, with the store id
 * sent as poiId; the reply data is left untyped as Object.
 */
package com.sankuai.erp.component.vip.http.level.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 实体卡对应的会员等级
 */
public interface ApiVipLevelInfoById {

    @GET("/api/v1/crm/physicalcards/{cardNO}/memberlevel")
    Call<ApiResponse<Object>> call(@Path("cardNO") String cardNo, @Query("poiId") int poiId);
}
