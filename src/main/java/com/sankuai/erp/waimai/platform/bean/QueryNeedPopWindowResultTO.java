/*
 * Holds the pop-up settings returned by the query: whether to show it, an interval, a daily count,
 * the title and body text, and the no-more-reminders text and image URL. Every field has a plain
 * getter and setter, and nothing here enforces the interval or the count.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 激活提示弹窗配置
 */
public class QueryNeedPopWindowResultTO {
    private boolean popWindow;
    /**
     * Both ints read 0 until set and are not range-checked, so a response without them yields an
     * interval and daily count of 0.
     */
    private int popWindowInterval;
    private int popWindowCountForEveryDay;
    private String tipsTitle;
    private String tips;
    /**
     * The two no-more-reminders strings are null until set, so display code has to check them
     * before use.
     */
    private String noMoreRemindersTips;
    private String noMoreRemindersImageUrl;

    public boolean isPopWindow() {
        return popWindow;
    }

    public void setPopWindow(boolean popWindow) {
        this.popWindow = popWindow;
    }

    public int getPopWindowInterval() {
        return popWindowInterval;
    }

    public void setPopWindowInterval(int popWindowInterval) {
        this.popWindowInterval = popWindowInterval;
    }

    public int getPopWindowCountForEveryDay() {
        return popWindowCountForEveryDay;
    }

    public void setPopWindowCountForEveryDay(int popWindowCountForEveryDay) {
        this.popWindowCountForEveryDay = popWindowCountForEveryDay;
    }

    public String getTipsTitle() {
        return tipsTitle;
    }

    public void setTipsTitle(String tipsTitle) {
        this.tipsTitle = tipsTitle;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getNoMoreRemindersTips() {
        return noMoreRemindersTips;
    }

    public void setNoMoreRemindersTips(String noMoreRemindersTips) {
        this.noMoreRemindersTips = noMoreRemindersTips;
    }

    public String getNoMoreRemindersImageUrl() {
        return noMoreRemindersImageUrl;
    }

    public void setNoMoreRemindersImageUrl(String noMoreRemindersImageUrl) {
        this.noMoreRemindersImageUrl = noMoreRemindersImageUrl;
    }
}
