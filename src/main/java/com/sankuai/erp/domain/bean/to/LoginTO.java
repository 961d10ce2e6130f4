/*
 * Request body holding a login name and password. The no-arg constructor lets code create it empty
 * and fill it through setters, and the two-argument constructor builds it in one step.
 */
package com.sankuai.erp.domain.bean.to;

/**
 * 本地服务登录请求（/account/login）：账号与密码
 */
public class LoginTO {

    private String login;
    private String password;

    public LoginTO() {
    }

    public LoginTO(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
