/*
 * Gson model for one bill-flow record, read back as an element of VipTodayInfo.newMembers. Amounts
 * and times are longs (fee, createdTime), while type, level, payType and creator are ints, three
 * of them paired with a matching name field.
 */
package com.sankuai.erp.module.vip.http.home.bean.result;

import com.google.gson.annotations.SerializedName;

public class VipBillFlow {

    @SerializedName("billFlowId")
    public String billFlowId;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("number")
    public String number;
    @SerializedName("type")
    public int type;
    @SerializedName("createdTime")
    public long createdTime;
    @SerializedName("level")
    public int level;
    @SerializedName("levelName")
    public String levelName;
    @SerializedName("fee")
    public long fee;
    @SerializedName("payType")
    public int payType;
    @SerializedName("payTypeName")
    public String payTypeName;
    @SerializedName("creator")
    public int creator;
    @SerializedName("creatorName")
    public String creatorName;
}
