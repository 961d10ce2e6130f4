/*
 * Declares a Retrofit GET that returns the list of member cards for the card number or phone
 * number put in the path, scoped by poiId.
 */
package com.sankuai.erp.module.vip.http.recharge.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;

/**
 * 卡号或手机号对应的会员卡列表
 */
public interface ApiVipMemberList {

    @GET("/api/v1/crm/members/{cardNo}/cards")
    Call<ApiResponse<ArrayList<VipCardInfo>>> call(@Path("cardNo") String cardNo, @Query("poiId") String poiId);
}
