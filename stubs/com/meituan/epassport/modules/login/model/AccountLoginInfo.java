// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.modules.login.model;

/**
 * What the account sign-in form holds: account name, password, tenant (part key) and type.
 */
public class AccountLoginInfo {

    private CharSequence login;
    private CharSequence password;
    private String partKey;
    private int partType;
    private boolean rememberPwd;
    private boolean waiMaiLogin;

    public CharSequence getLogin() {
        return login;
    }

    public void setLogin(CharSequence login) {
        this.login = login;
    }

    public CharSequence getPassword() {
        return password;
    }

    public void setPassword(CharSequence password) {
        this.password = password;
    }

    public String getPartKey() {
        return partKey;
    }

    public void setPartKey(String partKey) {
        this.partKey = partKey;
    }

    public int getPartType() {
        return partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    public boolean getRememberPwd() {
        return rememberPwd;
    }

    public void setRememberPwd(boolean rememberPwd) {
        this.rememberPwd = rememberPwd;
    }

    public boolean isWaiMaiLogin() {
        return waiMaiLogin;
    }

    public void setWaiMaiLogin(boolean waiMaiLogin) {
        this.waiMaiLogin = waiMaiLogin;
    }
}
