/*
 * Carries a string source and an int type for a no-more-reminders request, each through a getter
 * and setter.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 不再提醒的请求体
 */
public class NoMoreRemindersReqBean {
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
