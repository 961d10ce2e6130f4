/*
 * Declares the GET for the chain's online member settings, returned as the ChainSettingRes type
 * that VipTypeEnum reads through OnlineConfigHelper.
 */
package com.sankuai.erp.component.vip.http.basesetting.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.ChainSettingRes;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

/**
 * 会员线上设置
 */
public interface VipOnlineSettings {

    @GET("/api/v1/crm/chain/settings")
    Call<ApiResponse<ChainSettingRes>> call();
}
