/*
 * Carries the outcome of an app update check as a monitoring report built on CommonBusinessInfo.
 * It holds a target version and two integer results, and both results stay -1 unless set.
 * Instances come from CheckUpdateInfoBuilder, whose setter methods write straight into one held
 * object. Its build() then stamps the module type, report type 1, the expand flag and an event
 * time. toMap() exposes only the three update fields, while toString() also dumps the inherited
 * state through its getters.
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;
import com.sankuai.ng.common.time.ServerTimeClock;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 检查更新 模型
 **/
public final class CheckUpdateInfo extends CommonBusinessInfo {

    /**
     * 更新的目标版本
     */
    private String targetAppVersion = "";

    /**
     * 检查更新的结果,-1=默认值
     */
    private int checkUpdateResult = -1;

    /**
     * 通知更新的结果,-1=默认值
     */
    private int notifyUpdateResult = -1;

    /**
     * Private, so outside code can reach an instance only through CheckUpdateInfoBuilder, whose
     * build() returns it after stamping the fixed fields.
     */
    private CheckUpdateInfo() {
    }

    public String getTargetAppVersion() {
        return this.targetAppVersion;
    }

    public void setTargetAppVersion(String targetAppVersion) {
        this.targetAppVersion = targetAppVersion;
    }

    public int getCheckUpdateResult() {
        return checkUpdateResult;
    }

    public void setCheckUpdateResult(int checkUpdateResult) {
        this.checkUpdateResult = checkUpdateResult;
    }

    public int getNotifyUpdateResult() {
        return this.notifyUpdateResult;
    }

    public void setNotifyUpdateResult(int notifyUpdateResult) {
        this.notifyUpdateResult = notifyUpdateResult;
    }

    /**
     * Puts just the three update fields into a new HashMap, and no inherited field is added here.
     * A result that was never set is reported as -1. The keys mix snake case for the version with
     * camel case for the two results, and that exact spelling is what the map's consumer receives,
     * so renaming a key changes the reported data.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("target_app_version", targetAppVersion);
        result.put("checkUpdateResult", checkUpdateResult);
        result.put("notifyUpdateResult", notifyUpdateResult);
        return result;
    }

    /**
     * Concatenates this class's fields with inherited state read through getters, plus the
     * protected expand field read directly. checkAvailable() and every other getter listed here
     * run on each call.
     */
    @Override
    public String toString() {
        return "CheckUpdateInfo{" +
                "targetAppVersion='" + targetAppVersion + '\'' +
                ", checkUpdateResult=" + checkUpdateResult +
                ", notifyUpdateResult=" + notifyUpdateResult +
                ", isExpand=" + expand +
                ", uniqueKey='" + getUniqueKey() + '\'' +
                ", checkAvailable=" + checkAvailable() +
                ", dataId='" + getDataId() + '\'' +
                ", moduleType=" + getModuleType() +
                ", orderId='" + getOrderId() + '\'' +
                ", traceId='" + getTraceId() + '\'' +
                ", previousTraceId='" + getPreviousTraceId() + '\'' +
                ", nextTraceId='" + getNextTraceId() + '\'' +
                ", seqId='" + getSeqId() + '\'' +
                ", action='" + getAction() + '\'' +
                ", eventTime=" + getEventTime() +
                ", costTime=" + getCostTime() +
                ", result=" + getResult() +
                ", errMsg='" + getErrMsg() + '\'' +
                ", desc='" + getDescription() + '\'' +
                ", context=" + getContext() +
                ", expand=" + isExpand() +
                ", netType='" + getNetType() + '\'' +
                ", businessId='" + getBusinessId() + '\'' +
                ", wmOrderId='" + getWmOrderId() + '\'' +
                ", result=" + getResultCode() +
                ", reportType=" + getReportType() +
                '}';
    }

    /**
     * 检查更新模型的构造器
     */
    public final static class CheckUpdateInfoBuilder {
        /**
         * The single instance this builder fills. Each setter method writes into it at once, and
         * build() returns it without copying. So calling build() twice yields the same object, and
         * a setter called after build() changes a report that was already handed out.
         */
        private CheckUpdateInfo checkUpdateInfo;

        private CheckUpdateInfoBuilder() {
            checkUpdateInfo = new CheckUpdateInfo();
        }

        /**
         * The only way to get a builder, since its constructor is private; each call starts from a
         * fresh CheckUpdateInfo.
         */
        public static CheckUpdateInfoBuilder newBuilder() {
            return new CheckUpdateInfoBuilder();
        }

        /**
         * 设置 更新的目标版本
         *
         * @param targetAppVersion
         * @return 当前构造器
         */
        public CheckUpdateInfoBuilder targetAppVersion(String targetAppVersion) {
            this.checkUpdateInfo.setTargetAppVersion(targetAppVersion);
            return this;
        }

        /**
         * 设置 检查更新结果
         *
         * @param checkUpdateResult
         * @return 当前构造器
         */
        public CheckUpdateInfoBuilder checkUpdateResult(int checkUpdateResult) {
            this.checkUpdateInfo.setCheckUpdateResult(checkUpdateResult);
            return this;
        }

        /**
         * 设置 通知更新的结果
         *
         * @param notifyUpdateResult
         * @return 当前构造器
         */
        public CheckUpdateInfoBuilder notifyUpdateResult(int notifyUpdateResult) {
            this.checkUpdateInfo.setNotifyUpdateResult(notifyUpdateResult);
            return this;
        }

        public CheckUpdateInfoBuilder traceId(String traceId) {
            this.checkUpdateInfo.setBusinessId(traceId);
            return this;
        }

        public CheckUpdateInfoBuilder uniqueKey(String uniqueKey) {
            this.checkUpdateInfo.setAction(uniqueKey);
            return this;
        }

        public CheckUpdateInfoBuilder eventTime(long eventTime) {
            this.checkUpdateInfo.setCostTime(eventTime);
            return this;
        }

        public CheckUpdateInfoBuilder checkAvailable(int checkAvailable) {
            this.checkUpdateInfo.setResult(checkAvailable);
            return this;
        }

        public CheckUpdateInfoBuilder dataId(String dataId) {
            this.checkUpdateInfo.setErrMsg(dataId);
            return this;
        }

        public CheckUpdateInfoBuilder orderId(String orderId) {
            this.checkUpdateInfo.setNetType(orderId);
            return this;
        }

        public CheckUpdateInfoBuilder context(Map<String, Object> context) {
            this.checkUpdateInfo.setContext(context);
            return this;
        }

        public CheckUpdateInfo build() {
            // Module type and report type are fixed here and overwrite whatever the object held,
            // so callers of this builder cannot choose them.
            checkUpdateInfo.setModuleType(ManageModuleEnum.CHECK_UPDATE_MODULE.getType());
            checkUpdateInfo.setReportType(1);
            // An event time of -1 is treated as unset and replaced with ServerTimeClock's now();
            // any other value is kept. For example, -1 becomes the current server time, while 1700
            // stays 1700.
            checkUpdateInfo.setEventTime(checkUpdateInfo.getEventTime() == -1L ? ServerTimeClock.getInstance().now() : checkUpdateInfo.getEventTime());
            // Marks every built report as expanded through the setter; toString() later prints
            // this both as the raw expand field and via isExpand().
            checkUpdateInfo.setExpand(true);
            return this.checkUpdateInfo;
        }

    }
}
