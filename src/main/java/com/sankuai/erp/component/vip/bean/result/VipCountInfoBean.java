/*
 * Three int counts read from JSON, each key mapped by @SerializedName onto an m-prefixed field,
 * with no logic.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class VipCountInfoBean {
    /** 所有会员卡总数 */
    @SerializedName("allMemberCount")
    public int mAllMemberCount;

    /** 本月新增会员卡总数 */
    @SerializedName("newMemberCount")
    public int mNewMemberCount;

    /** 本月会员申请总数 */
    @SerializedName("applyMemberCount")
    public int mApplyMemberCount;
}
