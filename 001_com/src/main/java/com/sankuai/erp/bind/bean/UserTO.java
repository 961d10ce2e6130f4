package com.sankuai.erp.bind.bean;

/**
 * 登录返回的用户信息
 */
public class UserTO {
    public long id;
    public String login;
    public String validation;
    public String token;
    public int poiId;
    public String poiName;
    public int tenantId;
    public int businessType;
}
