/*
 * Gson response with a member's profile, level and consumption figures, plus three predicates that
 * sort the record by its type code and by whether a mobile number is present. Type 1 is split into
 * with and without mobile, and any type other than 1 or 2 makes all three predicates false.
 */
package com.sankuai.erp.module.vip.http.detail.bean.result;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MemberDetail {

    /**
     * 类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 卡号
     */
    @SerializedName("memberNo")
    public String memberNo;

    /**
     * 客户号
     */
    @SerializedName("customerNo")
    public String customerNo;

    /**
     * 客户id
     */
    @SerializedName("customerId")
    public String customerId;

    /**
     * 手机号
     */
    @SerializedName("mobile")
    public String mobile;

    /**
     * 姓名
     */
    @SerializedName("name")
    public String name;

    /**
     * 生日
     */
    @SerializedName("birthday")
    public long birthday;

    /**
     * 性别
     */
    @SerializedName("gender")
    public int gender;

    /**
     * 会员级别
     */
    @SerializedName("memberLevel")
    public String memberLevel;

    /**
     * 会员卡创建时间
     */
    @SerializedName("createMemberTime")
    public long createMemberTime;

    /**
     * 会员级别描述
     */
    @SerializedName("memberLevelDesc")
    public String memberLevelDesc;

    /**
     * 消费次数
     */
    @SerializedName("consumeCount")
    public int consumeCount;

    /**
     * 消费金额
     */
    @SerializedName("consumeSumMoney")
    public long consumeSumMoney;

    /**
     * 创建会员卡的门店
     */
    @SerializedName("createPoiName")
    public String createPoiName;

    /**
     * 最后一次消费时间
     */
    @SerializedName("lastConsumeTime")
    public long lastConsumeTime;

    /**
     * 会员申请状态
     */
    @SerializedName("memberApplyStatus")
    public int memberApplyStatus;

    /**
     * 资产
     */
    @SerializedName("asset")
    public int asset;


    /**
     * 类型是否为2
     */
    public boolean isTypeTwo() {
        return type == 2;
    }

    /**
     * 类型为1且有手机号
     */
    public boolean isMemberWithMobile() {
        // TextUtils.isEmpty treats both null and the empty string as no mobile, so type 1 with an
        // empty mobile counts as without mobile.
        return type == 1 && !TextUtils.isEmpty(mobile);
    }

    /**
     * 类型为1且没有手机号
     */
    public boolean isMemberWithoutMobile() {
        // Exact complement of isMemberWithMobile within type 1, so for type 1 exactly one of the
        // two returns true.
        return type == 1 && TextUtils.isEmpty(mobile);
    }
}
