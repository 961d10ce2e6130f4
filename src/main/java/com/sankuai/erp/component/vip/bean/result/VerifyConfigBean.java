/*
 * A single verifyType code, whose meanings 0, 1 and 2 are listed beside the field.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class VerifyConfigBean {
    public int verifyType; //0=关闭验证，不需要验证直接可以消费,1=手机短信验证，2=电子邮箱验证验证类型
}
