/*
 * Gson model for poiId plus pageNo and pageSize paging; unset ints default to 0.
 */
package com.sankuai.erp.module.vip.http.home.bean.parameter;

import com.google.gson.annotations.SerializedName;

public class PoiPageListParameter {
    @SerializedName("poiId")
    public String poiId;

    @SerializedName("pageNo")
    public int pageNo;

    @SerializedName("pageSize")
    public int pageSize;
}
