/*
 * Gson response with one member's point and asset balances plus a list of coupons, each coupon a
 * nested object. The numeric balances are longs and stay 0 when a key is absent, and the JSON key
 * id is mapped to the field couponId.
 */
package com.sankuai.erp.module.vip.http.detail.bean.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 详情页面-会员资产查询结果
 */
public class MemberAssetResult {
    /**
     * 会员卡号
     */
    @SerializedName("memberNo")
    public String memberNo;

    /**
     * 积分
     */
    @SerializedName("point")
    public long point;

    /**
     * 资产
     */
    @SerializedName("asset")
    public long asset;

    /**
     * 储值资产
     */
    @SerializedName("depositAsset")
    public long depositAsset;

    /**
     * 赠送资产
     */
    @SerializedName("grantAsset")
    public long grantAsset;

    /**
     * 累计积分
     */
    @SerializedName("accumulatedPoint")
    public long accumulatedPoint;

    /**
     * 累计资产
     */
    @SerializedName("accumulatedAsset")
    public long accumulatedAsset;

    /**
     * Null, not an empty list, when the response has no coupons key, so check for null before
     * iterating.
     */
    @SerializedName("coupons")
    public List<Coupon> coupons;

    /**
     * 会员券
     */
    public static class Coupon {
        /**
         * 券id
         */
        @SerializedName("id")
        public String couponId;

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public int type;

        @SerializedName("value")
        public long value;

        @SerializedName("condition")
        public int condition;

        @SerializedName("comment")
        public String comment;

        @SerializedName("availableInFestival")
        public boolean availableInFestival;

        @SerializedName("isDateAvailable")
        public boolean isDateAvailable;

        /**
         * Start and end are taken as raw longs; nothing here checks that start comes before end.
         */
        @SerializedName("startTime")
        public long startTime;

        @SerializedName("endTime")
        public long endTime;
    }
}
