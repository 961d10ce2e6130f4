/*
 * Gson request body for a paged detail query: store id, page number and page size, with type
 * preset to 100 unless overwritten.
 */
package com.sankuai.erp.module.vip.http.detail.bean.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * 详情页面分页查询参数类（type为100）
 */
public class MemberPageParameter {
    @SerializedName("poiId")
    public String poiId;
    @SerializedName("type")
    public int type = 100;
    @SerializedName("pageNo")
    public int pageNo;
    @SerializedName("pageSize")
    public int pageSize;
}
