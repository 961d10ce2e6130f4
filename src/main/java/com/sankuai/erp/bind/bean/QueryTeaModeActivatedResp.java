/*
 * Payload of queryTeaModeActivated; with no setter or constructor, only reflection can fill
 * bizToken.
 */
package com.sankuai.erp.bind.bean;

/**
 * 茶饮模式激活状态
 */
public class QueryTeaModeActivatedResp {
    private String bizToken;

    public String getBizToken() {
        return bizToken;
    }
}
