/*
 * Mirrors PoiPageQueryParameter field for field: poiId with pageNo and pageSize, each mapped by
 * Gson.
 */
package com.sankuai.erp.module.vip.http.home.bean.parameter;

import com.google.gson.annotations.SerializedName;

public class PoiPageRequestParameter {
    @SerializedName("poiId")
    public String poiId;

    @SerializedName("pageNo")
    public int pageNo;

    @SerializedName("pageSize")
    public int pageSize;
}
