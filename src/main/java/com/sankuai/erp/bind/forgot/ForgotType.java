package com.sankuai.erp.bind.forgot;

/**
 * 忘记租户，账号密码
 */
public enum ForgotType {
    /**
     * 忘记租户
     */
    FORGOT_TENANT_ID,
    /**
     * 忘记密码
     */
    FORGOT_ACCOUNT_AND_PASSWORD
}
