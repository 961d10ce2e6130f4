/*
 * Carries a response's integer code and its data as an untyped Gson JSON tree, exposed through
 * getters only.
 */
package com.sankuai.erp.component.bosshd.sync.bean;

import com.google.gson.JsonElement;

/**
 * 需要同步的响应体，data原样转发给POS
 */
public class BossSyncResponseBean {
    private int code;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }
}
