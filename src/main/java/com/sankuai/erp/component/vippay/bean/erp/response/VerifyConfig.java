/*
 * Wraps one int verifyType, read against VerifyTypeEnum: 0 none, 1 SMS code, 2 payment password.
 */
package com.sankuai.erp.component.vippay.bean.erp.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Data;

/**
 * 会员消费验证方式，取值见 VerifyTypeEnum
 */
@Data
@NoProGuard
public class VerifyConfig {
    private int verifyType;
}
