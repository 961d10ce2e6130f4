/*
 * Gson model for the three totals returned by ApiVipCountInfo: new, all and applying member
 * counts.
 */
package com.sankuai.erp.module.vip.http.home.bean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 会员信息统计Bean
 */
public class VipCountInfo {

    @SerializedName("newMemberCount")
    public int newMemberCount;
    @SerializedName("allMemberCount")
    public int allMemberCount;
    @SerializedName("applyMemberCount")
    public int applyMemberCount;
}
