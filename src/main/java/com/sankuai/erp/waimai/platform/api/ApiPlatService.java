/*
 * Declares one GET call that reads the SETTLE_IN_WM_AD_POS configuration entry as the
 * advertisement shown when binding takeout.
 */
package com.sankuai.erp.waimai.platform.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.bean.WaimaiBindAdTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

public interface ApiPlatService {

    /**
     * 获取绑定外卖的广告
     */
    @GET("api/v1/configs/SETTLE_IN_WM_AD_POS")
    Call<ApiResponse<WaimaiBindAdTO>> getWaimaiBindAD();

}
