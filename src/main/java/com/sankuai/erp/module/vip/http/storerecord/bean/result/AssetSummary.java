/*
 * Gson maps the three asset totals by their JSON keys; a key missing from the response leaves its
 * long field at 0.
 */
package com.sankuai.erp.module.vip.http.storerecord.bean.result;

import com.google.gson.annotations.SerializedName;

public class AssetSummary {
    @SerializedName("totalAssetAmt")
    public long totalAssetAmt;

    //充值储值部分资产
    @SerializedName("depositAssetAmt")
    public long depositAssetAmt;

    // 赠送储值部分资产
    @SerializedName("grantAssetAmt")
    public long grantAssetAmt;
}
