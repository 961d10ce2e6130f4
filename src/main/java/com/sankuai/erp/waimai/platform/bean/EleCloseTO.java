/*
 * Models a close message as an int status plus a nested Data object whose only field is a
 * closeWebview flag.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 饿了么授权页的关闭消息
 */
public class EleCloseTO {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null until setData is called, so callers check it before reading isCloseWebview.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private boolean closeWebview;

        public boolean isCloseWebview() {
            return closeWebview;
        }

        public void setCloseWebview(boolean closeWebview) {
            this.closeWebview = closeWebview;
        }
    }
}
