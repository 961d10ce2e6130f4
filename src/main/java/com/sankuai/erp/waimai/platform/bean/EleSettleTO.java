/*
 * Holds a settle result as an int status and a boolean data flag; isData reads that flag, which is
 * false until set.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 饿了么授权页的入驻结果
 */
public class EleSettleTO {
    private int status;
    private boolean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
