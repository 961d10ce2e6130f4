/*
 * Carries an account name and password for the local login request; the presenter passes the
 * password already encrypted.
 */
package com.sankuai.erp.permissionbiz.bean;

public class LoginRequest {
    public String account;
    public String password;

    public LoginRequest(final String account, final String password) {
        this.account = account;
        this.password = password;
    }
}
