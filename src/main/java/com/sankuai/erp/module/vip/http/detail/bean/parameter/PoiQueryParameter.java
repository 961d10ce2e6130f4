/*
 * Gson request body whose only content is the poiId string.
 */
package com.sankuai.erp.module.vip.http.detail.bean.parameter;

import com.google.gson.annotations.SerializedName;

public class PoiQueryParameter {
    @SerializedName("poiId")
    public String poiId;
}
