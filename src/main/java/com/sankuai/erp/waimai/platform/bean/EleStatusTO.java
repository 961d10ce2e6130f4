/*
 * Carries an int open status and a redirect URL string, each with a getter and setter; the URL is
 * null until set.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 饿了么开通状态
 */
public class EleStatusTO {
    private int openStatus;
    private String redirectUrl;

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
