/*
 * Gson-mapped result of a discount refund call; the message the response sends as refundMsg is
 * exposed as refundStatus.
 */
package com.sankuai.paycenter.scancode.param;

import com.google.gson.annotations.SerializedName;

public class DiscountRefundResultBean {

    /**
     * Gson reads this field from the JSON key refundMsg, not refundStatus.
     */
    @SerializedName(value = "refundMsg")
    private String refundStatus;

    @Override
    public String toString() {
        return "DiscountRefundResultBean(refundStatus=" + this.getRefundStatus() + ")";
    }

    public String getRefundStatus() {
        return this.refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }
}
