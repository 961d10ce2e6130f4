/*
 * Holds one stored-value record as Gson parses it from the response, with each field bound by its
 * @SerializedName key rather than its Java name. Fields are public and filled by reflection, so a
 * key absent from the JSON leaves 0, false or null. The int canRefund is read only through the two
 * helper methods at the end, which turn its code into yes/no answers for callers.
 */
package com.sankuai.erp.module.vip.http.storerecord.bean.result;

import com.google.gson.annotations.SerializedName;

public class StoreRecord {
    /**
     * The JSON key is "id" but the field is recordId, so renaming either side breaks the mapping.
     */
    @SerializedName("id")
    public String recordId;
    // 店铺id
    @SerializedName("poiId")
    public int poiId;
    // 店铺名称
    @SerializedName("poiName")
    public String poiName;
    // 类型
    @SerializedName("type")
    public int type;
    // 子类型
    @SerializedName("subType")
    public int subType;
    // 原流水id
    @SerializedName("originBillId")
    public String originBillId;
    // 支付时间 timestamp
    @SerializedName("payTime")
    public long payTime;
    // 会员手机号
    @SerializedName("mobile")
    public String mobile;
    // 会员卡号
    @SerializedName("memberNo")
    public String memberNo;
    // 是否是会员
    @SerializedName("isMember")
    public boolean isMember;
    // 操作人
    @SerializedName("operator")
    @Deprecated
    public int operator;
    // 操作人名称
    @SerializedName("operatorName")
    public String operatorName;
    // 支付金额
    @SerializedName("amount")
    public long amount;
    // 储值资产
    @SerializedName("asset")
    public long asset;
    // 剔除附加费用
    @SerializedName("excludeAmt")
    @Deprecated
    public long excludeAmt;
    // 折扣
    @SerializedName("discountAmt")
    public long discountAmt;
    // 赠送菜品券
    @SerializedName("dishCouponAmt")
    public long dishCouponAmt;
    // 赠送代金券
    @SerializedName("cashCouponAmt")
    public long cashCouponAmt;
    // 消费/充值储值资产费用
    @SerializedName("assetAmt")
    public long assetAmt;
    // 权益-积分部分的流水
    @SerializedName("pointAmt")
    public long pointAmt;
    // 充值实收、会员补交金额
    @SerializedName("depositAmt")
    public long depositAmt;
    // 充值方式
    @SerializedName("payTypeName")
    public String payTypeName;
    // 充值或欠费产生的资产
    @SerializedName("depositAssetAmt")
    public long depositAssetAmt;
    // 赠送产生的资产
    @SerializedName("grantAssetAmt")
    public long grantAssetAmt;
    // 赠送菜品券名称
    @SerializedName("dishCouponName")
    public String dishCouponName;
    // 赠送代金券名称
    @SerializedName("cashCouponName")
    public String cashCouponName;
    // 赠送产生的积分
    @SerializedName("grantPoint")
    public int grantPoint;
    // 赠送的余额
    @SerializedName("grantCouponAmt")
    public long grantCouponAmt;
    // 是否可退款
    @SerializedName("canRefund")
    public int canRefund;
    // 是否为线上订单
    @SerializedName("isOnline")
    public boolean isOnline;
    // 备注
    @SerializedName("remark")
    public String remark;
    // 支付单状态
    @SerializedName("payStatus")
    public int payStatus;

    /**
     * True only for code 0; any other value, including 2, counts as not disabled.
     */
    public boolean isRefundDisabled() {
        return canRefund == 0;
    }

    /**
     * True only for code 2, so a record with code 0 is disabled but not rejected, and a code such
     * as 1 is neither.
     */
    public boolean isRefundRejected() {
        return canRefund == 2;
    }
}
