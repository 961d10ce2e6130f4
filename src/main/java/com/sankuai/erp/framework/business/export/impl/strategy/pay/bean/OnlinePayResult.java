/*
 * Records the outcome of one online pay for an order: order id and version, trade number, the pay
 * record in a nested OnlinePayBean, an error code and reason, a retry count and the handler that
 * owns the pay. Pay type, amount and status are read through the nested bean, with defaults when
 * it is absent, and two setters create the bean on demand. copy overwrites every field from
 * another result, so an instance already handed out picks up the new state. OnlinePayBean can turn
 * itself into an OrderPayTO.
 */
package com.sankuai.erp.framework.business.export.impl.strategy.pay.bean;

import com.sankuai.erp.framework.business.export.impl.strategy.pay.OnlinePayHandler;
import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.io.Serializable;

/**
 * 线上支付结果：订单、支付记录、失败原因与重试次数；target 为处理该支付的策略，用于重试或撤销
 */
public class OnlinePayResult implements Serializable {

    public String orderId;

    public int orderVersion;

    /**
     * Kept apart from the bean's own tradeNo; both fields are set independently.
     */
    public String tradeNo;

    public OnlinePayBean onlinePayBean;

    public int errorCode;

    public String failReason;

    public int hadRetryTime;

    /**
     * Transient, so the handler is not serialized and is null in a deserialized copy.
     */
    public transient OnlinePayHandler target;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderVersion() {
        return orderVersion;
    }

    public void setOrderVersion(int orderVersion) {
        this.orderVersion = orderVersion;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public OnlinePayBean getOnlinePayBean() {
        return onlinePayBean;
    }

    public void setOnlinePayBean(OnlinePayBean onlinePayBean) {
        this.onlinePayBean = onlinePayBean;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public int getHadRetryTime() {
        return hadRetryTime;
    }

    public void setHadRetryTime(int hadRetryTime) {
        this.hadRetryTime = hadRetryTime;
    }

    /**
     * Nothing here caps the count; any retry limit must be checked by the caller.
     */
    public void increaseRetryTime() {
        hadRetryTime++;
    }

    public OnlinePayHandler getTarget() {
        return target;
    }

    public void setTarget(OnlinePayHandler target) {
        this.target = target;
    }

    /**
     * Gives 0 when no bean exists, and does not create one.
     */
    public int getPayTypeId() {
        return onlinePayBean == null ? 0 : onlinePayBean.payTypeId;
    }

    /**
     * Creates an empty bean first when none exists, so a later getPayed reads 0 from it.
     */
    public void setPayTypeId(int payTypeId) {
        if (onlinePayBean == null) {
            onlinePayBean = new OnlinePayBean();
        }
        onlinePayBean.payTypeId = payTypeId;
    }

    public int getPayed() {
        return onlinePayBean == null ? 0 : onlinePayBean.payed;
    }

    /**
     * Without a bean the status reads as NOT_PAY, so isNeedShowManualDialog is then false.
     */
    public int getStatus() {
        return onlinePayBean == null ? PayStatusEnum.NOT_PAY.getStatus() : onlinePayBean.status;
    }

    public void setStatus(int status) {
        if (onlinePayBean == null) {
            onlinePayBean = new OnlinePayBean();
        }
        onlinePayBean.status = status;
    }

    /**
     * 支付结果未知（仍在支付中），需要收银员手动确认
     */
    public boolean isNeedShowManualDialog() {
        return getStatus() == PayStatusEnum.PAYING.getStatus();
    }

    /**
     * 复制另一个结果的全部内容，使已交给调用方的对象保持最新
     */
    public void copy(OnlinePayResult other) {
        // A null source leaves this result unchanged.
        if (other == null) {
            return;
        }
        this.orderId = other.orderId;
        this.orderVersion = other.orderVersion;
        this.tradeNo = other.tradeNo;
        // The bean is shared, not cloned, so a later status change through either result is seen
        // by both.
        this.onlinePayBean = other.onlinePayBean;
        this.errorCode = other.errorCode;
        this.failReason = other.failReason;
        this.hadRetryTime = other.hadRetryTime;
        this.target = other.target;
    }

    @Override
    public String toString() {
        // The target handler is left out of the text.
        return "OnlinePayResult{orderId='" + orderId + "', orderVersion=" + orderVersion + ", tradeNo='" + tradeNo
                + "', onlinePayBean=" + onlinePayBean + ", errorCode=" + errorCode + ", failReason='" + failReason
                + "', hadRetryTime=" + hadRetryTime + '}';
    }

    /**
     * 线上支付记录：服务端支付id、支付方式、金额（分）、交易号与支付状态
     */
    public static class OnlinePayBean implements Serializable {

        /**
         * Server-side pay id; generateOrderPayTO passes it through unchanged.
         */
        public long id;

        public int payTypeId;

        public int payed;

        public String tradeNo;

        public int status;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(int payTypeId) {
            this.payTypeId = payTypeId;
        }

        public int getPayed() {
            return payed;
        }

        public void setPayed(int payed) {
            this.payed = payed;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * 生成订单支付记录（线上、收入）；disableAutoClear 为 true 时服务端不自动清除该记录
         */
        public OrderPayTO generateOrderPayTO(boolean disableAutoClear) {
            // A new OrderPayTO is built on each call, holding the bean's five fields as they are
            // now.
            OrderPayTO orderPay = new OrderPayTO();
            orderPay.setId(id);
            orderPay.setPayTypeId(payTypeId);
            orderPay.setPayed(payed);
            orderPay.setTradeNo(tradeNo);
            orderPay.setStatus(status);
            // Every record built here is marked online and typed as income, whatever the bean's
            // status.
            orderPay.setOnline(true);
            orderPay.setType(AccountTypeEnum.IN.getType());
            orderPay.setDisableAutoClear(disableAutoClear);
            return orderPay;
        }

        @Override
        public String toString() {
            return "OnlinePayBean{id=" + id + ", payTypeId=" + payTypeId + ", payed=" + payed + ", tradeNo='" + tradeNo
                    + "', status=" + status + '}';
        }
    }
}
