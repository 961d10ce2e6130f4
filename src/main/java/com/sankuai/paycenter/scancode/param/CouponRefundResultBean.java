/*
 * Gson-mapped result of a coupon refund call; the message the response sends as revokeMsg is
 * exposed as refundStatus.
 */
package com.sankuai.paycenter.scancode.param;

import com.google.gson.annotations.SerializedName;

public class CouponRefundResultBean {

    /**
     * Gson reads this field from the JSON key revokeMsg, not refundStatus.
     */
    @SerializedName(value = "revokeMsg")
    private String refundStatus;

    @Override
    public String toString() {
        return "CouponRefundResultBean(refundStatus=" + this.getRefundStatus() + ")";
    }

    public String getRefundStatus() {
        return this.refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }
}
