/*
 * Immutable message whose only content is the refresh cause. The no-argument constructor leaves
 * the cause null, and toString then prints the text null.
 */
package com.sankuai.erp.businesscenter.message;

/**
 * 外卖订单列表刷新消息，cause 为刷新原因（见 RefreshCauseType），可为空
 */
public class RefreshOrderMessage {

    private final String cause;

    public RefreshOrderMessage() {
        this(null);
    }

    public RefreshOrderMessage(String cause) {
        this.cause = cause;
    }

    public String getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "RefreshOrderMessage{cause='" + cause + "'}";
    }
}
