/*
 * Holds a member's basic profile as parsed from a JSON reply, each field bound to its server key
 * by @SerializedName so the Java names can differ from the wire names. isEnable reads the status
 * field to tell whether the card is active.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 会员详情的基本信息
 */
@NoProGuard
public class VipDetailBasicBean {

    @SerializedName("customerId")
    public long mCustomerId;

    @SerializedName("chainId")
    public int mChainId;

    @SerializedName("number")
    public String mCardNumber;

    /**
     * 1 实体卡，其余为虚拟卡
     */
    @SerializedName("type")
    public int mCardType;

    @SerializedName("customerName")
    public String mName;

    @SerializedName("mobile")
    public String mPhoneNumber;

    @SerializedName("wechatNo")
    public String mWechatNo;

    @SerializedName("birthday")
    public long mBirthday;

    @SerializedName("createdTime")
    public long mCreateMemberTime;

    @SerializedName("consumeCount")
    public int mConsumeCount;

    @SerializedName("consumeAmount")
    public long mConsumeTotal;

    @SerializedName("lastConsumeTime")
    public long mLastConsumeTime;

    @SerializedName("campaignDesc")
    public String mCampaignDesc;

    @SerializedName("levelName")
    public String mLevelName;

    /**
     * 2 动态等级，其余为固定等级
     */
    @SerializedName("levelType")
    public int mLevelType;

    /**
     * 1 正常，2 冻结，其余为注销
     */
    @SerializedName("status")
    public int mStatus;

    @SerializedName("modifierName")
    public String mModifierName;

    @SerializedName("modifyTime")
    public long mModifyTime;

    /**
     * Returns true only for status 1, so a frozen card (2) and every other status count as not
     * enabled.
     */
    public boolean isEnable() {
        return mStatus == 1;
    }

    public boolean isRealCardVip() {
        return mCardType == 2;
    }
}
