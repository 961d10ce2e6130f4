/*
 * Two public string fields with no behaviour or defaults.
 */
package com.sankuai.erp.bind.bean;

/**
 * 找回密码时选中的账号
 */
public class ForgotBean {
    public String login;
    public String tenantId;
}
