/*
 * Request model for opening a member card, with profile fields plus payment and rule values.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 开卡请求参数模型
 */
@NoProGuard
public class ParameterVipNew {
    public String name;
    public int gender;
    public String mobile;
    public String addr;
    public String email;
    public String career;
    public String idCard;
    public String payPwd; // 支付密码

    public long birthday;
    public long memberLevelId;

    public String cardNO;
    public long payIn;
    public String billId;
    public int payType = 1;
    public int type = 1;
    public int chainType;
    public long subRuleId;
    public int conditionType = 1;
    public long exclude;
    public long chargeMoney;

    /**
     * Copies seven profile fields from the bean, mapping memberNo to cardNO and memberLevel to
     * memberLevelId. A memberType of 2 gives type 2 and any other value gives 1. Payment fields
     * keep their current values, and a null bean throws NullPointerException.
     */
    public void setData(MemberDataBean data) {
        this.name = data.name;
        this.gender = data.gender;
        this.birthday = data.birthday;
        this.cardNO = data.memberNo;
        this.type = (data.memberType == 2 ? 2 : 1);
        this.memberLevelId = data.memberLevel;
        this.mobile = data.mobile;
    }
}
