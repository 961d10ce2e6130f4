/*
 * Gson model returned by ApiVipTodayInfo: new-member VipBillFlow records plus a long sumFee.
 */
package com.sankuai.erp.module.vip.http.home.bean.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 会员今日信息Bean
 */
public class VipTodayInfo {

    @SerializedName("newMembers")
    public List<VipBillFlow> newMembers;
    @SerializedName("sumFee")
    public long sumFee;
}
