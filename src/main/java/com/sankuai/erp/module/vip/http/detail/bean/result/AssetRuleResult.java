/*
 * Gson response made of three boolean flags about asset rules; a flag missing from the JSON stays
 * false, because Gson leaves absent fields at their defaults.
 */
package com.sankuai.erp.module.vip.http.detail.bean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 详情页面-资产规则查询结果
 */
public class AssetRuleResult {
    /**
     * 是否设置了资产规则
     */
    @SerializedName("hasAssetRule")
    public boolean hasAssetRule;

    /**
     * 是否设置了资产条件
     */
    @SerializedName("hasAssetCondition")
    public boolean hasAssetCondition;

    @SerializedName("levelOneNeedFee")
    public boolean levelOneNeedFee;
}
