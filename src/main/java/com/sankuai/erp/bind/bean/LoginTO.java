/*
 * Public login and password fields, both filled only by the constructor.
 */
package com.sankuai.erp.bind.bean;

/**
 * 向主收银（本地服务）登录的请求体
 */
public class LoginTO {
    public String login;
    public String password;

    public LoginTO(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
