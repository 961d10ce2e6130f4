/*
 * Member card record mapped from JSON through @SerializedName, with small predicates over its
 * codes. mCardType separates physical cards from virtual ones. mCustomerType, together with
 * whether mPhoneNumber is empty, decides the customer kind, and mStatus gives the enabled state.
 * VipBeanInner wraps this bean for display and delegates isEnable and isRealCard back here.
 */
package com.sankuai.erp.component.vip.bean.result;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class VipBean {

    @SerializedName("chainId")
    public int mChainId;

    /** 卡类型：2.实体卡，其他为虚拟卡 */
    @SerializedName("type")
    public int mCardType;

    /** 潜在客户优惠金额(后台返回值单位分) */
    @SerializedName("balance")
    public long mSummary;

    /** 优惠描述 */
    @SerializedName("campaignDesc")
    public String mCampaignDesc;

    @SerializedName("number")
    public String mCardNumber;

    /** 创建时间 */
    @SerializedName("createdTime")
    public long mCreateTime;

    /** 更改时间 */
    @SerializedName("modifyTime")
    public long mModifyTime;

    @SerializedName("customerName")
    public String mName;

    @SerializedName("mobile")
    public String mPhoneNumber;

    @SerializedName("wechatNo")
    public String mWechatNo;

    @SerializedName("discount")
    public int mDiscount;

    @SerializedName("levelName")
    public String mLevelName;

    @SerializedName("levelId")
    public int mLevelId;

    @SerializedName("levelSort")
    public int mLevelSort;

    @SerializedName("poiId")
    public int mPoiId;

    @SerializedName("creator")
    public int mCreator;

    @SerializedName("modifier")
    public int mModifier;

    @SerializedName("customerId")
    public long mCustomerId;

    /** none = 0; prospect = 1; formalizing = 2; */
    @SerializedName("customerType")
    public int mCustomerType;

    /** 状态: 1-正常 2-冻结 3-注销 */
    @SerializedName("status")
    public int mStatus;

    @SerializedName("tenantId")
    public int mTenantId;

    /**
     * 匹配来源
     * 0:手机号/卡号
     * 1:第三方
     * 2:查卡
     */
    @SerializedName("matchSource")
    public int matchSource;

    @SerializedName("payType")
    public int mPayType;

    /** 直接付款金额(元) */
    @SerializedName("payMoney")
    public long mPayMoney;

    /** 支付笔数 */
    @SerializedName("payNum")
    public long mPayNum;


    /**
     * 2 gives 实体卡, and every other value, including 0 for a missing key, gives 虚拟卡, matching
     * isRealCard.
     */
    public String getTypeName() {
        if (mCardType == 2) {
            return "实体卡";
        }
        return "虚拟卡";
    }

    public boolean isFormalVip() {
        return mCustomerType == 2;
    }

    /**
     * isPreVip and isPotentialVip both need customer type 1 and split on the phone number;
     * TextUtils.isEmpty counts null and "" as empty, so exactly one of the two holds for type 1.
     * Type 0 fails all three customer checks.
     */
    public boolean isPreVip() {
        return mCustomerType == 1 && !TextUtils.isEmpty(mPhoneNumber);
    }

    public boolean isPotentialVip() {
        return mCustomerType == 1 && TextUtils.isEmpty(mPhoneNumber);
    }

    /**
     * Only status 1 is enabled, so frozen 2, closed 3 and unknown codes return false.
     */
    public boolean isEnable() {
        return mStatus == 1;
    }

    public boolean isRealCard() {
        return mCardType == 2;
    }

}
