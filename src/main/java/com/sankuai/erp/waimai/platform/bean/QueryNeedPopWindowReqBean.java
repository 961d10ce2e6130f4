/*
 * Carries a string source and an int type for the pop-up query, each through a getter and setter.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 查询是否弹出激活提示的请求体
 */
public class QueryNeedPopWindowReqBean {
    private String source;
    private int type;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
