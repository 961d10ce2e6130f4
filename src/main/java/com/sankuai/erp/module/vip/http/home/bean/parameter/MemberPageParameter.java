/*
 * Gson model pairing poiId and memberNo with pageNo and pageSize; unset page ints default to 0.
 */
package com.sankuai.erp.module.vip.http.home.bean.parameter;

import com.google.gson.annotations.SerializedName;

public class MemberPageParameter {
    @SerializedName("poiId")
    public String poiId;

    @SerializedName("memberNo")
    public String memberNo;

    @SerializedName("pageNo")
    public int pageNo;

    @SerializedName("pageSize")
    public int pageSize;

}
