/*
 * Gson request body carrying only the store id, sent under the key poiId.
 */
package com.sankuai.erp.module.vip.http.detail.bean.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * 详情页面-poiId参数类
 */
public class PoiIdParameter {
    @SerializedName("poiId")
    public String poiId;
}
