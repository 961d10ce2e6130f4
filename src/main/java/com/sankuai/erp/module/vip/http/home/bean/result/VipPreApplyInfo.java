/*
 * Gson model of one pending application from ApiVipPreInfo's list; birthday, gender and
 * createPoiId arrive as strings, applyTime as a long.
 */
package com.sankuai.erp.module.vip.http.home.bean.result;

import com.google.gson.annotations.SerializedName;

public class VipPreApplyInfo {

    @SerializedName("customerNo")
    public String customerNo;

    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("gender")
    public String gender;
    @SerializedName("createPoiId")
    public String createPoiId;

    @SerializedName("applyTime")
    public long applyTime;
}
