/*
 * Records one online payment event for monitoring. The nested builder gathers payment fields plus
 * the shared fields of the base record. build() copies them into a new OnlinePayInfo, fills the
 * module type and report type 1, and derives two defaults: an empty businessId takes orderId, and
 * an eventTime left at -1 becomes the current server time. toMap() writes under snake_case keys
 * only the payment fields that were set, treating -1 and the empty string as "not set", but always
 * writes pay_status. toString() prints the payment fields, the inherited ones and the results of
 * several base-class methods.
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;
import com.sankuai.ng.common.time.ServerTimeClock;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 线上支付业务数据实体
 * </p>
 *
 */
public class OnlinePayInfo extends CommonBusinessInfo {

    /**
     * 支付类型
     */
    private int payType = -1;

    /**
     * 支付金额
     */
    private long totalFee = -1L;

    /**
     * 支付状态
     */
    private int payStatus = 0;

    /**
     * 支付状态-重试次数
     */
    private int retryTimes = -1;

    /**
     * 支付二维码生成请求链路ID
     */
    private String payMtraceId = "";

    /**
     * 支付订单号
     */
    private String tradeNo = "";


    //region 以下是getter、setter方法，不需要修改
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(long totalFee) {
        this.totalFee = totalFee;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public String getPayMtraceId() {
        return payMtraceId;
    }

    public void setPayMtraceId(String payMtraceId) {
        this.payMtraceId = payMtraceId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    //end region

    /**
     * 线上支付扩展字段转换为map，未设置的字段不放入
     *
     * @return map结构实体数据
     */
    @Override
    public Map<String, Object> toMap() {
        // Each call returns a new map. The -1 and empty-string starting values of the fields act
        // as "not set" markers that keep those keys out.
        Map<String, Object> map = new HashMap<>();
        // For example, payType 3, totalFee -1, retryTimes -1 and both ids empty give {pay_type=3,
        // pay_status=0}. A real value of -1 for these three numbers is therefore never reported.
        if (payType != -1) {
            map.put("pay_type", payType);
        }
        if (totalFee != -1) {
            map.put("total_fee", totalFee);
        }
        if (retryTimes != -1) {
            map.put("retry_times", retryTimes);
        }
        // The two id strings are left out whenever CommonTextUtils.isEmpty reports them empty,
        // which includes their initial empty string.
        if (!CommonTextUtils.isEmpty(payMtraceId)) {
            map.put("pay_mtrace_id", payMtraceId);
        }
        if (!CommonTextUtils.isEmpty(tradeNo)) {
            map.put("trade_no", tradeNo);
        }
        // pay_status has no marker value, so it is always present, and its default 0 is reported
        // when nothing was set.
        map.put("pay_status", payStatus);
        return map;
    }

    /**
     * Keeps values in its own fields and creates a new OnlinePayInfo on each build(), so one
     * builder can produce several separate records. Its payment defaults equal those of
     * OnlinePayInfo, which keeps unset fields out of toMap().
     */
    public static final class OnlinePayInfoBuilder {
        /**
         * 网络状态
         */
        private String netType;


        /**
         * 支付类型
         */
        private int payType = -1;

        /**
         * 支付订单号
         */
        private String tradeNo = "";

        /**
         * 支付金额
         */
        private long totalFee = -1L;

        /**
         * 支付状态
         */
        private int payStatus = 0;

        /**
         * 支付状态-重试次数
         */
        private int retryTimes = -1;

        /**
         * 支付二维码生成请求链路ID
         */
        private String payMtraceId = "";

        /**
         * 当前业务操作上下文的订单标识
         */
        private String orderId;

        /**
         * 业务标识，为空时使用订单标识
         */
        private String businessId;

        /**
         * 当前的行为，代表这一条数据做了什么操作
         */
        private String action;

        /**
         * 业务操作的事件时间，如果不自行指定会用当前时间
         */
        private long eventTime = -1;

        /**
         * 业务操作的耗时
         */
        private long costTime;

        /**
         * 这次操作的执行结果
         */
        private int result = 0;

        /**
         * 操作信息说明
         */
        private String errMsg;

        /**
         * 描述说明
         */
        private String description;

        /**
         * 业务扩展信息
         */
        private Map<String, Object> context;

        /**
         * Private, so instances come only from builder().
         */
        private OnlinePayInfoBuilder() {
        }

        public static OnlinePayInfoBuilder builder() {
            return new OnlinePayInfoBuilder();
        }

        public OnlinePayInfoBuilder netType(String netType) {
            this.netType = netType;
            return this;
        }

        public OnlinePayInfoBuilder payType(int payType) {
            this.payType = payType;
            return this;
        }

        public OnlinePayInfoBuilder tradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
            return this;
        }

        public OnlinePayInfoBuilder totalFee(long totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        public OnlinePayInfoBuilder payStatus(int payStatus) {
            this.payStatus = payStatus;
            return this;
        }

        public OnlinePayInfoBuilder retryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public OnlinePayInfoBuilder payMtraceId(String payMtraceId) {
            this.payMtraceId = payMtraceId;
            return this;
        }

        public OnlinePayInfoBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public OnlinePayInfoBuilder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public OnlinePayInfoBuilder action(String action) {
            this.action = action;
            return this;
        }

        public OnlinePayInfoBuilder eventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public OnlinePayInfoBuilder costTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        public OnlinePayInfoBuilder result(int result) {
            this.result = result;
            return this;
        }

        public OnlinePayInfoBuilder errMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public OnlinePayInfoBuilder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Only the reference is stored; the builder itself does not copy the map before build()
         * passes it on.
         */
        public OnlinePayInfoBuilder context(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        public OnlinePayInfo build() {

            // Every build() starts from a new record, so builder calls made later do not change
            // records already built.
            OnlinePayInfo payInfo = new OnlinePayInfo();

            payInfo.setPayType(payType);
            payInfo.setTotalFee(totalFee);
            payInfo.setPayStatus(payStatus);
            payInfo.setRetryTimes(retryTimes);
            payInfo.setTradeNo(tradeNo);

            payInfo.setNetType(netType);
            // The builder has no setter for the module type or for report type 1, so these are the
            // same for every payment record.
            payInfo.setModuleType(ManageModuleEnum.ONLINE_PAY.getType());

            payInfo.setPayMtraceId(payMtraceId);

            payInfo.setReportType(1);
            payInfo.setOrderId(orderId);
            // Example: orderId "A1" with businessId unset gives businessId "A1"; a non-empty
            // businessId is kept as given.
            payInfo.setBusinessId(CommonTextUtils.isEmpty(businessId) ? orderId : businessId);
            payInfo.setAction(action);

            // -1 is the builder's "not given" marker, so an explicit eventTime(-1) also falls back
            // to ServerTimeClock's current time instead of storing -1.
            payInfo.setEventTime(eventTime == -1 ? ServerTimeClock.getInstance().getCurrentTime() : eventTime);
            payInfo.setCostTime(costTime);
            payInfo.setResult(result);
            payInfo.setErrMsg(errMsg);
            payInfo.setDescription(description);
            payInfo.setContext(context);
            // expand is assigned to the inherited field directly rather than through a setter.
            payInfo.expand = true;
            return payInfo;
        }
    }

    @Override
    public String toString() {
        // Besides the fields, this evaluates toMap(), buildMap(), getUniqueKey() and
        // checkAvailable() on every call, so its cost and output depend on those methods.
        return "OnlinePayInfo{" +
                "payType=" + payType +
                ", totalFee=" + totalFee +
                ", payStatus=" + payStatus +
                ", retryTimes=" + retryTimes +
                ", payMtraceId='" + payMtraceId + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", isExpand=" + expand +
                ", toMap=" + toMap() +
                ", toCommonBusinessMap=" + buildMap() +
                ", toMap=" + toMap() +
                ", toCommonBusinessMap=" + buildMap() +
                ", uniqueKey='" + getUniqueKey() + '\'' +
                ", checkAvailable=" + checkAvailable() +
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
                ", businessId='" + getBusinessId() + '\'' +
                ", wmOrderId='" + getWmOrderId() + '\'' +
                ", result=" + getResultCode() +
                ", reportType=" + getReportType() +
                '}';
    }
}
