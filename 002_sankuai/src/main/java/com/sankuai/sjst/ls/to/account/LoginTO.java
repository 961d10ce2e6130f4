package com.sankuai.sjst.ls.to.account;

/**
 * 登录请求
 */
public class LoginTO {

    public String login;

    public String password;
}
