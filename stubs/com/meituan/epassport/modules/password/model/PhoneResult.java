// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.modules.password.model;

/**
 * Answer to an SMS send or verification for a phone number.
 */
public class PhoneResult {

    /**
     * 1 when the code was sent or accepted.
     */
    public int result;
    private String mobile;
    private String interCode;
    private String token;

    public String getMobile() {
        return mobile;
    }

    public String getInterCode() {
        return interCode;
    }

    public String getToken() {
        return token;
    }
}
