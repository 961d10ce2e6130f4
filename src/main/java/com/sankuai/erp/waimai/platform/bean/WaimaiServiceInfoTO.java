package com.sankuai.erp.waimai.platform.bean;

/**
 * 外卖服务(续费)提醒信息
 */
public class WaimaiServiceInfoTO {
    /**
     * Both per-platform reminders stay null until set, so a reader must null-check each one on its
     * own.
     */
    private RemindInfoTo meituanRemindInfo;
    private RemindInfoTo elemeRemindInfo;
    /**
     * The two shared settings below default to 0 and apply alongside both platform reminders.
     */
    private long remindInterval;
    private int renewThreshold;

    public RemindInfoTo getMeituanRemindInfo() {
        return meituanRemindInfo;
    }

    public void setMeituanRemindInfo(RemindInfoTo meituanRemindInfo) {
        this.meituanRemindInfo = meituanRemindInfo;
    }

    public RemindInfoTo getElemeRemindInfo() {
        return elemeRemindInfo;
    }

    public void setElemeRemindInfo(RemindInfoTo elemeRemindInfo) {
        this.elemeRemindInfo = elemeRemindInfo;
    }

    public long getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(long remindInterval) {
        this.remindInterval = remindInterval;
    }

    public int getRenewThreshold() {
        return renewThreshold;
    }

    public void setRenewThreshold(int renewThreshold) {
        this.renewThreshold = renewThreshold;
    }

    /**
     * Reminder state for one platform. Its primitive fields default to false and 0, so a
     * remainDays of 0 reads the same as a value that was never set.
     */
    public static class RemindInfoTo {
        private boolean buyOut;
        private boolean remind;
        private String expireRemind;
        private int remainDays;

        public boolean isBuyOut() {
            return buyOut;
        }

        public void setBuyOut(boolean buyOut) {
            this.buyOut = buyOut;
        }

        public boolean isRemind() {
            return remind;
        }

        public void setRemind(boolean remind) {
            this.remind = remind;
        }

        public String getExpireRemind() {
            return expireRemind;
        }

        public void setExpireRemind(String expireRemind) {
            this.expireRemind = expireRemind;
        }

        public int getRemainDays() {
            return remainDays;
        }

        public void setRemainDays(int remainDays) {
            this.remainDays = remainDays;
        }
    }
}
