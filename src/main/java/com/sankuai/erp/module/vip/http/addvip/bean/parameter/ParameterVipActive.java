/*
 * Request body for ApiWeiXinVipActive.callActive. Its four public fields are sent as set; payType
 * is 0 and the strings are null until assigned.
 */
package com.sankuai.erp.module.vip.http.addvip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 微信公众号支付&会员激活参数
 */
@NoProGuard
public class ParameterVipActive {

    public String customerNo;
    public int payType;
    public String token;
    public String billId;


}
