// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.modules.login.model;

/**
 * What the mobile sign-in form holds: country code, mobile number and the SMS code.
 */
public class MobileLoginInfo {

    private int interCode;
    private CharSequence mobile;
    private CharSequence smsCode;
    private String partKey;
    private int partType;
    private boolean waiMaiLogin;

    public int getInterCode() {
        return interCode;
    }

    public void setInterCode(int interCode) {
        this.interCode = interCode;
    }

    public CharSequence getMobile() {
        return mobile;
    }

    public void setMobile(CharSequence mobile) {
        this.mobile = mobile;
    }

    public CharSequence getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(CharSequence smsCode) {
        this.smsCode = smsCode;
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

    public boolean isWaiMaiLogin() {
        return waiMaiLogin;
    }

    public void setWaiMaiLogin(boolean waiMaiLogin) {
        this.waiMaiLogin = waiMaiLogin;
    }
}
