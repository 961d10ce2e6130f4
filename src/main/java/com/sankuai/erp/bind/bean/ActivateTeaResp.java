/*
 * Read-only response: a success flag and a token, with no setters here.
 */
package com.sankuai.erp.bind.bean;

/**
 * 茶饮模式激活结果
 */
public class ActivateTeaResp {
    private boolean success;
    private String bizToken;

    public boolean getSuccess() {
        return success;
    }

    public String getBizToken() {
        return bizToken;
    }
}
