/*
 * Holds the outcome of an order operation: the order id, a success flag and an optional Status
 * with a code and message. getMsg combines these into the text shown to the user.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 订单操作(接单, 拒单)结果
 */
public class HandleOrderResultTO {
    private String orderId;
    private boolean success;
    private Status status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * 拒单(订单状态 1000)或取消订单的结果提示：失败时优先取服务端的提示
     */
    public String getMsg(int orderStatus) {
        // Any orderStatus other than 1000 gets the cancel wording, so for example 1100 with
        // success returns 取消订单成功.
        boolean reject = orderStatus == 1000;
        if (success) {
            return reject ? "拒单成功" : "取消订单成功";
        }
        // A null or empty server message falls through to the default text, so a failure with msg
        // "" and orderStatus 1000 returns 拒单失败，请检查.
        if (status != null && status.getMsg() != null && !status.getMsg().isEmpty()) {
            return status.getMsg();
        }
        return reject ? "拒单失败，请检查" : "取消订单失败，请检查";
    }

    public static class Status {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
