/*
 * Same three Gson-mapped fields as PoiPageListParameter: poiId, pageNo and pageSize, ints
 * defaulting to 0.
 */
package com.sankuai.erp.module.vip.http.home.bean.parameter;

import com.google.gson.annotations.SerializedName;

public class PoiPageQueryParameter {
    @SerializedName("poiId")
    public String poiId;

    @SerializedName("pageNo")
    public int pageNo;

    @SerializedName("pageSize")
    public int pageSize;
}
