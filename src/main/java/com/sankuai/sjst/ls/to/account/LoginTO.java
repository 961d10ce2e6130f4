/*
 * Holds a login request: two login-name fields and a password, with no logic.
 */
package com.sankuai.sjst.ls.to.account;

/**
 * 登录请求
 */
public class LoginTO {

    public String login;

    /**
     * 授权登录（收银端 LoginRequest）的登录名
     */
    public String account;

    public String password;
}
