/*
 * Carries an account's ids, login name, display name, password and a validation string as public
 * fields, with no logic.
 */
package com.sankuai.sjst.ls.to.account;

/**
 * 账号：同步账号时带密码，返回时不带
 */
public class AccountTO {

    public int id;

    /**
     * 同 id：授权登录的结果（收银端 LoginResult）读这个名字
     */
    public int bizAcctId;

    public int tenantId;

    public int poiId;

    public String login;

    public String name;

    public String password;

    /**
     * 账号加密码的摘要（收银端同步账号时发来）
     */
    public String validation;
}
