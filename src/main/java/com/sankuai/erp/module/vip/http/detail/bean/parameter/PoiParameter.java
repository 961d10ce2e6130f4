/*
 * Request body serialized by Gson with a single poiId field.
 */
package com.sankuai.erp.module.vip.http.detail.bean.parameter;

import com.google.gson.annotations.SerializedName;

public class PoiParameter {
    @SerializedName("poiId")
    public String poiId;
}
