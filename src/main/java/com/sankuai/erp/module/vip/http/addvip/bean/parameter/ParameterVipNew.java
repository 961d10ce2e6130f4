/*
 * Request body sent by ApiVipNew.call. gender, type, payType and conditionType start at 1, every
 * other numeric field starts at 0 and each string starts at null. Any field the caller leaves
 * alone is sent with these values.
 */
package com.sankuai.erp.module.vip.http.addvip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 注册会员-下单参数
 *
 */
@NoProGuard
public class ParameterVipNew {
    public String mobile;
    public String cardNO;
    public String name;
    public long birthday;
    public int gender = 1;
    public long subRuleId;
    public int type = 1;
    public int payType = 1;
    public int conditionType = 1;
    public long payIn;
    public long chargeMoney;
    public long exclude;
    public long memberLevelId;
    public String billId;
}
