/*
 * Final display wrapper that formats a VipBean into strings once, in its constructor: a masked
 * phone, formatted card and WeChat numbers, a status label, a default name, money and the creation
 * time. The two predicates delegate to the wrapped bean, so they follow its current state while
 * the strings do not.
 */
package com.sankuai.erp.component.vip.bean.result;

import android.text.TextUtils;

import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public final class VipBeanInner {

    public final VipBean mVipBean;

    /**
     * 门店id
     */
    public final int mChainId;

    /**
     * 脱敏手机号
     */
    public final String mPhoneNumber;

    /**
     * 格式化后的会员卡号
     */
    public final String mCardNumber;

    /**
     * 格式化后的微信号
     */
    public final String mWechatNo;

    /**
     * 用户状态：正常，冻结，注销
     */
    public final String mStatus;

    /**
     * 用户名称
     */
    public final String mName;

    /**
     * 等级名称
     */
    public final String mLevelName;

    /**
     * 优惠总金额
     */
    public final String mSummary;

    /**
     * 优惠类型
     */
    public final String mCampaignDesc;

    /**
     * 创建时间
     */
    public final String mCreateTime;


    /**
     * vipBean must be non-null. mLevelName and mCampaignDesc are copied as they are and may be
     * null, and mSummary is formatted with the negative flag off.
     */
    public VipBeanInner(VipBean vipBean) {
        mVipBean = vipBean;
        mChainId = vipBean.mChainId;
        mPhoneNumber = VipUtils.maskMiddleDigits(vipBean.mPhoneNumber);
        mCardNumber = VipUtils.formatCardNumber(vipBean.mCardNumber);
        // The WeChat number goes through the same formatter as the card number.
        mWechatNo = VipUtils.formatCardNumber(vipBean.mWechatNo);
        mStatus = getVipCardStatus(vipBean.mStatus);
        mName = TextUtils.isEmpty(vipBean.mName) ? "--" : vipBean.mName;
        mLevelName = vipBean.mLevelName;
        mSummary = VipUtils.formatMoney(vipBean.mSummary, false);
        mCampaignDesc = vipBean.mCampaignDesc;
        mCreateTime = VipUtils.formatDateTime(vipBean.mCreateTime);
    }

    public boolean isEnable() {
        return mVipBean.isEnable();
    }

    public boolean isRealCard() {
        return mVipBean.isRealCard();
    }


    /**
     * Codes outside 1 to 3 fall through to -.
     */
    private String getVipCardStatus(int status) {
        if (status == 1) { // 正常
            return "正常";
        } else if (status == 2){//冻结
            return "冻结";
        } else if (status == 3){//注销
            return "注销";
        }
        return "-";
    }
}
