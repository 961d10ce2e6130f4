/*
 * Same paged request shape as the type-100 variant, but type defaults to 200; pageNo and pageSize
 * stay 0 if never set.
 */
package com.sankuai.erp.module.vip.http.detail.bean.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * 详情页面分页查询参数类（type为200）
 */
public class StorePageParameter {
    @SerializedName("poiId")
    public String poiId;
    @SerializedName("type")
    public int type = 200;
    @SerializedName("pageNo")
    public int pageNo;
    @SerializedName("pageSize")
    public int pageSize;
}
