/*
 * Gson model carrying only poiId, serialized under the key poiId.
 */
package com.sankuai.erp.module.vip.http.home.bean.parameter;

import com.google.gson.annotations.SerializedName;

public class PoiParameter {
    @SerializedName("poiId")
    public String poiId;
}
