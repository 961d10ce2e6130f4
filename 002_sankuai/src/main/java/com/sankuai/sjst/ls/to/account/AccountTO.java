package com.sankuai.sjst.ls.to.account;

/**
 * 账号：同步账号时带密码，返回时不带
 */
public class AccountTO {

    public int id;

    public int tenantId;

    public int poiId;

    public String login;

    public String name;

    public String password;
}
