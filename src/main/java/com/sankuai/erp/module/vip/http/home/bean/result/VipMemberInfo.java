/*
 * Gson model of one member, listed by ApiVipAllInfo and inherited by VipMemberSearchResult. Its
 * three checks read customerType; two of them also test mobile, treating null and empty alike
 * through TextUtils.isEmpty.
 */
package com.sankuai.erp.module.vip.http.home.bean.result;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 会员信息Bean
 */
public class VipMemberInfo {

    @SerializedName("customerType")
    public int customerType;
    @SerializedName("payNum")
    public long payNum;
    @SerializedName("payMoney")
    public long payMoney;
    @SerializedName("payType")
    public int payType;
    @SerializedName("customerName")
    public String customerName;
    @SerializedName("levelSort")
    public int levelSort;
    @SerializedName("levelName")
    public String levelName;
    @SerializedName("balance")
    public long balance;
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("number")
    public String number;
    @SerializedName("tenantId")
    public int tenantId;
    @SerializedName("levelId")
    public int levelId;
    @SerializedName("poiId")
    public int poiId;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("type")
    public int type;
    @SerializedName("creator")
    public int creator;
    @SerializedName("modifyTime")
    public long modifyTime;
    @SerializedName("createdTime")
    public long createdTime;
    @SerializedName("modifier")
    public int modifier;

    /**
     * True only for customerType 2; for that type both mobile checks below return false.
     */
    public boolean isCustomerTypeTwo() {
        return customerType == 2;
    }

    /**
     * 会员手机号是否绑定
     */
    public boolean hasMobileBound() {
        // Type 1 with mobile null gives false here and true in lacksMobile; any type other than 1
        // gives false in both.
        return customerType == 1 && !TextUtils.isEmpty(mobile);
    }

    /**
     * Complement of hasMobileBound only within customerType 1.
     */
    public boolean lacksMobile() {
        return customerType == 1 && TextUtils.isEmpty(mobile);
    }
}
